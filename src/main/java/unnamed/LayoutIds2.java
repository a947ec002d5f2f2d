/*
 * Gathers 31 layout ids as constants so code can name them through this class; each value is the
 * same int as the generated R.layout field of the same name, so either can be passed to an
 * inflater or compared with the other. The fields are kept in alphabetical order of layout name. A
 * layout that code needs through this class must be added here, and renaming or deleting a layout
 * file stops this class from compiling, because the R.layout field it copies no longer exists.
 */
package unnamed;

/**
 * 布局资源集中类：每个字段复制同名的 R.layout 字段。
 */
public final class LayoutIds2 {
    public static final int activity_edit_user_info = R.layout.activity_edit_user_info;
    public static final int activity_full_game = R.layout.activity_full_game;
    public static final int activity_full_web_view = R.layout.activity_full_web_view;
    public static final int activity_inner_web_view = R.layout.activity_inner_web_view;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_real_name = R.layout.activity_real_name;
    public static final int basic_base_layout_custom_toast = R.layout.basic_base_layout_custom_toast;
    public static final int choice_user_activity = R.layout.choice_user_activity;
    public static final int combine_item_layout = R.layout.combine_item_layout;
    public static final int combine_layout = R.layout.combine_layout;
    public static final int delete_popup_window = R.layout.delete_popup_window;
    public static final int diy_srl_classics_header = R.layout.diy_srl_classics_header;
    public static final int fragment_home_game = R.layout.fragment_home_game;
    public static final int fragment_vip_super_vip = R.layout.fragment_vip_super_vip;
    public static final int group_item_layout = R.layout.group_item_layout;
    public static final int item_home_banner_item = R.layout.item_home_banner_item;
    public static final int item_home_banner_item_v2 = R.layout.item_home_banner_item_v2;
    public static final int item_image_check = R.layout.item_image_check;
    public static final int item_record_type0 = R.layout.item_record_type0;
    public static final int item_record_type1_2 = R.layout.item_record_type1_2;
    public static final int item_record_type3_6 = R.layout.item_record_type3_6;
    public static final int item_record_type4_5 = R.layout.item_record_type4_5;
    public static final int item_sub_lobby_button_list = R.layout.item_sub_lobby_button_list;
    public static final int item_sub_lobby_game_list = R.layout.item_sub_lobby_game_list;
    public static final int item_text_check = R.layout.item_text_check;
    public static final int item_vip_power = R.layout.item_vip_power;
    public static final int pannel_info_layout = R.layout.pannel_info_layout;
    public static final int player_button_first_click_tips = R.layout.player_button_first_click_tips;
    public static final int player_custom_view = R.layout.player_custom_view;
    public static final int record_item_layout = R.layout.record_item_layout;
    public static final int user_list_fragment = R.layout.user_list_fragment;
}
