/*
 * Collects the eight ui_-prefixed layout ids as constants; each equals the R.layout field of the
 * same name, so either can be passed to an inflater, and removing one of those layouts stops this
 * class from compiling.
 */
package unnamed;

/**
 * 布局资源集中类：每个字段复制同名的 R.layout 字段。
 */
public final class LayoutRes {
    public static final int ui_dialog_datepicker = R.layout.ui_dialog_datepicker;
    public static final int ui_dialog_edit = R.layout.ui_dialog_edit;
    public static final int ui_dialog_edit_notitle = R.layout.ui_dialog_edit_notitle;
    public static final int ui_dialog_identity = R.layout.ui_dialog_identity;
    public static final int ui_dialog_list_layout = R.layout.ui_dialog_list_layout;
    public static final int ui_dialog_system = R.layout.ui_dialog_system;
    public static final int ui_dialog_system_live = R.layout.ui_dialog_system_live;
    public static final int ui_list_normal_item = R.layout.ui_list_normal_item;
}
