/*
 * Copies four style ids from R.style; the two ui_dialog fields shared with StyleRes copy the same
 * R fields, so they hold equal values.
 */
package unnamed;

/**
 * 样式资源集中类：每个字段复制同名的 R.style 字段。
 */
public final class Styles {
    public static final int AnimBottom = R.style.AnimBottom;
    public static final int ui_dialog_anim_bottom = R.style.ui_dialog_anim_bottom;
    public static final int ui_dialog_anim_scale = R.style.ui_dialog_anim_scale;
    public static final int ui_dialog_style = R.style.ui_dialog_style;
}
