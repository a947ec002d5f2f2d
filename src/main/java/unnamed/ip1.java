package unnamed;

/**
 * Boxed UInt: the int bits read as unsigned (kotlin.UInt can be boxed only from Kotlin).
 */
public final class ip1 {
    public final int data;

    public ip1(int data) {
        this.data = data;
    }

    /** Boxes the value. */
    public static ip1 OooO00o(int value) {
        return new ip1(value);
    }

    /** The unboxed value: the bits unchanged. */
    public static int OooO0O0(int value) {
        return value;
    }
}
