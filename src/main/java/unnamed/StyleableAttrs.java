/*
 * Copies the CircleProgress attribute array and its attribute indices from R.styleable, so view
 * code reads them all through one class.
 */
package unnamed;

/**
 * 属性集资源集中类：每个字段复制同名的 R.styleable 字段。
 */
public final class StyleableAttrs {
    /**
     * The array to pass to obtainStyledAttributes when reading a CircleProgress from XML
     * attributes.
     */
    public static final int[] CircleProgress = R.styleable.CircleProgress;
    /**
     * Each CircleProgress_ value is the position of its attribute inside that array, used as the
     * index into the TypedArray obtained with it; reading with an index from another styleable
     * array reads an unrelated attribute.
     */
    public static final int CircleProgress_decimalPointLength = R.styleable.CircleProgress_decimalPointLength;
    public static final int CircleProgress_disableAngle = R.styleable.CircleProgress_disableAngle;
    public static final int CircleProgress_duration = R.styleable.CircleProgress_duration;
    public static final int CircleProgress_isClockwise = R.styleable.CircleProgress_isClockwise;
    public static final int CircleProgress_isDecimal = R.styleable.CircleProgress_isDecimal;
    public static final int CircleProgress_isRound = R.styleable.CircleProgress_isRound;
    public static final int CircleProgress_isShowPercentText = R.styleable.CircleProgress_isShowPercentText;
    public static final int CircleProgress_maxProgress = R.styleable.CircleProgress_maxProgress;
    public static final int CircleProgress_neiYuanColor = R.styleable.CircleProgress_neiYuanColor;
    public static final int CircleProgress_progress = R.styleable.CircleProgress_progress;
    public static final int CircleProgress_ringColor = R.styleable.CircleProgress_ringColor;
    public static final int CircleProgress_ringProgressColor = R.styleable.CircleProgress_ringProgressColor;
    public static final int CircleProgress_ringRadius = R.styleable.CircleProgress_ringRadius;
    public static final int CircleProgress_ringWidth = R.styleable.CircleProgress_ringWidth;
    public static final int CircleProgress_startAngle = R.styleable.CircleProgress_startAngle;
    public static final int CircleProgress_textColor = R.styleable.CircleProgress_textColor;
    public static final int CircleProgress_textSize = R.styleable.CircleProgress_textSize;
    public static final int CircleProgress_useAnimation = R.styleable.CircleProgress_useAnimation;
}
