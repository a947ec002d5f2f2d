/*
 * Adapts a java.util.Random, supplied by subclasses through getImpl, to the Kotlin Random API.
 * getImpl is called afresh in every method, so the subclass decides whether the same generator is
 * reused. Each method forwards to the matching java.util.Random call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public abstract class PlatformRandom extends Random {
    public abstract java.util.Random getImpl();

    @Override // kotlin.random.Random
    public int nextBits(int bitCount) {
        // Draws a full 32-bit nextInt value and passes it with bitCount to
        // RandomUtils.takeHighBits to get the result.
        return RandomUtils.takeHighBits(getImpl().nextInt(), bitCount);
    }

    @Override // kotlin.random.Random
    public boolean nextBoolean() {
        return getImpl().nextBoolean();
    }

    @Override // kotlin.random.Random
    public double nextDouble() {
        return getImpl().nextDouble();
    }

    @Override // kotlin.random.Random
    public float nextFloat() {
        return getImpl().nextFloat();
    }

    @Override // kotlin.random.Random
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override // kotlin.random.Random
    public long nextLong() {
        return getImpl().nextLong();
    }

    @Override // kotlin.random.Random
    public byte[] nextBytes(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // Fills the caller's array in place and returns that same array rather than a new one.
        getImpl().nextBytes(array);
        return array;
    }

    @Override // kotlin.random.Random
    public int nextInt(int until) {
        // Bound checking is left to java.util.Random, which throws IllegalArgumentException when
        // until is zero or negative.
        return getImpl().nextInt(until);
    }
}
