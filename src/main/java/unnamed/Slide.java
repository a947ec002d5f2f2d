/*
 * Computes per-view start delays for a slide transition so views stagger by how far they sit from
 * the epicenter along the slide. getStartDelay picks start or end values, finds the scene root's
 * screen bounds and epicenter, gets a distance from calculateDistance and divides it by
 * getOrientationSize before scaling the duration. gravity and speedFactor are public fields read
 * on every call, so changing them affects later delays.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class Slide extends VisibilityPropagation {
    /**
     * Divides the delay, so larger values shorten the stagger.
     */
    public float speedFactor = 3.0f;

    public int gravity = Gravity.BOTTOM; // 默认从底部滑入

    /**
     * Horizontal gravities measure along the width, all others along the height.
     */
    public final int getOrientationSize(ViewGroup sceneRoot) {
        return (gravity == Gravity.LEFT || gravity == Gravity.START ||
                gravity == Gravity.RIGHT || gravity == Gravity.END) ?
                sceneRoot.getWidth() : sceneRoot.getHeight();
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition,
                              TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) return 0;

        Rect epicenter = transition.getEpicenter();
        // A disappearing view uses its start values and a negative sign; a view that was not
        // visible and has end values switches to those and a positive sign.
        int direction = -1;
        TransitionValues values = startValues;
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            values = endValues;
            direction = 1;
        }

        int viewX = getViewX(values);
        int viewY = getViewY(values);

        final int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // Root bounds are its screen position shifted by its translation.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();

        int epicenterX, epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter the root's centre is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }

        float distanceFraction = (float) calculateDistance(sceneRoot,
                viewX, viewY, epicenterX, epicenterY,
                left, top, right, bottom) / getOrientationSize(sceneRoot);

        long duration = transition.getDuration();
        // A negative duration means unset, so 300 ms is used instead.
        if (duration < 0) duration = 300; // ms
        // Example: duration 300, speedFactor 3, fraction 0.5, direction -1 gives -300 / 3 * 0.5 =
        // -50.
        return Math.round(direction * duration / speedFactor * distanceFraction);
    }

    public final int calculateDistance(View sceneRoot, int viewX, int viewY, int epicenterX, int epicenterY,
                                       int left, int top, int right, int bottom) {
        int distance = 0;
        int gravityLocal = gravity;
        // resolve relative gravity against the layout direction
        if (gravityLocal == Gravity.START) {
            gravityLocal = (ViewCompat.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL) ? Gravity.RIGHT : Gravity.LEFT;
        } else if (gravityLocal == Gravity.END) {
            gravityLocal = (ViewCompat.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL) ? Gravity.LEFT : Gravity.RIGHT;
        }

        switch (gravityLocal) {
            // Distance from the opposite edge plus the cross-axis offset: right 1000, viewX 200,
            // epicenterY 500, viewY 300 gives 800 + 200 = 1000.
            case Gravity.LEFT: distance = right - viewX + Math.abs(epicenterY - viewY); break;
            case Gravity.RIGHT: distance = viewX - left + Math.abs(epicenterY - viewY); break;
            case Gravity.TOP: distance = bottom - viewY + Math.abs(epicenterX - viewX); break;
            case Gravity.BOTTOM: distance = viewY - top + Math.abs(epicenterX - viewX); break;
        }
        // A gravity outside the four cases leaves 0.
        return distance;
    }

    public void setGravity(int gravity) { this.gravity = gravity; }
}
