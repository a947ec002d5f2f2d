/*
 * Base binder for list rows with a fixed layout. It sets the title from getTitle, picks a text
 * color from the highlight or the normal hook, and then hands the icon view to loadIcon.
 * Subclasses supply getTitle and may override the hooks; by default no row is highlighted and no
 * icon is loaded.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ListItemBinder<DATA> extends BaseListBinder<DATA> {

  @Override
  public int getLayoutId() {
    return LayoutRes.ui_list_normal_item;
  }

  @Override
  public void bind(BaseListBinder.ListItemHolder holder, final int position, final DATA data) {
    TextView title = (TextView) holder.findView(ViewIds.item_name);
    ImageView icon = (ImageView) holder.findView(ViewIds.icon_iv);
    title.setText(getTitle(data));
    if (isHighlighted(position, data)) {
      int color = getHighlightColor(holder, data);
      // A color of 0 leaves the current text color unchanged.
      if (color != 0) {
        title.setTextColor(color);
      }
    } else {
      int color = getNormalColor(holder, data);
      if (color != 0) {
        title.setTextColor(color);
      }
    }
    loadIcon(icon, data);
  }

  public boolean isHighlighted(int pos, DATA data) {
    return false;
  }

  public abstract CharSequence getTitle(DATA data);

  public void loadIcon(ImageView imageView, DATA data) {
  }

  public int getNormalColor(BaseListBinder.ListItemHolder holder, DATA data) {
    return AppContextHolder.get().getColor(ColorRes.text_t4_color_light);
  }

  public int getHighlightColor(BaseListBinder.ListItemHolder holder, DATA data) {
    return Color.parseColor("#21DB9E");
  }
}
