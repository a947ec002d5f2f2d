/*
 * Defines 676 named int constants whose literal values rise by exactly one, from 2131886080 to
 * 2131886755, in the same order as the names are declared. The class holds no state and no
 * methods, so callers read each value directly as StringResources plus the field name. Each field
 * is static final with a literal initializer, which makes it a compile-time constant: the compiler
 * copies the number into every class that uses it, and a changed value reaches those classes only
 * when they are recompiled. Names are declared in ascending character order, with digits and
 * underscores sorting before letters, so names sharing a prefix sit in one unbroken run of values.
 */
package unnamed;

/** Application-specific resources. */
public final class StringResources {

  /**
   * Lowest value in the class. Each later constant equals this number plus its zero-based position
   * in declaration order, so _second, at position 2, is 2131886080 + 2 = 2131886082.
   */
  public static final int _hour = 2131886080;

  public static final int _minute = 2131886081;

  public static final int _second = 2131886082;

  /**
   * Start of the abc_ run, which covers 27 consecutive values from 2131886083 to 2131886109. The
   * leading-underscore names come before it because the underscore character sorts ahead of
   * lowercase letters.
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
   * Position 30 in declaration order, so its value is 2131886080 + 30 = 2131886110. add_txt
   * precedes address because the underscore after "add" sorts before the letter r.
   */
  public static final int add_txt = 2131886110;

  public static final int address = 2131886111;

  public static final int address_tip = 2131886112;

  public static final int address_unknow = 2131886113;

  public static final int already_open = 2131886114;

  public static final int androidx_startup = 2131886115;

  public static final int api_net_error = 2131886116;

  /**
   * Position 37, so the value is 2131886080 + 37 = 2131886117. That makes it the 38th constant
   * counted from one.
   */
  public static final int app_name = 2131886117;

  /**
   * The app_update_ names take four adjacent values, 2131886118 to 2131886121.
   * appbar_scrolling_view_behavior follows them because "app_" sorts ahead of "appb".
   */
  public static final int app_update_cancel = 2131886118;

  public static final int app_update_confirm = 2131886119;

  public static final int app_update_des = 2131886120;

  public static final int app_update_title = 2131886121;

  public static final int appbar_scrolling_view_behavior = 2131886122;

  /**
   * These two banner_adapter_ values differ by exactly one, 2131886123 and 2131886124. That holds
   * only because no name sorts between them.
   */
  public static final int banner_adapter_null_error = 2131886123;

  public static final int banner_adapter_use_error = 2131886124;

  public static final int bazi_test_txt = 2131886125;

  /**
   * bottom_sheet_behavior comes right before the five bottomsheet_ names (2131886127 to
   * 2131886131), because the underscore after "bottom" sorts before the letter s.
   */
  public static final int bottom_sheet_behavior = 2131886126;

  public static final int bottomsheet_action_collapse = 2131886127;

  public static final int bottomsheet_action_expand = 2131886128;

  public static final int bottomsheet_action_expand_halfway = 2131886129;

  public static final int bottomsheet_drag_handle_clicked = 2131886130;

  public static final int bottomsheet_drag_handle_content_description = 2131886131;

  /**
   * The calendar_ run is 24 values long, 2131886132 to 2131886155. Any name that shares this
   * prefix lands inside that range because of the ordering rule.
   */
  public static final int calendar_add_menstruation = 2131886132;

  public static final int calendar_add_record = 2131886133;

  public static final int calendar_add_time = 2131886134;

  public static final int calendar_current_yymm = 2131886135;

  public static final int calendar_page_title = 2131886136;

  public static final int calendar_record_duration_import = 2131886137;

  public static final int calendar_record_duration_import_title = 2131886138;

  public static final int calendar_record_duration_manual = 2131886139;

  public static final int calendar_record_duration_title = 2131886140;

  public static final int calendar_record_menu_delete = 2131886141;

  public static final int calendar_record_more_hint = 2131886142;

  public static final int calendar_record_save = 2131886143;

  public static final int calendar_record_save_fail = 2131886144;

  public static final int calendar_record_save_success = 2131886145;

  public static final int calendar_record_title = 2131886146;

  /**
   * Six calendar_time_format_ names run from 2131886147 to 2131886152. Within the group the
   * suffixes hm, input, ms, output, ymd and ymdhm follow character order, so ymd comes directly
   * before its longer extension ymdhm.
   */
  public static final int calendar_time_format_hm = 2131886147;

  public static final int calendar_time_format_input = 2131886148;

  public static final int calendar_time_format_ms = 2131886149;

  public static final int calendar_time_format_output = 2131886150;

  public static final int calendar_time_format_ymd = 2131886151;

  public static final int calendar_time_format_ymdhm = 2131886152;

  public static final int calendar_time_long_select_title = 2131886153;

  public static final int calendar_time_select_title = 2131886154;

  public static final int calendar_time_unset = 2131886155;

  /**
   * The call_notification_ names take seven consecutive values, 2131886156 to 2131886162.
   * answer_action sorts before answer_video_action, and the two differ by one.
   */
  public static final int call_notification_answer_action = 2131886156;

  public static final int call_notification_answer_video_action = 2131886157;

  public static final int call_notification_decline_action = 2131886158;

  public static final int call_notification_hang_up_action = 2131886159;

  public static final int call_notification_incoming_text = 2131886160;

  public static final int call_notification_ongoing_text = 2131886161;

  public static final int call_notification_screening_text = 2131886162;

  /**
   * The three character_counter_ names sit at 2131886163 to 2131886165, and choice_from_record
   * follows at 2131886166.
   */
  public static final int character_counter_content_description = 2131886163;

  public static final int character_counter_overflowed_content_description = 2131886164;

  public static final int character_counter_pattern = 2131886165;

  public static final int choice_from_record = 2131886166;

  public static final int clear_text_end_icon_content_description = 2131886167;

  public static final int click_opt = 2131886168;

  /**
   * The four combine_ names run 2131886169 to 2131886172 in the order help, record_txt, text, txt.
   * text precedes txt because e sorts before x.
   */
  public static final int combine_help = 2131886169;

  public static final int combine_record_txt = 2131886170;

  public static final int combine_text = 2131886171;

  public static final int combine_txt = 2131886172;

  /**
   * common_ covers four adjacent values, 2131886173 to 2131886176. contact_us_ then follows with
   * three more, up to 2131886179.
   */
  public static final int common_confirm = 2131886173;

  public static final int common_net_error = 2131886174;

  public static final int common_queding = 2131886175;

  public static final int common_skip = 2131886176;

  public static final int contact_us_msg = 2131886177;

  public static final int contact_us_ok = 2131886178;

  public static final int contact_us_title = 2131886179;

  public static final int content_des = 2131886180;

  public static final int copy_account = 2131886181;

  /**
   * Position 102, giving 2131886080 + 102 = 2131886182. The neighbouring custom_picker_ names fill
   * the next five values, 2131886183 to 2131886187.
   */
  public static final int crash_app_id = 2131886182;

  public static final int custom_picker_day_format = 2131886183;

  public static final int custom_picker_gregorian = 2131886184;

  public static final int custom_picker_lunar = 2131886185;

  public static final int custom_picker_month_format = 2131886186;

  public static final int custom_picker_year_format = 2131886187;

  /**
   * The cv_ names occupy 2131886188 to 2131886190. They come after custom_picker_ because u sorts
   * before v.
   */
  public static final int cv_app_name = 2131886188;

  public static final int cv_current_date_format = 2131886189;

  public static final int cv_default_date = 2131886190;

  public static final int delete_group = 2131886191;

  public static final int delete_user = 2131886192;

  public static final int edit_user = 2131886193;

  public static final int error_a11y_label = 2131886194;

  public static final int error_icon_content_description = 2131886195;

  /**
   * Opens the exo_ run, the second longest in the class: 53 values from 2131886196 to 2131886248.
   * Its first 26 entries, up to 2131886221, all begin exo_controls_.
   */
  public static final int exo_controls_cc_disabled_description = 2131886196;

  public static final int exo_controls_cc_enabled_description = 2131886197;

  public static final int exo_controls_custom_playback_speed = 2131886198;

  public static final int exo_controls_fastforward_description = 2131886199;

  public static final int exo_controls_fullscreen_enter_description = 2131886200;

  public static final int exo_controls_fullscreen_exit_description = 2131886201;

  public static final int exo_controls_hide = 2131886202;

  public static final int exo_controls_next_description = 2131886203;

  public static final int exo_controls_overflow_hide_description = 2131886204;

  public static final int exo_controls_overflow_show_description = 2131886205;

  public static final int exo_controls_pause_description = 2131886206;

  public static final int exo_controls_play_description = 2131886207;

  public static final int exo_controls_playback_speed = 2131886208;

  public static final int exo_controls_previous_description = 2131886209;

  public static final int exo_controls_repeat_all_description = 2131886210;

  public static final int exo_controls_repeat_off_description = 2131886211;

  public static final int exo_controls_repeat_one_description = 2131886212;

  public static final int exo_controls_rewind_description = 2131886213;

  public static final int exo_controls_seek_bar_description = 2131886214;

  public static final int exo_controls_settings_description = 2131886215;

  /**
   * exo_controls_show sorts after seek_bar and settings but before shuffle_off, because "sho"
   * comes before "shu". It therefore sits one below shuffle_off_description, at 2131886216 against
   * 2131886217.
   */
  public static final int exo_controls_show = 2131886216;

  public static final int exo_controls_shuffle_off_description = 2131886217;

  public static final int exo_controls_shuffle_on_description = 2131886218;

  public static final int exo_controls_stop_description = 2131886219;

  public static final int exo_controls_time_placeholder = 2131886220;

  public static final int exo_controls_vr_description = 2131886221;

  /**
   * The exo_download_ names take nine values, 2131886222 to 2131886230. paused, paused_for_network
   * and paused_for_wifi stay adjacent because the shorter name is a prefix of the longer ones.
   */
  public static final int exo_download_completed = 2131886222;

  public static final int exo_download_description = 2131886223;

  public static final int exo_download_downloading = 2131886224;

  public static final int exo_download_failed = 2131886225;

  public static final int exo_download_notification_channel_name = 2131886226;

  public static final int exo_download_paused = 2131886227;

  public static final int exo_download_paused_for_network = 2131886228;

  public static final int exo_download_paused_for_wifi = 2131886229;

  public static final int exo_download_removing = 2131886230;

  /**
   * Sits alone at 2131886231, between the download names and the 17 exo_track_ names that run from
   * 2131886232 to 2131886248.
   */
  public static final int exo_item_list = 2131886231;

  public static final int exo_track_bitrate = 2131886232;

  public static final int exo_track_mono = 2131886233;

  public static final int exo_track_resolution = 2131886234;

  public static final int exo_track_role_alternate = 2131886235;

  public static final int exo_track_role_closed_captions = 2131886236;

  public static final int exo_track_role_commentary = 2131886237;

  public static final int exo_track_role_supplementary = 2131886238;

  public static final int exo_track_selection_auto = 2131886239;

  public static final int exo_track_selection_none = 2131886240;

  public static final int exo_track_selection_title_audio = 2131886241;

  public static final int exo_track_selection_title_text = 2131886242;

  public static final int exo_track_selection_title_video = 2131886243;

  public static final int exo_track_stereo = 2131886244;

  public static final int exo_track_surround = 2131886245;

  /**
   * The two surround_ variants follow plain exo_track_surround at 2131886245 because they extend
   * that name, and the 5_point_1 variant precedes 7_point_1 because digit 5 sorts before 7.
   */
  public static final int exo_track_surround_5_point_1 = 2131886246;

  public static final int exo_track_surround_7_point_1 = 2131886247;

  public static final int exo_track_unknown = 2131886248;

  /**
   * exposed_dropdown_menu_content_description comes after every exo_ name because "exo" sorts
   * before "exp". Its value, 2131886249, is one past the last exo_ value.
   */
  public static final int exposed_dropdown_menu_content_description = 2131886249;

  public static final int fab_transformation_scrim_behavior = 2131886250;

  public static final int fab_transformation_sheet_behavior = 2131886251;

  public static final int feed_back_txt = 2131886252;

  /**
   * fri, mon, sat, sun, thu, tue and wed are spread apart by the ordering rule rather than placed
   * next to each other. For example fri is 2131886253 and mon is 2131886430, a gap of 177, so
   * stepping from one of these values to another by adding one does not work.
   */
  public static final int fri = 2131886253;

  /**
   * The game_ names form a 72-value run from 2131886254 to 2131886325. The first 12, up to
   * 2131886265, begin game_alert_.
   */
  public static final int game_alert_change_confirm = 2131886254;

  public static final int game_alert_change_msg = 2131886255;

  public static final int game_alert_change_title = 2131886256;

  public static final int game_alert_error_data = 2131886257;

  public static final int game_alert_exit_confirm = 2131886258;

  public static final int game_alert_exit_msg = 2131886259;

  public static final int game_alert_exit_title = 2131886260;

  public static final int game_alert_open_adv_diy_msg = 2131886261;

  public static final int game_alert_open_adv_diy_title = 2131886262;

  public static final int game_alert_open_adv_vip_msg = 2131886263;

  public static final int game_alert_open_adv_vip_title = 2131886264;

  public static final int game_alert_open_vip_confirm = 2131886265;

  /**
   * The game_menu_ names cover seven values, 2131886266 to 2131886272. del and its three
   * extensions come first because "del" sorts before "edit".
   */
  public static final int game_menu_del = 2131886266;

  public static final int game_menu_del_des = 2131886267;

  public static final int game_menu_del_fail = 2131886268;

  public static final int game_menu_del_success = 2131886269;

  public static final int game_menu_edit = 2131886270;

  public static final int game_menu_more = 2131886271;

  public static final int game_menu_open_online = 2131886272;

  /**
   * game_online_ spans 23 values, 2131886273 to 2131886295. This is the longest sub-run inside the
   * game_ block.
   */
  public static final int game_online_create_des = 2131886273;

  public static final int game_online_create_fail = 2131886274;

  public static final int game_online_create_title = 2131886275;

  public static final int game_online_empty_room = 2131886276;

  public static final int game_online_enter_text = 2131886277;

  public static final int game_online_hint = 2131886278;

  public static final int game_online_invite_confirm = 2131886279;

  public static final int game_online_invite_copy = 2131886280;

  public static final int game_online_invite_room = 2131886281;

  public static final int game_online_invite_tip = 2131886282;

  public static final int game_online_invite_title = 2131886283;

  public static final int game_online_join_fail = 2131886284;

  public static final int game_online_notify = 2131886285;

  public static final int game_online_other_side_exit = 2131886286;

  /**
   * Three ready_start names sit at 2131886287 to 2131886289. The bare name comes first, then
   * _confirm, then _exit, because c sorts before e.
   */
  public static final int game_online_ready_start = 2131886287;

  public static final int game_online_ready_start_confirm = 2131886288;

  public static final int game_online_ready_start_exit = 2131886289;

  public static final int game_online_role_blue = 2131886290;

  public static final int game_online_role_choose = 2131886291;

  public static final int game_online_role_red = 2131886292;

  public static final int game_online_turn_other_side = 2131886293;

  public static final int game_online_wait_confirm = 2131886294;

  public static final int game_online_wait_master = 2131886295;

  /**
   * a_win and b_win differ by exactly one, 2131886296 and 2131886297.
   */
  public static final int game_play_a_win = 2131886296;

  public static final int game_play_b_win = 2131886297;

  public static final int game_rule_click_run = 2131886298;

  public static final int game_rule_content = 2131886299;

  public static final int game_rule_title = 2131886300;

  /**
   * game_task_ takes 21 values, 2131886301 to 2131886321, and game_title follows at 2131886322.
   */
  public static final int game_task_edit_title = 2131886301;

  public static final int game_task_export = 2131886302;

  public static final int game_task_hint_end = 2131886303;

  public static final int game_task_hint_input = 2131886304;

  public static final int game_task_hint_input_context = 2131886305;

  /**
   * The need_ hints sort as code, right_code, task, title, with values 2131886306 to 2131886309.
   * The lobby_task_hint_ names further down carry separate values, for example need_code there is
   * 2131886371, which is 65 higher.
   */
  public static final int game_task_hint_need_code = 2131886306;

  public static final int game_task_hint_need_right_code = 2131886307;

  public static final int game_task_hint_need_task = 2131886308;

  public static final int game_task_hint_need_title = 2131886309;

  public static final int game_task_hint_start = 2131886310;

  public static final int game_task_hint_title = 2131886311;

  public static final int game_task_import = 2131886312;

  public static final int game_task_index = 2131886313;

  public static final int game_task_index_title = 2131886314;

  public static final int game_task_info = 2131886315;

  public static final int game_task_input_title = 2131886316;

  public static final int game_task_save = 2131886317;

  public static final int game_task_save_tip_error = 2131886318;

  public static final int game_task_save_tip_success = 2131886319;

  public static final int game_task_sensitive_toast = 2131886320;

  public static final int game_task_title = 2131886321;

  public static final int game_title = 2131886322;

  /**
   * The three game_type_ names close the game_ block at 2131886323 to 2131886325.
   * global_config_member_url follows at 2131886326 because "ga" sorts before "gl".
   */
  public static final int game_type_advance = 2131886323;

  public static final int game_type_base = 2131886324;

  public static final int game_type_diy = 2131886325;

  public static final int global_config_member_url = 2131886326;

  /**
   * gongli and gongli_txt are adjacent, 2131886327 and 2131886328. nongli sits 166 further on, at
   * 2131886493.
   */
  public static final int gongli = 2131886327;

  public static final int gongli_txt = 2131886328;

  public static final int group = 2131886329;

  public static final int hide_bottom_view_on_scroll_behavior = 2131886330;

  /**
   * The home_ run spans 29 values, 2131886331 to 2131886359.
   */
  public static final int home_all_light = 2131886331;

  public static final int home_bad_file = 2131886332;

  public static final int home_change_other = 2131886333;

  public static final int home_exit_app_hint = 2131886334;

  /**
   * home_light comes directly before its five home_light_ extensions, which run from 2131886336 to
   * 2131886340, because a name sorts ahead of any longer name it is a prefix of.
   */
  public static final int home_light = 2131886335;

  public static final int home_light_black_cd = 2131886336;

  public static final int home_light_color_block = 2131886337;

  public static final int home_light_disco = 2131886338;

  public static final int home_light_hazy_night = 2131886339;

  public static final int home_light_neon_hearts = 2131886340;

  public static final int home_music_loading = 2131886341;

  public static final int home_nav_game = 2131886342;

  public static final int home_nav_note = 2131886343;

  public static final int home_nav_setting = 2131886344;

  public static final int home_no_net = 2131886345;

  public static final int home_posture_card = 2131886346;

  public static final int home_romantic = 2131886347;

  public static final int home_start_pannel = 2131886348;

  public static final int home_timeout = 2131886349;

  /**
   * The three home_type_title_ names take 2131886350 to 2131886352, and the home_unlock_ group
   * follows at 2131886353.
   */
  public static final int home_type_title_code = 2131886350;

  public static final int home_type_title_more = 2131886351;

  public static final int home_type_title_online = 2131886352;

  public static final int home_unlock_all_light = 2131886353;

  public static final int home_unlock_building = 2131886354;

  public static final int home_unlock_now = 2131886355;

  /**
   * The home_vibrator_ names hold 2131886356 to 2131886358 in the order level, title, unlock.
   */
  public static final int home_vibrator_level = 2131886356;

  public static final int home_vibrator_title = 2131886357;

  public static final int home_vibrator_unlock = 2131886358;

  public static final int home_want_try = 2131886359;

  public static final int icon_content_description = 2131886360;

  /**
   * indicator_color_error and indicator_null_error are adjacent at 2131886361 and 2131886362,
   * because c sorts before n.
   */
  public static final int indicator_color_error = 2131886361;

  public static final int indicator_null_error = 2131886362;

  public static final int input_name = 2131886363;

  public static final int input_search_txt = 2131886364;

  public static final int item_view_role_description = 2131886365;

  /**
   * The lobby_ run covers ten values, 2131886366 to 2131886375.
   */
  public static final int lobby_btn_start = 2131886366;

  public static final int lobby_shop_item_add = 2131886367;

  public static final int lobby_shop_item_added = 2131886368;

  public static final int lobby_shop_title = 2131886369;

  public static final int lobby_task_code_title = 2131886370;

  /**
   * These three lobby_task_hint_ values, 2131886371 to 2131886373, differ from the matching
   * game_task_hint_ values. Code that handles both sets has to test each constant on its own.
   */
  public static final int lobby_task_hint_need_code = 2131886371;

  public static final int lobby_task_hint_need_right_code = 2131886372;

  public static final int lobby_task_hint_need_title = 2131886373;

  public static final int lobby_unlock_desc = 2131886374;

  public static final int lobby_unlock_title = 2131886375;

  /**
   * The login_ names take 16 values, 2131886376 to 2131886391, with the login_code_ group first
   * because c sorts before f.
   */
  public static final int login_code_count = 2131886376;

  public static final int login_code_num = 2131886377;

  public static final int login_code_resend = 2131886378;

  public static final int login_code_send_fail = 2131886379;

  public static final int login_code_send_ok = 2131886380;

  public static final int login_fail = 2131886381;

  public static final int login_require = 2131886382;

  public static final int login_sms_des = 2131886383;

  public static final int login_sms_get_code = 2131886384;

  public static final int login_sms_hint_code = 2131886385;

  public static final int login_sms_hint_num = 2131886386;

  public static final int login_sms_title = 2131886387;

  public static final int login_task_auto_upload = 2131886388;

  public static final int login_txt = 2131886389;

  /**
   * login_type_google and login_type_sms end the login_ run at 2131886390 and 2131886391.
   */
  public static final int login_type_google = 2131886390;

  public static final int login_type_sms = 2131886391;

  /**
   * The m3_ names occupy 15 values, 2131886392 to 2131886406. They come before man because the
   * digit 3 sorts ahead of every letter.
   */
  public static final int m3_ref_typeface_brand_medium = 2131886392;

  public static final int m3_ref_typeface_brand_regular = 2131886393;

  public static final int m3_ref_typeface_plain_medium = 2131886394;

  public static final int m3_ref_typeface_plain_regular = 2131886395;

  public static final int m3_sys_motion_easing_emphasized = 2131886396;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886397;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886398;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131886399;

  public static final int m3_sys_motion_easing_legacy = 2131886400;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131886401;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131886402;

  public static final int m3_sys_motion_easing_linear = 2131886403;

  public static final int m3_sys_motion_easing_standard = 2131886404;

  public static final int m3_sys_motion_easing_standard_accelerate = 2131886405;

  public static final int m3_sys_motion_easing_standard_decelerate = 2131886406;

  /**
   * man is 2131886407 and woman is 2131886749, 342 apart. Nothing links the two numerically except
   * their place in name order.
   */
  public static final int man = 2131886407;

  /**
   * The material_ run holds 22 values, 2131886408 to 2131886429, and ends with the
   * material_timepicker_ group.
   */
  public static final int material_clock_display_divider = 2131886408;

  public static final int material_clock_toggle_content_description = 2131886409;

  public static final int material_hour_24h_suffix = 2131886410;

  public static final int material_hour_selection = 2131886411;

  public static final int material_hour_suffix = 2131886412;

  public static final int material_minute_selection = 2131886413;

  public static final int material_minute_suffix = 2131886414;

  public static final int material_motion_easing_accelerated = 2131886415;

  public static final int material_motion_easing_decelerated = 2131886416;

  public static final int material_motion_easing_emphasized = 2131886417;

  public static final int material_motion_easing_linear = 2131886418;

  public static final int material_motion_easing_standard = 2131886419;

  public static final int material_slider_range_end = 2131886420;

  public static final int material_slider_range_start = 2131886421;

  public static final int material_slider_value = 2131886422;

  public static final int material_timepicker_am = 2131886423;

  public static final int material_timepicker_clock_mode_description = 2131886424;

  public static final int material_timepicker_hour = 2131886425;

  public static final int material_timepicker_minute = 2131886426;

  public static final int material_timepicker_pm = 2131886427;

  public static final int material_timepicker_select_time = 2131886428;

  public static final int material_timepicker_text_input_mode_description = 2131886429;

  /**
   * mon is 2131886430. It falls between the material_ and mtrl_ runs because "mo" sorts after "ma"
   * and before "mt".
   */
  public static final int mon = 2131886430;

  /**
   * Start of the longest prefix run: 62 mtrl_ values from 2131886431 to 2131886492.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886431;

  /**
   * The checkbox_button_icon_path_ names come before checkbox_button_path_ names because i sorts
   * before p. Together these two groups fill 2131886432 to 2131886439.
   */
  public static final int mtrl_checkbox_button_icon_path_checked = 2131886432;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2131886433;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131886434;

  public static final int mtrl_checkbox_button_icon_path_name = 2131886435;

  public static final int mtrl_checkbox_button_path_checked = 2131886436;

  public static final int mtrl_checkbox_button_path_group_name = 2131886437;

  public static final int mtrl_checkbox_button_path_name = 2131886438;

  public static final int mtrl_checkbox_button_path_unchecked = 2131886439;

  public static final int mtrl_checkbox_state_description_checked = 2131886440;

  public static final int mtrl_checkbox_state_description_indeterminate = 2131886441;

  public static final int mtrl_checkbox_state_description_unchecked = 2131886442;

  public static final int mtrl_chip_close_icon_content_description = 2131886443;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131886444;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886445;

  /**
   * The mtrl_picker_ names form a 37-value run, 2131886446 to 2131886482. a11y names come before
   * announce names because the digit 1 sorts before n.
   */
  public static final int mtrl_picker_a11y_next_month = 2131886446;

  public static final int mtrl_picker_a11y_prev_month = 2131886447;

  public static final int mtrl_picker_announce_current_range_selection = 2131886448;

  public static final int mtrl_picker_announce_current_selection = 2131886449;

  public static final int mtrl_picker_announce_current_selection_none = 2131886450;

  public static final int mtrl_picker_cancel = 2131886451;

  public static final int mtrl_picker_confirm = 2131886452;

  public static final int mtrl_picker_date_header_selected = 2131886453;

  public static final int mtrl_picker_date_header_title = 2131886454;

  public static final int mtrl_picker_date_header_unselected = 2131886455;

  public static final int mtrl_picker_day_of_week_column_header = 2131886456;

  public static final int mtrl_picker_end_date_description = 2131886457;

  public static final int mtrl_picker_invalid_format = 2131886458;

  public static final int mtrl_picker_invalid_format_example = 2131886459;

  public static final int mtrl_picker_invalid_format_use = 2131886460;

  public static final int mtrl_picker_invalid_range = 2131886461;

  public static final int mtrl_picker_navigate_to_current_year_description = 2131886462;

  public static final int mtrl_picker_navigate_to_year_description = 2131886463;

  public static final int mtrl_picker_out_of_range = 2131886464;

  public static final int mtrl_picker_range_header_only_end_selected = 2131886465;

  public static final int mtrl_picker_range_header_only_start_selected = 2131886466;

  public static final int mtrl_picker_range_header_selected = 2131886467;

  public static final int mtrl_picker_range_header_title = 2131886468;

  public static final int mtrl_picker_range_header_unselected = 2131886469;

  public static final int mtrl_picker_save = 2131886470;

  public static final int mtrl_picker_start_date_description = 2131886471;

  public static final int mtrl_picker_text_input_date_hint = 2131886472;

  /**
   * The date_range_end and date_range_start hints follow date_hint because "date_h" sorts before
   * "date_r". They sit at 2131886473 and 2131886474.
   */
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886473;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886474;

  public static final int mtrl_picker_text_input_day_abbr = 2131886475;

  public static final int mtrl_picker_text_input_month_abbr = 2131886476;

  public static final int mtrl_picker_text_input_year_abbr = 2131886477;

  public static final int mtrl_picker_today_description = 2131886478;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886479;

  public static final int mtrl_picker_toggle_to_day_selection = 2131886480;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886481;

  public static final int mtrl_picker_toggle_to_year_selection = 2131886482;

  /**
   * The mtrl_switch_ names take eight values, 2131886483 to 2131886490, with the six thumb names
   * before the two track names.
   */
  public static final int mtrl_switch_thumb_group_name = 2131886483;

  public static final int mtrl_switch_thumb_path_checked = 2131886484;

  public static final int mtrl_switch_thumb_path_morphing = 2131886485;

  public static final int mtrl_switch_thumb_path_name = 2131886486;

  public static final int mtrl_switch_thumb_path_pressed = 2131886487;

  public static final int mtrl_switch_thumb_path_unchecked = 2131886488;

  public static final int mtrl_switch_track_decoration_path = 2131886489;

  public static final int mtrl_switch_track_path = 2131886490;

  /**
   * mtrl_timepicker_cancel and mtrl_timepicker_confirm (2131886491 and 2131886492) have values
   * distinct from the material_timepicker_ names earlier, even though the names look alike.
   */
  public static final int mtrl_timepicker_cancel = 2131886491;

  public static final int mtrl_timepicker_confirm = 2131886492;

  /**
   * nongli is 2131886493, the first value after the mtrl_ run.
   */
  public static final int nongli = 2131886493;

  public static final int open_app_not_taobao = 2131886494;

  public static final int open_app_not_tianmao = 2131886495;

  /**
   * password_toggle_content_description is at 2131886496. The four path_password_ names follow at
   * 2131886497 to 2131886500, because "pas" sorts before "pat".
   */
  public static final int password_toggle_content_description = 2131886496;

  public static final int path_password_eye = 2131886497;

  public static final int path_password_eye_mask_strike_through = 2131886498;

  public static final int path_password_eye_mask_visible = 2131886499;

  public static final int path_password_strike_through = 2131886500;

  public static final int personal_open_storage_tips_from_avatar = 2131886501;

  public static final int player_button_tips = 2131886502;

  /**
   * real_name_ holds seven values, 2131886503 to 2131886509, and rename_group follows at
   * 2131886510 because "rea" sorts before "ren".
   */
  public static final int real_name_card = 2131886503;

  public static final int real_name_confirm = 2131886504;

  public static final int real_name_des = 2131886505;

  public static final int real_name_fail = 2131886506;

  public static final int real_name_name = 2131886507;

  public static final int real_name_pass = 2131886508;

  public static final int real_name_title = 2131886509;

  public static final int rename_group = 2131886510;

  /**
   * sat is 2131886511, 81 above fri at 2131886253 and 119 below sun at 2131886630.
   */
  public static final int sat = 2131886511;

  public static final int save = 2131886512;

  /**
   * The sdk_ui_ names hold six values, 2131886513 to 2131886518.
   */
  public static final int sdk_ui_cancel = 2131886513;

  public static final int sdk_ui_clear = 2131886514;

  public static final int sdk_ui_confirm = 2131886515;

  public static final int sdk_ui_input_group_name = 2131886516;

  public static final int sdk_ui_leave_msg = 2131886517;

  public static final int sdk_ui_no_more_notice = 2131886518;

  /**
   * search_menu_title, searchbar_scrolling_view_behavior and searchview_ names follow one another
   * at 2131886519 to 2131886522, because the underscore sorts before b and b sorts before v.
   */
  public static final int search_menu_title = 2131886519;

  public static final int searchbar_scrolling_view_behavior = 2131886520;

  public static final int searchview_clear_text_content_description = 2131886521;

  public static final int searchview_navigation_content_description = 2131886522;

  /**
   * The setting_ run holds 51 values, 2131886523 to 2131886573, the fourth longest prefix run in
   * the class.
   */
  public static final int setting_about = 2131886523;

  public static final int setting_about_all_protocol = 2131886524;

  public static final int setting_about_unregister = 2131886525;

  public static final int setting_account_has_login = 2131886526;

  public static final int setting_account_login = 2131886527;

  public static final int setting_account_login_num = 2131886528;

  public static final int setting_app_version = 2131886529;

  public static final int setting_commit = 2131886530;

  public static final int setting_commit_fail = 2131886531;

  public static final int setting_commit_success = 2131886532;

  /**
   * The setting_contact_ names take ten values, 2131886533 to 2131886542, with the email names
   * before ok, title and the wx names.
   */
  public static final int setting_contact_email_copy = 2131886533;

  public static final int setting_contact_email_msg = 2131886534;

  public static final int setting_contact_email_send = 2131886535;

  public static final int setting_contact_email_send_error = 2131886536;

  public static final int setting_contact_email_txt = 2131886537;

  public static final int setting_contact_ok = 2131886538;

  public static final int setting_contact_title = 2131886539;

  public static final int setting_contact_wx_copy = 2131886540;

  public static final int setting_contact_wx_msg = 2131886541;

  public static final int setting_contact_wx_txt = 2131886542;

  public static final int setting_copy_success = 2131886543;

  public static final int setting_device_id = 2131886544;

  public static final int setting_device_id_rst = 2131886545;

  public static final int setting_edit_user_info = 2131886546;

  public static final int setting_feed_back_faq = 2131886547;

  public static final int setting_feedback = 2131886548;

  public static final int setting_five_star = 2131886549;

  public static final int setting_input_code = 2131886550;

  public static final int setting_input_female = 2131886551;

  public static final int setting_input_male = 2131886552;

  public static final int setting_input_sex = 2131886553;

  public static final int setting_input_user_name = 2131886554;

  public static final int setting_input_user_name_hint = 2131886555;

  public static final int setting_kefu = 2131886556;

  /**
   * setting_login sorts before setting_login_done, and both come before setting_logout because
   * "logi" sorts before "logo". Their values run 2131886557 to 2131886560.
   */
  public static final int setting_login = 2131886557;

  public static final int setting_login_done = 2131886558;

  public static final int setting_logout = 2131886559;

  public static final int setting_logout_success = 2131886560;

  /**
   * setting_save is 2131886561, a different value from the plain save constant at 2131886512, 49
   * lower. The two names are not interchangeable in a switch or comparison.
   */
  public static final int setting_save = 2131886561;

  public static final int setting_share_to_friend = 2131886562;

  public static final int setting_share_to_friend_msg = 2131886563;

  public static final int setting_share_to_friend_title = 2131886564;

  public static final int setting_title = 2131886565;

  public static final int setting_update_success = 2131886566;

  public static final int setting_upload = 2131886567;

  public static final int setting_upload_click = 2131886568;

  public static final int setting_upload_repeat = 2131886569;

  public static final int setting_user_private = 2131886570;

  public static final int setting_user_protocol = 2131886571;

  public static final int setting_write_you_mobile = 2131886572;

  public static final int setting_write_you_want_say = 2131886573;

  /**
   * The shop_ names span 21 values, 2131886574 to 2131886594.
   */
  public static final int shop_alert = 2131886574;

  public static final int shop_auth_wrong = 2131886575;

  public static final int shop_bad_device = 2131886576;

  public static final int shop_buy_success = 2131886577;

  public static final int shop_buying = 2131886578;

  public static final int shop_cancel_auth = 2131886579;

  public static final int shop_cancel_buy = 2131886580;

  public static final int shop_create_order = 2131886581;

  public static final int shop_create_order_failed = 2131886582;

  public static final int shop_device_error = 2131886583;

  public static final int shop_device_not_supported = 2131886584;

  public static final int shop_failed = 2131886585;

  public static final int shop_ok = 2131886586;

  public static final int shop_order_undefine = 2131886587;

  public static final int shop_pay_timeout = 2131886588;

  public static final int shop_refresh_order_failed = 2131886589;

  public static final int shop_sorry = 2131886590;

  public static final int shop_try_it_later = 2131886591;

  public static final int shop_unknown_error = 2131886592;

  public static final int shop_unknown_order = 2131886593;

  public static final int shop_wrong_order = 2131886594;

  public static final int side_sheet_accessibility_pane_title = 2131886595;

  public static final int side_sheet_behavior = 2131886596;

  /**
   * The srl_ run holds 17 values, 2131886597 to 2131886613, with the seven srl_footer_ names
   * placed before the eight srl_header_ names.
   */
  public static final int srl_component_falsify = 2131886597;

  public static final int srl_content_empty = 2131886598;

  public static final int srl_footer_failed = 2131886599;

  public static final int srl_footer_finish = 2131886600;

  public static final int srl_footer_loading = 2131886601;

  public static final int srl_footer_nothing = 2131886602;

  public static final int srl_footer_pulling = 2131886603;

  public static final int srl_footer_refreshing = 2131886604;

  public static final int srl_footer_release = 2131886605;

  public static final int srl_header_failed = 2131886606;

  public static final int srl_header_finish = 2131886607;

  public static final int srl_header_loading = 2131886608;

  public static final int srl_header_pulling = 2131886609;

  public static final int srl_header_refreshing = 2131886610;

  public static final int srl_header_release = 2131886611;

  public static final int srl_header_secondary = 2131886612;

  public static final int srl_header_update = 2131886613;

  /**
   * The four start_ names take 2131886614 to 2131886617. status_bar_notification_info_overflow
   * follows because "star" sorts before "stat".
   */
  public static final int start_combine_txt = 2131886614;

  public static final int start_merge_txt = 2131886615;

  public static final int start_panel = 2131886616;

  public static final int start_txt = 2131886617;

  public static final int status_bar_notification_info_overflow = 2131886618;

  /**
   * The str_ run holds 11 values, 2131886619 to 2131886629. str_unregister2 and str_unregister3
   * come before str_unregister_not_login because digits sort ahead of the underscore.
   */
  public static final int str_about_ipc = 2131886619;

  public static final int str_setting_game_wb = 2131886620;

  public static final int str_setting_vibrator = 2131886621;

  public static final int str_setting_wb = 2131886622;

  public static final int str_unregister = 2131886623;

  public static final int str_unregister2 = 2131886624;

  public static final int str_unregister3 = 2131886625;

  public static final int str_unregister_not_login = 2131886626;

  public static final int str_unregister_ok = 2131886627;

  public static final int str_unregister_tip1 = 2131886628;

  public static final int str_unregister_tip2 = 2131886629;

  /**
   * sun and sun_time are adjacent, at 2131886630 and 2131886631.
   */
  public static final int sun = 2131886630;

  public static final int sun_time = 2131886631;

  /**
   * The task_ names cover 18 values, 2131886632 to 2131886649. The eight task_code_ names come
   * first, ending at 2131886639.
   */
  public static final int task_code_confirm = 2131886632;

  public static final int task_code_info = 2131886633;

  public static final int task_code_share_close = 2131886634;

  public static final int task_code_share_copy = 2131886635;

  public static final int task_code_share_des = 2131886636;

  public static final int task_code_share_tip = 2131886637;

  public static final int task_code_share_title = 2131886638;

  public static final int task_code_title = 2131886639;

  /**
   * The task_import_ names take seven values, 2131886640 to 2131886646, and the three
   * task_item_save_fail names follow up to 2131886649.
   */
  public static final int task_import_adv = 2131886640;

  public static final int task_import_base = 2131886641;

  public static final int task_import_code = 2131886642;

  public static final int task_import_code_error = 2131886643;

  public static final int task_import_code_fail = 2131886644;

  public static final int task_import_code_success = 2131886645;

  public static final int task_import_dialog_title = 2131886646;

  public static final int task_item_save_fail = 2131886647;

  public static final int task_item_save_fail_confirm = 2131886648;

  public static final int task_item_save_fail_des = 2131886649;

  /**
   * thu is 2131886650. title_retry follows immediately because "th" sorts before "ti".
   */
  public static final int thu = 2131886650;

  public static final int title_retry = 2131886651;

  /**
   * The tr_ names hold 16 values, 2131886652 to 2131886667. They come after title_retry because i
   * sorts before r.
   */
  public static final int tr_menu_delete = 2131886652;

  public static final int tr_no_record = 2131886653;

  public static final int tr_not_stop_hint = 2131886654;

  public static final int tr_open_vip = 2131886655;

  public static final int tr_open_vip_key = 2131886656;

  public static final int tr_open_vip_one = 2131886657;

  public static final int tr_pause = 2131886658;

  public static final int tr_resume = 2131886659;

  public static final int tr_start = 2131886660;

  public static final int tr_stop = 2131886661;

  /**
   * The four tr_time_ names take 2131886662 to 2131886665. tr_time_record_format comes before
   * tr_time_record_format_all by the prefix rule.
   */
  public static final int tr_time_format = 2131886662;

  public static final int tr_time_record_format = 2131886663;

  public static final int tr_time_record_format_all = 2131886664;

  public static final int tr_time_zero = 2131886665;

  public static final int tr_title = 2131886666;

  public static final int tr_yima = 2131886667;

  /**
   * tue is 2131886668, just above the tr_ run and just before the ucrop_ names.
   */
  public static final int tue = 2131886668;

  /**
   * The ucrop_ names hold eight values, 2131886669 to 2131886676.
   */
  public static final int ucrop_crop = 2131886669;

  public static final int ucrop_error_input_data_is_absent = 2131886670;

  public static final int ucrop_label_edit_photo = 2131886671;

  public static final int ucrop_label_original = 2131886672;

  public static final int ucrop_menu_crop = 2131886673;

  public static final int ucrop_mutate_exception_hint = 2131886674;

  public static final int ucrop_rotate = 2131886675;

  public static final int ucrop_scale = 2131886676;

  /**
   * The two ui_system_dialog_ names sit at 2131886677 and 2131886678, followed by um_app_key,
   * because "ui" sorts before "um".
   */
  public static final int ui_system_dialog_cancel = 2131886677;

  public static final int ui_system_dialog_ok = 2131886678;

  public static final int um_app_key = 2131886679;

  /**
   * The three upload_ names hold 2131886680 to 2131886682.
   */
  public static final int upload_error = 2131886680;

  public static final int upload_fail = 2131886681;

  public static final int upload_fail_no_file = 2131886682;

  /**
   * The user_ names span 12 values, 2131886683 to 2131886694, and nine of them begin
   * user_protocol_ (2131886685 to 2131886693).
   */
  public static final int user_info_icon_get_error = 2131886683;

  public static final int user_info_icon_tip = 2131886684;

  public static final int user_protocol_agree = 2131886685;

  public static final int user_protocol_agree_check = 2131886686;

  public static final int user_protocol_disagree = 2131886687;

  public static final int user_protocol_key01 = 2131886688;

  public static final int user_protocol_key02 = 2131886689;

  public static final int user_protocol_login_title = 2131886690;

  public static final int user_protocol_msg = 2131886691;

  public static final int user_protocol_title = 2131886692;

  public static final int user_protocol_txt = 2131886693;

  public static final int user_title_txt = 2131886694;

  /**
   * Start of the 53-value vip_ run, 2131886695 to 2131886747. It has the same length as the exo_
   * run.
   */
  public static final int vip_buy_cancel = 2131886695;

  public static final int vip_buy_game_done = 2131886696;

  public static final int vip_buy_game_forever = 2131886697;

  public static final int vip_buy_game_right_now = 2131886698;

  public static final int vip_buy_net_error = 2131886699;

  public static final int vip_buy_no_app = 2131886700;

  public static final int vip_buy_sub_error = 2131886701;

  public static final int vip_buy_success = 2131886702;

  public static final int vip_comment = 2131886703;

  public static final int vip_comment_content1 = 2131886704;

  public static final int vip_comment_content2 = 2131886705;

  public static final int vip_comment_star = 2131886706;

  public static final int vip_exp_time_format = 2131886707;

  public static final int vip_first_comment_title = 2131886708;

  public static final int vip_first_comment_user = 2131886709;

  public static final int vip_forever = 2131886710;

  public static final int vip_forever_time_hint = 2131886711;

  /**
   * vip_info_full and vip_info_full_1 are adjacent, at 2131886712 and 2131886713, because a name
   * sorts just before its own extension.
   */
  public static final int vip_info_full = 2131886712;

  public static final int vip_info_full_1 = 2131886713;

  public static final int vip_info_protocol = 2131886714;

  public static final int vip_info_protocol_vip = 2131886715;

  public static final int vip_info_question = 2131886716;

  public static final int vip_info_status = 2131886717;

  public static final int vip_is_pay_success = 2131886718;

  public static final int vip_left_desc = 2131886719;

  public static final int vip_makez_sure_is_pay_success = 2131886720;

  public static final int vip_one_year_vip = 2131886721;

  public static final int vip_open_game_type_arg = 2131886722;

  public static final int vip_open_it = 2131886723;

  /**
   * The six vip_open_vip names run 2131886724 to 2131886729: the bare name, then done, more, plus,
   * unknown_error and update.
   */
  public static final int vip_open_vip = 2131886724;

  public static final int vip_open_vip_done = 2131886725;

  public static final int vip_open_vip_more = 2131886726;

  public static final int vip_open_vip_plus = 2131886727;

  public static final int vip_open_vip_unknown_error = 2131886728;

  public static final int vip_open_vip_update = 2131886729;

  public static final int vip_pay_success = 2131886730;

  public static final int vip_pay_success_not = 2131886731;

  public static final int vip_right_desc = 2131886732;

  public static final int vip_sec_comment_title = 2131886733;

  public static final int vip_sec_comment_user = 2131886734;

  public static final int vip_subscribe_i_have_know = 2131886735;

  public static final int vip_subscribe_tips = 2131886736;

  public static final int vip_subscribe_tips_detail = 2131886737;

  public static final int vip_title_buy_game = 2131886738;

  public static final int vip_title_super_vip = 2131886739;

  public static final int vip_type_forever = 2131886740;

  public static final int vip_type_year_info = 2131886741;

  public static final int vip_unlock_all = 2131886742;

  public static final int vip_unlock_all_power = 2131886743;

  public static final int vip_waiting_for_payment_result = 2131886744;

  /**
   * vip_y30, vip_y45 and vip_y60 close the vip_ run at 2131886745 to 2131886747. The digits inside
   * the names play no part in the values, which only follow name order.
   */
  public static final int vip_y30 = 2131886745;

  public static final int vip_y45 = 2131886746;

  public static final int vip_y60 = 2131886747;

  /**
   * wed is 2131886748, the highest of the seven names fri, mon, sat, sun, thu, tue and wed. In
   * value order they come out fri, mon, sat, sun, thu, tue, wed.
   */
  public static final int wed = 2131886748;

  public static final int woman = 2131886749;

  /**
   * The five x_recycler_ names fill 2131886750 to 2131886754.
   */
  public static final int x_recycler_click_load_more = 2131886750;

  public static final int x_recycler_data_empty = 2131886751;

  public static final int x_recycler_load_error = 2131886752;

  public static final int x_recycler_load_more_message = 2131886753;

  public static final int x_recycler_more_not = 2131886754;

  /**
   * Highest value in the class, at position 675, so 2131886080 + 675 = 2131886755 and the class
   * holds 676 constants. It sits 15596892 below Integer.MAX_VALUE, so every value here is a
   * positive int.
   */
  public static final int yisi_txt = 2131886755;
}
