/*
 * Claims each gesture at the intercept stage and then consumes every event, whatever children the
 * layout holds.
 */
package pro.bravarel.bazi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * FrameLayout that takes every touch itself: children never see them and nothing passes through
 * to views below.
 */
public class NoTouchFrameLayout extends FrameLayout {

    public NoTouchFrameLayout(Context context) {
        super(context);
    }

    public NoTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, ACTION_DOWN included, sends the whole gesture to
        // onTouchEvent and none of it to the children.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is never called, so performClick is never reached and click listeners
        // set on this layout do not fire.
        return true;
    }
}
