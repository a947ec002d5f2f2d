/*
 * Moves a dragged or swiped RecyclerView item by translation. While the user is actively
 * interacting with it, its elevation is raised one unit above every other child. The original
 * elevation is kept in a view tag under ViewIds.item_touch_helper_previous_elevation. clearView
 * restores it from there, removes the tag and zeroes the translation, so the view is ready for
 * reuse.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchUiUtil implements ItemTouchUIUtil {
    public static final ItemTouchUIUtil INSTANCE = new ItemTouchUiUtil();

    /**
     * Returns the highest elevation among the other children, or 0 when there are none. For
     * example, siblings at 2 and 6 give 6, so onDraw raises the item to 7.
     */
    public static float getMaxElevation(RecyclerView recyclerView, View view) {
        int childCount = recyclerView.getChildCount();
        float f = 0.0f;
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            if (childAt != view) {
                float elevation = androidx.core.view.ViewCompat.getElevation(childAt);
                if (elevation > f) {
                    f = elevation;
                }
            }
        }
        return f;
    }

    @Override
    public void clearView(View view) {
        int i = ViewIds.item_touch_helper_previous_elevation;
        Object tag = view.getTag(i);
        // The tag is restored only when it holds a Float, and it is cleared either way so the next
        // interaction saves afresh.
        if (tag instanceof Float) {
            androidx.core.view.ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(i, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
        if (z) {
            int i2 = ViewIds.item_touch_helper_previous_elevation;
            // The elevation is saved only on the first active frame, because later frames find the
            // tag set. This keeps the stored value from being overwritten by the raised elevation.
            if (view.getTag(i2) == null) {
                Float valueOf = Float.valueOf(androidx.core.view.ViewCompat.getElevation(view));
                androidx.core.view.ViewCompat.setElevation(view, getMaxElevation(recyclerView, view) + 1.0f);
                view.setTag(i2, valueOf);
            }
        }
        view.setTranslationX(f);
        view.setTranslationY(f2);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z) {
    }

    @Override
    public void onSelected(View view) {
    }
}
