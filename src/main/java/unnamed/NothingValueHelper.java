package unnamed;

import kotlin.KotlinNothingValueException;

/**
 * Thrown where code declared to return Nothing returned after all.
 */
public final class NothingValueHelper {
    public static void throwNothingValue() {
        throw new KotlinNothingValueException();
    }
}
