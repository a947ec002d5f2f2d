/*
 * Exposes the fragment_home_note layout id as a constant of this class.
 */
package unnamed;

/**
 * 布局资源集中类：每个字段复制同名的 R.layout 字段。
 */
public final class LayoutIds {
    public static final int fragment_home_note = R.layout.fragment_home_note;
}
