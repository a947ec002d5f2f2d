/*
 * Holds one boolean resource id, equal to the R.bool field of the same name.
 */
package unnamed;

/**
 * 布尔资源集中类：每个字段复制同名的 R.bool 字段。
 */
public final class BoolResources {
    public static final int setting_item_root_01_show_star = R.bool.setting_item_root_01_show_star;
}
