/*
 * Holds three dimension resource ids, each equal to the R.dimen field of the same name.
 */
package unnamed;

/**
 * 尺寸资源集中类：每个字段复制同名的 R.dimen 字段。
 */
public final class DimenRes {
    public static final int size_14dp = R.dimen.size_14dp;
    public static final int size_32dp = R.dimen.size_32dp;
    public static final int size_80dp = R.dimen.size_80dp;
}
