/*
 * Holds layout resource ids as constants, each equal to the R.layout field of the same name.
 * Because each constant names its R field directly, a layout missing from resources stops this
 * class from compiling.
 */
package unnamed;

/**
 * 布局资源集中类：每个字段复制同名的 R.layout 字段。
 */
public final class AppLayouts {
    public static final int activity_smslogin = R.layout.activity_smslogin;
    public static final int activity_vibrator_game = R.layout.activity_vibrator_game;
    public static final int activity_vibrator_test = R.layout.activity_vibrator_test;
    public static final int fragment_home_setting = R.layout.fragment_home_setting;
    public static final int fragment_user_protocol_dialog = R.layout.fragment_user_protocol_dialog;
    public static final int item_city = R.layout.item_city;
    public static final int item_record = R.layout.item_record;
    public static final int item_record_tag = R.layout.item_record_tag;
    public static final int record_fragment = R.layout.record_fragment;
}
