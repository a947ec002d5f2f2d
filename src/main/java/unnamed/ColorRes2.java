/*
 * Gives colour resource ids, each copied from the R.color field of the same name. The values are
 * resource ids, not colours, so they go through a Context, as getColor does in the record list,
 * before they are drawn.
 */
package unnamed;

/**
 * 颜色资源集中类：每个字段复制同名的 R.color 字段。
 */
public final class ColorRes2 {
    public static final int black = R.color.black;
    public static final int colorAccent = R.color.colorAccent;
    public static final int color_1E1F29 = R.color.color_1E1F29;
    public static final int color_4C8DFF = R.color.color_4C8DFF;
    public static final int color_646464 = R.color.color_646464;
    public static final int color_8D8D8D = R.color.color_8D8D8D;
    public static final int color_F7D3A1 = R.color.color_F7D3A1;
    public static final int color_FF7C7C = R.color.color_FF7C7C;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
}
