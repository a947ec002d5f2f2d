/*
 * Holds int constants named after UI strings such as action bar descriptions, menu shortcut
 * labels, call notification texts and weekday abbreviations. Each is a static final field with a
 * literal value, so the compiler copies the value into every class that reads it, and a changed
 * value reaches only callers that are recompiled.
 */
package unnamed;

public final class  StringIds {
  /**
   * Across the class, values increase in the same order as the names sort alphabetically. The abc_
   * entries run one apart, from abc_action_bar_home_description to
   * abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = 2131886083;

  public static final int abc_action_bar_up_description = 2131886084;

  public static final int abc_action_menu_overflow_description = 2131886085;

  public static final int abc_action_mode_done = 2131886086;

  public static final int abc_activity_chooser_view_see_all = 2131886087;

  public static final int abc_activitychooserview_choose_application = 2131886088;

  public static final int abc_capital_off = 2131886089;

  public static final int abc_capital_on = 2131886090;

  public static final int abc_menu_alt_shortcut_label = 2131886091;

  public static final int abc_menu_ctrl_shortcut_label = 2131886092;

  public static final int abc_menu_delete_shortcut_label = 2131886093;

  public static final int abc_menu_enter_shortcut_label = 2131886094;

  public static final int abc_menu_function_shortcut_label = 2131886095;

  public static final int abc_menu_meta_shortcut_label = 2131886096;

  public static final int abc_menu_shift_shortcut_label = 2131886097;

  public static final int abc_menu_space_shortcut_label = 2131886098;

  public static final int abc_menu_sym_shortcut_label = 2131886099;

  public static final int abc_prepend_shortcut_label = 2131886100;

  public static final int abc_search_hint = 2131886101;

  public static final int abc_searchview_description_clear = 2131886102;

  public static final int abc_searchview_description_query = 2131886103;

  public static final int abc_searchview_description_search = 2131886104;

  public static final int abc_searchview_description_submit = 2131886105;

  public static final int abc_searchview_description_voice = 2131886106;

  public static final int abc_shareactionprovider_share_with = 2131886107;

  public static final int abc_shareactionprovider_share_with_application = 2131886108;

  public static final int abc_toolbar_collapse_description = 2131886109;

  /**
   * The seven call_notification_ entries are again one apart, but they start 47 above
   * abc_toolbar_collapse_description, so a value can't be worked out from its neighbor across
   * groups.
   */
  public static final int call_notification_answer_action = 2131886156;

  public static final int call_notification_answer_video_action = 2131886157;

  public static final int call_notification_decline_action = 2131886158;

  public static final int call_notification_hang_up_action = 2131886159;

  public static final int call_notification_incoming_text = 2131886160;

  public static final int call_notification_ongoing_text = 2131886161;

  public static final int call_notification_screening_text = 2131886162;

  /**
   * The three cv_ entries are consecutive, with another gap after the call_notification_ group.
   */
  public static final int cv_app_name = 2131886188;

  public static final int cv_current_date_format = 2131886189;

  public static final int cv_default_date = 2131886190;

  /**
   * The weekday entries are not consecutive; mon, for example, sits 177 above fri, with unrelated
   * entries falling between them.
   */
  public static final int fri = 2131886253;

  public static final int mon = 2131886430;

  public static final int sat = 2131886511;

  public static final int search_menu_title = 2131886519;

  public static final int status_bar_notification_info_overflow = 2131886618;

  public static final int sun = 2131886630;

  public static final int thu = 2131886650;

  public static final int tue = 2131886668;

  public static final int wed = 2131886748;
}
