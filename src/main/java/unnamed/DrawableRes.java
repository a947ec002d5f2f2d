package unnamed;

/**
 * 图片资源集中类。
 */
public final class DrawableRes {
    /**
     * Generated resource ID of type 0x08. It must match the compiled resource table.
     */
    public static final int abc_vector_test = 0x7f080077;

    /**
     * Bitmaps for the notice checkbox of SystemDialogFragment; their numbers are not known, so they
     * copy R.
     */
    public static final int one_key_login_checkbox = R.drawable.one_key_login_checkbox;
    public static final int one_key_login_checkbox_uncheck_light = R.drawable.one_key_login_checkbox_uncheck_light;
}
