/*
 * Holds the one theme style id, equal to its R.style field.
 */
package unnamed;

/**
 * 主题资源集中类：每个字段复制同名的 R.style 字段。
 */
public final class AppThemes {
    public static final int TransparentBottomSheetDialogTheme = R.style.TransparentBottomSheetDialogTheme;
}
