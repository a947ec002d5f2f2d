/*
 * Gives colour resource ids under this class, each copied from the R.color field of the same name.
 */
package unnamed;

/**
 * 颜色资源集中类：每个字段复制同名的 R.color 字段。
 */
public final class ColorRes {
    public static final int color_3d3d3d = R.color.color_3d3d3d;
    public static final int text_t4_color_light = R.color.text_t4_color_light;
    public static final int transparent = R.color.transparent;
}
