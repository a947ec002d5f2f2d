/*
 * Wraps one scrollable child inside a ViewPager2 page and settles which of them gets a touch
 * gesture. Before its first draw it walks up the parents to find the nearest ViewPager2 and keeps
 * it. On each intercepted event it first checks whether the child can scroll along the pager's
 * axis at all. If it can, a down event claims the gesture from all ancestors. Moves past the touch
 * slop then either keep that claim or hand the gesture back, depending on drag direction and
 * whether the child can still scroll that way.
 */
package pro.bravarel.bazi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 解决 ViewPager2 与内部可滚动子 view 的滑动冲突
 */
public class NestedScrollableHost extends FrameLayout {
    public ViewPager2 viewPager;
    /**
     * Minimum drag in pixels, taken from ViewConfiguration, before a move decides who scrolls.
     */
    public int touchSlop = 0;
    public float initialTouchX = 0.0f;
    public float initialTouchY = 0.0f;

    public NestedScrollableHost(Context context) {
        super(context);
        init(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public NestedScrollableHost(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewParent parent = getParent();
                // Stops at the nearest ViewPager2 ancestor; if there is none, viewPager stays null
                // and touch handling does nothing.
                while (parent != null && !(parent instanceof ViewPager2)) {
                    parent = parent.getParent();
                }
                viewPager = (ViewPager2) parent;
                // Removing the listener limits the lookup to one pass; returning false cancels
                // just that draw pass.
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public final boolean canChildScroll(int orientation, float delta) {
        // delta is finger movement, so its sign is flipped: a drag to the right (positive delta)
        // asks whether the child can scroll back toward its start. Child 0 is read, so the host
        // needs a child before touches arrive.
        int direction = (int) -delta;
        View child = getChildAt(0);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return child.canScrollHorizontally(direction);
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            return child.canScrollVertically(direction);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleParentIntercept(e);
        return super.onInterceptTouchEvent(e);
    }

    public final void handleParentIntercept(MotionEvent e) {
        if (viewPager == null) {
            return;
        }
        int orientation = viewPager.getOrientation();
        // 如果子view不能滑动, 不拦截, 上层view就可以滑动
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        // On down, the start point is saved and the ancestors, including the pager, are told not
        // to intercept, so the child holds the gesture until a move decides otherwise.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialTouchX = e.getX();
            initialTouchY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialTouchX;
            float dy = e.getY() - initialTouchY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // 确定主滑动方向
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);

            // Movement along the pager's axis counts half, so a drag is read as along that axis
            // only when it clearly leans that way. Horizontal pager, slop 16: dx 30 and dy 20
            // scale to 15 and 20. The value 20 passes the slop and beats 15, so the drag counts as
            // vertical and ancestors may intercept.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 向上层滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 向子view滑动
                    float delta = isVpHorizontal ? dx : dy;
                    // Along the pager's axis the child keeps the gesture only while it can still
                    // scroll that way. With dx 50 it keeps the gesture while it can scroll back
                    // toward its start; otherwise the pager may take over.
                    if (canChildScroll(orientation, delta)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }
}
