/*
 * Holds Android string resource identifiers as 48 int literal constants sharing the upper half
 * 0x7f12; nothing here reads or changes them. All 48 values are distinct and rise in alphabetical
 * name order, though the numbering has gaps and one field is listed out of that order.
 */
package unnamed;

/**
 * 字符资源集中类。
 */
public final class StringRes {
  /**
   * Names starting with an underscore sort first because '_' precedes every lowercase letter,
   * which puts _hour, _minute and _second at 0x7f120000 to 0x7f120002.
   */
  public static final int _hour = 0x7f120000;
  public static final int _minute = 0x7f120001;
  public static final int _second = 0x7f120002;
  public static final int abc_action_bar_home_description = 0x7f120003;
  public static final int abc_action_bar_up_description = 0x7f120004;
  public static final int abc_action_menu_overflow_description = 0x7f120005;
  public static final int abc_action_mode_done = 0x7f120006;
  public static final int abc_activity_chooser_view_see_all = 0x7f120007;
  public static final int abc_activitychooserview_choose_application = 0x7f120008;
  public static final int abc_capital_off = 0x7f120009;
  public static final int abc_capital_on = 0x7f12000a;
  public static final int abc_menu_alt_shortcut_label = 0x7f12000b;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;
  public static final int abc_menu_delete_shortcut_label = 0x7f12000d;
  public static final int abc_menu_enter_shortcut_label = 0x7f12000e;
  public static final int abc_menu_function_shortcut_label = 0x7f12000f;
  public static final int abc_menu_meta_shortcut_label = 0x7f120010;
  public static final int abc_menu_shift_shortcut_label = 0x7f120011;
  public static final int abc_menu_space_shortcut_label = 0x7f120012;
  public static final int abc_menu_sym_shortcut_label = 0x7f120013;
  public static final int abc_prepend_shortcut_label = 0x7f120014;
  public static final int abc_search_hint = 0x7f120015;
  public static final int abc_searchview_description_clear = 0x7f120016;
  public static final int abc_searchview_description_query = 0x7f120017;
  public static final int abc_searchview_description_search = 0x7f120018;
  public static final int abc_searchview_description_submit = 0x7f120019;
  public static final int abc_searchview_description_voice = 0x7f12001a;
  public static final int abc_shareactionprovider_share_with = 0x7f12001b;
  public static final int abc_shareactionprovider_share_with_application = 0x7f12001c;
  public static final int abc_toolbar_collapse_description = 0x7f12001d;
  /**
   * The numbers jump here from 0x7f12001d to 0x7f120025, so a neighbouring name does not imply the
   * next number; each value has to come from the resource table, not be counted.
   */
  public static final int app_name = 0x7f120025;
  public static final int call_notification_answer_action = 0x7f12004c;
  public static final int call_notification_answer_video_action = 0x7f12004d;
  public static final int call_notification_decline_action = 0x7f12004e;
  public static final int call_notification_hang_up_action = 0x7f12004f;
  public static final int call_notification_incoming_text = 0x7f120050;
  public static final int call_notification_ongoing_text = 0x7f120051;
  public static final int call_notification_screening_text = 0x7f120052;
  public static final int custom_picker_day_format = 0x7f120067;
  public static final int custom_picker_gregorian = 0x7f120068;
  public static final int custom_picker_lunar = 0x7f120069;
  public static final int custom_picker_month_format = 0x7f12006a;
  public static final int custom_picker_year_format = 0x7f12006b;
  public static final int search_menu_title = 0x7f1201b7;
  public static final int status_bar_notification_info_overflow = 0x7f12021a;
  /**
   * Listed after status_bar_notification_info_overflow, yet 0x7f1201b6 sits one below
   * search_menu_title's 0x7f1201b7, matching "sdk" sorting before "search"; field order in this
   * class carries no meaning.
   */
  public static final int sdk_ui_no_more_notice = 0x7f1201b6;
  public static final int ui_system_dialog_cancel = 0x7f120255;
  /**
   * ui_system_dialog_cancel and ui_system_dialog_ok hold the two highest values, 0x7f120255 and
   * 0x7f120256.
   */
  public static final int ui_system_dialog_ok = 0x7f120256;
}
