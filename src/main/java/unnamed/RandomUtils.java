package unnamed;

/**
 * Bit helpers for random draws (kotlin's own are internal).
 */
public final class RandomUtils {
    /** The upper bitCount bits of value, as a non-negative int; 0 when bitCount is 0. */
    public static int takeHighBits(int value, int bitCount) {
        return (value >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
