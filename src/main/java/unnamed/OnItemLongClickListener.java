package unnamed;

import android.view.View;

/**
 * A list row was long-pressed.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
