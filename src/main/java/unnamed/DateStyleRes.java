/*
 * Exposes the custom_picker_dateDefaultStyle style id to code in this package.
 */
package unnamed;

/**
 * 样式资源集中类：每个字段复制同名的 R.style 字段。
 */
public final class DateStyleRes {
    public static final int custom_picker_dateDefaultStyle = R.style.custom_picker_dateDefaultStyle;
}
