/*
 * Image view that draws its content rotated by angle around its centre, using the size cached in
 * onMeasure, and can tilt a separate needle image into a fixed pose.
 */
package pro.bravarel.bazi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

@SuppressLint("ViewConstructor")
public class RotateAnimator extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Degrees, applied about the view centre; a new value shows on the next draw.
     */
    public float angle = 0;
    public float mWHeight, mWidth;
    public ImageView needle;

    @Override
    public void onDraw(Canvas canvas) {
        canvas.rotate(angle, mWidth / 2, mWHeight / 2);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    /**
     * needle must be assigned before this call. It turns the needle by -35° about a point 10%
     * across and 15% down its own size, and the 1 ms duration with fillAfter makes it jump to that
     * pose and hold it.
     */
    public void set_Needle() {
        RotateAnimation animation = new RotateAnimation(0, -35.0F,
                Animation.RELATIVE_TO_SELF,
                (float) 0.10, Animation.RELATIVE_TO_SELF, (float) 0.15);
        animation.setDuration(1);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        animation.setStartOffset(0);
        needle.startAnimation(animation);
    }

    protected RotateAnimator() {
        super(null);
    }

    public RotateAnimator(Context context) {
        super(context);
    }

    public RotateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
