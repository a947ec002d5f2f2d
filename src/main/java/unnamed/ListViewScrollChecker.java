/*
 * Lets an AutoScrollHelper drive a ListView: the helper asks whether the list can still move
 * vertically, then scrolls it by the y offset through ListViewCompat.
 */
package unnamed;

import android.widget.ListView;

import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewCompat;

/**
 * 判断 ListView 能否滚动，并按偏移滚动列表
 */

public class ListViewScrollChecker extends AutoScrollHelper {

    public final ListView listView;

    public ListViewScrollChecker(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        ListView listView = this.listView;

        final int count = listView.getCount();
        final int childCount = listView.getChildCount();
        if (count == 0) {
            return false;
        } else {
            final int firstPosition = listView.getFirstVisiblePosition();
            // One past the last visible adapter position: a first position of 5 with 4 children
            // gives 9, so a count of 20 still leaves rows below.
            final int lastPosition = firstPosition + childCount;
            if (direction > 0) {
                if (lastPosition < count) {
                    return true;
                } else {
                    // Every row is already on screen, so scrolling down is possible only while the
                    // last child's bottom extends past the list height.
                    final int last = listView.getChildAt(childCount - 1).getBottom();
                    final int end = listView.getHeight();
                    return last > end;
                }
            } else if (direction < 0) {
                if (firstPosition > 0) {
                    return true;
                } else {
                    final int first = listView.getChildAt(0).getTop();
                    return first < 0;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canTargetScrollHorizontally(int i) {
        // Only vertical scrolling is supported, and scrollTargetBy likewise ignores its x offset.
        return false;
    }

    @Override
    public void scrollTargetBy(int x, int y) {
        ListViewCompat.scrollListBy(listView, y);
    }
}
