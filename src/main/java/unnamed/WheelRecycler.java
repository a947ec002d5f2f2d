/*
 * Pools the item views a WheelView scrolls away so they can be reused. recycleOutOfRange strips
 * LinearLayout children whose item index lies outside a VisibleRange and passes each to
 * recycleView. recycleView files a view in cachedEmptyViews for an out-of-adapter index on a
 * non-cyclic wheel, and in cachedViews otherwise. getCachedView and getEmptyView hand views back
 * oldest first.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {
    public List<View> cachedEmptyViews;
    public List<View> cachedViews;
    public WheelView wheelView;

    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Creates a pool on first use, so both fields stay null until something is recycled.
     */
    public final List<View> addScrapView(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<>();
        }
        list.add(view);
        return list;
    }

    public void clearAll() {
        List<View> list;
        List<View> list2 = this.cachedViews;
        if (list2 != null) {
            list2.clear();
        }
        if (this.cachedEmptyViews != null && (list = this.cachedEmptyViews) != null) {
            list.clear();
        }
    }

    /**
     * Takes from the front, so views come back in the order they were recycled; returns null for a
     * missing or empty pool.
     */
    public final View removeFirstView(List<View> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        View view = list.get(0);
        list.remove(0);
        return view;
    }

    /**
     * Child i3 maps to item index i2, counting up from i. A removed child's slot is taken by the
     * next child, so i3 advances only on kept views. Only removals at the front move the returned
     * first index: with i 5 and a range starting at 6, child 0 is removed and 6 is returned.
     */
    public int recycleOutOfRange(LinearLayout linearLayout, int i, VisibleRange range) {
        int i2 = i;
        int i3 = 0;
        while (i3 < linearLayout.getChildCount()) {
            if (!range.contains(i2)) {
                recycleView(linearLayout.getChildAt(i3), i2);
                linearLayout.removeViewAt(i3);
                if (i3 == 0) {
                    i++;
                }
            } else {
                i3++;
            }
            i2++;
        }
        return i;
    }

    public final void recycleView(View view, int i) {
        int itemsCount = this.wheelView.getViewAdapter().getItemsCount();
        // Out-of-adapter indexes go to the empty pool unless wheelView.isCyclic() holds.
        if ((i < 0 || i >= itemsCount) && !this.wheelView.isCyclic()) {
            this.cachedEmptyViews = addScrapView(view, this.cachedEmptyViews);
            return;
        }
        while (i < 0) {
            i += itemsCount;
        }
        int i2 = i % itemsCount;
        this.cachedViews = addScrapView(view, this.cachedViews);
    }

    public View getEmptyView() {
        return removeFirstView(this.cachedEmptyViews);
    }

    public View getCachedView() {
        return removeFirstView(this.cachedViews);
    }
}
