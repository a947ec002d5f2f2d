/*
 * Holds eight drawable resource ids, each equal to the R.drawable field of the same name, so code
 * can take them all from this one class.
 */
package unnamed;

/**
 * 图片资源集中类：每个字段复制同名的 R.drawable 字段。
 */
public final class DrawableRes2 {
    public static final int bg_b2955d_43 = R.drawable.bg_b2955d_43;
    public static final int bg_home = R.drawable.bg_home;
    public static final int home_bg = R.drawable.home_bg;
    public static final int ic_female = R.drawable.ic_female;
    public static final int ic_female_gray = R.drawable.ic_female_gray;
    public static final int ic_male = R.drawable.ic_male;
    public static final int ic_male_gray = R.drawable.ic_male_gray;
    public static final int user_avatar_default = R.drawable.user_avatar_default;
}
