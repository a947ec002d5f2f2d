/*
 * Copies the custom_picker_date attribute array and its eight attribute indices from R.styleable
 * under one class.
 */
package unnamed;

/**
 * 属性集资源集中类：每个字段复制同名的 R.styleable 字段。
 */
public final class StyleableRes {
    /**
     * Array for obtainStyledAttributes; each index below points into the TypedArray obtained with
     * it, as the repeated prefix in each name records.
     */
    public static final int[] custom_picker_date = R.styleable.custom_picker_date;
    public static final int custom_picker_date_custom_picker_date_bg_color = R.styleable.custom_picker_date_custom_picker_date_bg_color;
    public static final int custom_picker_date_custom_picker_date_item_color = R.styleable.custom_picker_date_custom_picker_date_item_color;
    public static final int custom_picker_date_custom_picker_date_item_height = R.styleable.custom_picker_date_custom_picker_date_item_height;
    public static final int custom_picker_date_custom_picker_date_item_selected_color = R.styleable.custom_picker_date_custom_picker_date_item_selected_color;
    public static final int custom_picker_date_custom_picker_date_item_size = R.styleable.custom_picker_date_custom_picker_date_item_size;
    public static final int custom_picker_date_custom_picker_date_item_width = R.styleable.custom_picker_date_custom_picker_date_item_width;
    public static final int custom_picker_date_custom_picker_date_selected_item_size = R.styleable.custom_picker_date_custom_picker_date_selected_item_size;
    public static final int custom_picker_date_custom_picker_date_visible_count = R.styleable.custom_picker_date_custom_picker_date_visible_count;
}
