package unnamed;

/**
 * 布局资源集中类：每个字段复制同名的 R.layout 字段。
 */
public final class DateItemRes {
    public static final int item_date = R.layout.item_date;
}
