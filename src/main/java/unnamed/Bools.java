/*
 * Holds one boolean resource id, copied from the R.bool field of the same name.
 */
package unnamed;

/**
 * 布尔资源集中类：每个字段复制同名的 R.bool 字段。
 */
public final class Bools {
    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
}
