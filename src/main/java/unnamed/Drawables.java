/*
 * Holds one drawable id, equal to R.drawable.ui_indicator_selector.
 */
package unnamed;

/**
 * 图片资源集中类：每个字段复制同名的 R.drawable 字段。
 */
public final class Drawables {
    public static final int ui_indicator_selector = R.drawable.ui_indicator_selector;
}
