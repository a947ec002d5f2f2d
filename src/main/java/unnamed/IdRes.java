/*
 * Holds Android view id constants: one literal plus thirteen fields that take their values from
 * R.id, so those thirteen always equal R's ids wherever this class is compiled.
 */
package unnamed;

/**
 * ID资源集中类。
 */
public final class IdRes {
  /**
   * A literal constant, so its number is inlined into readers and must match the id the resource
   * table assigns to view_tree_view_model_store_owner.
   */
  public static final int view_tree_view_model_store_owner = 0x7f0a0455;

  /**
   * Views of the ui_dialog_system layouts; their numbers are not known, so they copy R.
   */
  public static final int custom_view = R.id.custom_view;
  public static final int close_iv = R.id.close_iv;
  public static final int tv_title = R.id.tv_title;
  public static final int tv_content = R.id.tv_content;
  public static final int tv_tip = R.id.tv_tip;
  public static final int btn_root = R.id.btn_root;
  public static final int btn_left = R.id.btn_left;
  public static final int btn_right = R.id.btn_right;
  public static final int edit_input = R.id.edit_input;
  public static final int iv_clear_icon = R.id.iv_clear_icon;
  public static final int tv_clear_text = R.id.tv_clear_text;
  public static final int layout_input = R.id.layout_input;
  public static final int notice_checkbox = R.id.notice_checkbox;
}
