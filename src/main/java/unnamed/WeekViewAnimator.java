/*
 * Moves a WeekView's selection highlight from one item to another over 240 ms with an overshoot.
 * The call order is startAnimation, which calls setup to fix the calendar and the start and end x,
 * then startAnimator. The class listens to its own animator. Each frame invalidates the view, and
 * the end clears the view's mSelectionAnimation. While isRunning is true, drawAnimation paints the
 * selection at the interpolated x.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class WeekViewAnimator extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
   public ValueAnimator animator;
   public Calendar calendar;
   public float endX = 0.0F;
   public float endY = 0.0F;
   public WeekView weekView;
   public float startX = 0.0F;
   public float startY = 0.0F;

   /**
    * cancel() still reports the end to this listener before the listeners are removed, so
    * onAnimationEnd runs and clears mSelectionAnimation.
    */
   public void cancelAnimator() {
      ValueAnimator current = this.animator;
      if (current != null) {
         current.cancel();
         this.animator.removeUpdateListener(this);
         this.animator.removeListener(this);
      }

      this.animator = null;
   }

   public void drawAnimation(WeekView view, Canvas canvas) {
      if (this.isRunning()) {
         // OvershootInterpolator can push the fraction past 1 before it settles. With startX 20,
         // endX 220 and fraction 1.1, x is 240, and the int cast truncates it.
         float fraction = (Float)this.animator.getAnimatedValue();
         float start = this.startX;
         float end = this.endX;
         view.onDrawSelected(canvas, this.calendar, (int)(start + (end - start) * fraction), true);
      }
   }

   public boolean isRunning() {
      ValueAnimator current = this.animator;
      // isStarted stays true from start() until the animation ends or is cancelled.
      return current != null && current.isStarted();
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      WeekView view = this.weekView;
      if (view != null) {
         view.mSelectionAnimation = null;
      }
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      View view = this.weekView;
      if (view != null) {
         // Forces a redraw on every frame so the new animated fraction gets painted.
         view.invalidate();
      }
   }

   /**
    * toIndex must be a valid index into mItems. For example, index 2 with mItemWidth 100 and
    * getCalendarPadding() 20 gives an x of 220.
    */
   public void setup(WeekView view, int fromIndex, int toIndex) {
      this.weekView = view;
      this.calendar = view.mItems.get(toIndex);
      this.startX = fromIndex * view.mItemWidth + view.mDelegate.getCalendarPadding();
      this.startY = view.mItemHeight * 0.0F;
      this.endX = toIndex * view.mItemWidth + view.mDelegate.getCalendarPadding();
      this.endY = view.mItemHeight * 0.0F;
   }

   public void startAnimation(WeekView view, int fromIndex, int toIndex) {
      this.setup(view, fromIndex, toIndex);
      this.startAnimator();
   }

   public void startAnimator() {
      // Any earlier animation is cancelled first, so only one animator ever drives the view.
      this.cancelAnimator();
      // The 0 to 1 range is read as the interpolation fraction in drawAnimation.
      this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
      this.animator.addUpdateListener(this);
      this.animator.addListener(this);
      this.animator.setInterpolator(new OvershootInterpolator());
      this.animator.setDuration(240L);
      this.animator.start();
   }
}
