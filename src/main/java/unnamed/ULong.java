package unnamed;

/**
 * Boxed ULong: the long bits read as unsigned (kotlin.ULong can be boxed only from Kotlin).
 */
public final class ULong {
    public final long data;

    public ULong(long data) {
        this.data = data;
    }

    public static ULong box(long value) {
        return new ULong(value);
    }

    /** The unboxed value: the bits unchanged. */
    public static long constructorImpl(long value) {
        return value;
    }
}
