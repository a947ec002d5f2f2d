/*
 * Exposes the custom_picker_dateStyle attribute id to code in this package.
 */
package unnamed;

/**
 * 属性资源集中类：每个字段复制同名的 R.attr 字段。
 */
public final class DateStyleAttr {
    public static final int custom_picker_dateStyle = R.attr.custom_picker_dateStyle;
}
