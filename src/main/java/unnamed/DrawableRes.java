package unnamed;

/**
 * 图片资源集中类。
 */
public final class DrawableRes {
    /**
     * Generated resource ID of type 0x08. It must match the compiled resource table.
     */
    public static final int abc_vector_test = 0x7f080077;
}
