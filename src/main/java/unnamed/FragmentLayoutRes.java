/*
 * Holds one layout id, equal to R.layout.fragment_type_video.
 */
package unnamed;

/**
 * 布局资源集中类：每个字段复制同名的 R.layout 字段。
 */
public final class FragmentLayoutRes {
    public static final int fragment_type_video = R.layout.fragment_type_video;
}
