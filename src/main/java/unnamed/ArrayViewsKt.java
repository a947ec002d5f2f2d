package unnamed;

/**
 * Each method passes the array and its parameter name to y50.OooO0o0 before wrapping it.
 */
public final class ArrayViewsKt {
    /**
     * The returned type differs per element kind; there is no generic version for primitive
     * arrays.
     */
    public static final p1 asBooleanList(boolean[] array) {
        y50.OooO0o0(array, "array");
        return new oO0OOO00(array);
    }

    public static final x2 asByteList(byte[] array) {
        y50.OooO0o0(array, "array");
        return new oO00o00O(array);
    }

    public static final j5 asCharList(char[] array) {
        y50.OooO0o0(array, "array");
        return new oO00o0(array);
    }

    public static final jk asDoubleList(double[] array) {
        y50.OooO0o0(array, "array");
        return new oOo00ooO(array);
    }

    public static final q50 asIntList(int[] array) {
        y50.OooO0o0(array, "array");
        return new oOo000Oo(array);
    }

    public static final zr asFloatList(float[] array) {
        y50.OooO0o0(array, "array");
        return new oO0OO00o(array);
    }

    public static final ta0 asLongList(long[] array) {
        y50.OooO0o0(array, "array");
        return new oO0O000(array);
    }

    public static final ib1 asShortList(short[] array) {
        y50.OooO0o0(array, "array");
        return new oO0O0(array);
    }
}
