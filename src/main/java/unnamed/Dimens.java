/*
 * Holds two dimension resource ids, each equal to the R.dimen field of the same name.
 */
package unnamed;

/**
 * 尺寸资源集中类：每个字段复制同名的 R.dimen 字段。
 */
public final class Dimens {
    public static final int abc_action_bar_stacked_max_height = R.dimen.abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width = R.dimen.abc_action_bar_stacked_tab_max_width;
}
