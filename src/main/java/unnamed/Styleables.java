/*
 * Copies two attribute groups from R.styleable: ActionBar with a single height index, and
 * ClassicsHeader with twenty-two indices, each group being an int[] followed by indices into that
 * array.
 */
package unnamed;

/**
 * 属性集资源集中类：每个字段复制同名的 R.styleable 字段。
 */
public final class Styleables {
    /**
     * Pass this array to obtainStyledAttributes and read the result only with ActionBar_height.
     */
    public static final int[] ActionBar = R.styleable.ActionBar;
    public static final int ActionBar_height = R.styleable.ActionBar_height;
    /**
     * A TypedArray obtained with this array must be read with ClassicsHeader_ indices only; an
     * index from the ActionBar group would pick an unrelated slot.
     */
    public static final int[] ClassicsHeader = R.styleable.ClassicsHeader;
    public static final int ClassicsHeader_srlAccentColor = R.styleable.ClassicsHeader_srlAccentColor;
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = R.styleable.ClassicsHeader_srlClassicsSpinnerStyle;
    public static final int ClassicsHeader_srlDrawableArrow = R.styleable.ClassicsHeader_srlDrawableArrow;
    public static final int ClassicsHeader_srlDrawableArrowSize = R.styleable.ClassicsHeader_srlDrawableArrowSize;
    public static final int ClassicsHeader_srlDrawableMarginRight = R.styleable.ClassicsHeader_srlDrawableMarginRight;
    public static final int ClassicsHeader_srlDrawableProgress = R.styleable.ClassicsHeader_srlDrawableProgress;
    public static final int ClassicsHeader_srlDrawableProgressSize = R.styleable.ClassicsHeader_srlDrawableProgressSize;
    public static final int ClassicsHeader_srlDrawableSize = R.styleable.ClassicsHeader_srlDrawableSize;
    public static final int ClassicsHeader_srlEnableLastTime = R.styleable.ClassicsHeader_srlEnableLastTime;
    public static final int ClassicsHeader_srlFinishDuration = R.styleable.ClassicsHeader_srlFinishDuration;
    public static final int ClassicsHeader_srlPrimaryColor = R.styleable.ClassicsHeader_srlPrimaryColor;
    public static final int ClassicsHeader_srlTextFailed = R.styleable.ClassicsHeader_srlTextFailed;
    public static final int ClassicsHeader_srlTextFinish = R.styleable.ClassicsHeader_srlTextFinish;
    public static final int ClassicsHeader_srlTextLoading = R.styleable.ClassicsHeader_srlTextLoading;
    public static final int ClassicsHeader_srlTextPulling = R.styleable.ClassicsHeader_srlTextPulling;
    public static final int ClassicsHeader_srlTextRefreshing = R.styleable.ClassicsHeader_srlTextRefreshing;
    public static final int ClassicsHeader_srlTextRelease = R.styleable.ClassicsHeader_srlTextRelease;
    public static final int ClassicsHeader_srlTextSecondary = R.styleable.ClassicsHeader_srlTextSecondary;
    public static final int ClassicsHeader_srlTextSizeTime = R.styleable.ClassicsHeader_srlTextSizeTime;
    public static final int ClassicsHeader_srlTextSizeTitle = R.styleable.ClassicsHeader_srlTextSizeTitle;
    public static final int ClassicsHeader_srlTextTimeMarginTop = R.styleable.ClassicsHeader_srlTextTimeMarginTop;
    public static final int ClassicsHeader_srlTextUpdate = R.styleable.ClassicsHeader_srlTextUpdate;
}
