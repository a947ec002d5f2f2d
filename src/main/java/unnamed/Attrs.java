package unnamed;

/**
 * 属性资源集中类：每个字段复制同名的 R.attr 字段。
 */
public final class Attrs {
    public static final int actionBarStyle = R.attr.actionBarStyle;
}
