/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a fixed time
 * per pixel, giving slower smooth scrolls than the default.
 */
package pro.bravarel.bazi.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //放慢平滑滚动速度
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 150 over the screen density, six times the default
                // LinearSmoothScroller value of 25, so at 480 dpi one pixel takes about 0.31 ms
                // and 1000 px about 312 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };
        // startSmoothScroll stops any smooth scroll already running before starting this one.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
