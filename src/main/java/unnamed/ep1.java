package unnamed;

/**
 * Boxed UByte: the byte bits read as unsigned (kotlin.UByte can be boxed only from Kotlin).
 */
public final class ep1 {
    public final byte data;

    public ep1(byte data) {
        this.data = data;
    }

    /** Boxes the value. */
    public static ep1 OooO00o(byte value) {
        return new ep1(value);
    }

    /** The unboxed value: the bits unchanged. */
    public static byte OooO0O0(byte value) {
        return value;
    }
}
