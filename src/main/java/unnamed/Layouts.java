/*
 * Holds seven layout ids with the same values as their R.layout fields; renaming or removing one
 * of those layouts stops this class from compiling.
 */
package unnamed;

/**
 * 布局资源集中类：每个字段复制同名的 R.layout 字段。
 */
public final class Layouts {
    public static final int activity_about = R.layout.activity_about;
    public static final int activity_add_time_record = R.layout.activity_add_time_record;
    public static final int pop_datepicker = R.layout.pop_datepicker;
    public static final int ui_dialog_edit_title = R.layout.ui_dialog_edit_title;
    public static final int ui_dialog_emotional = R.layout.ui_dialog_emotional;
    public static final int ui_dialog_grid = R.layout.ui_dialog_grid;
    public static final int ui_grid_pager_item = R.layout.ui_grid_pager_item;
}
