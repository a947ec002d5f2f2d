/*
 * Exposes arrays of eight primitive types as fixed-size Lists of boxed values by delegating to
 * Kotlin's ArraysKt.asList, whose list wraps the original array rather than copying it.
 */
package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each method passes the array and its parameter name to Intrinsics.checkNotNullParameter before wrapping it.
 */
public final class ArrayViewsKt {
    /**
     * A null array fails at the parameter check, before any list is built.
     */
    public static final List<Boolean> asBooleanList(boolean[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        // Writes to the array after this call show up in the returned list, since the list reads
        // through to the array; a zero-length array yields an empty list.
        return ArraysKt.asList(array);
    }

    public static final List<Byte> asByteList(byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArraysKt.asList(array);
    }

    public static final List<Character> asCharList(char[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArraysKt.asList(array);
    }

    public static final List<Double> asDoubleList(double[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArraysKt.asList(array);
    }

    public static final List<Integer> asIntList(int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArraysKt.asList(array);
    }

    public static final List<Float> asFloatList(float[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArraysKt.asList(array);
    }

    public static final List<Long> asLongList(long[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArraysKt.asList(array);
    }

    public static final List<Short> asShortList(short[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArraysKt.asList(array);
    }
}
