package unnamed;

import android.view.View;

import androidx.transition.TransitionValues;

/**
 * A propagation that records each view's visibility and the on-screen position of its center.
 */
public abstract class VisibilityPropagation extends TransitionPropagation {

    /**
     * Read first in captureValues; the view's current visibility is used only when nothing is
     * stored under this key.
     */
    private static final String PROPNAME_VISIBILITY = "android:visibility:visibility";

    private static final String PROPNAME_VISIBILITY_PROPAGATION_VISIBILITY =
            "android:visibilityPropagation:visibility";
    private static final String PROPNAME_VISIBILITY_PROPAGATION_CENTER =
            "android:visibilityPropagation:center";
    public static final String[] VISIBILITY_PROPAGATION_VALUES = {
            PROPNAME_VISIBILITY_PROPAGATION_VISIBILITY,
            PROPNAME_VISIBILITY_PROPAGATION_CENTER,
    };

    /**
     * Returns one coordinate of the captured view center, or -1 if none was captured.
     *
     * @param values start or end values for the transition.
     * @param index 0 for x, 1 for y.
     */
    public static int getCenterAt(TransitionValues values, int index) {
        if (values == null) {
            return -1;
        }

        int[] centerLocation = (int[]) values.values.get(PROPNAME_VISIBILITY_PROPAGATION_CENTER);
        if (centerLocation == null) {
            return -1;
        }

        // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return centerLocation[index];
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A visibility already stored under the shared key takes precedence over the view's
        // current state.
        Integer visibility = (Integer) transitionValues.values.get(PROPNAME_VISIBILITY);
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY_PROPAGATION_VISIBILITY, visibility);
        // Center is screen position plus rounded translation plus half the size. For example, x
        // 100, translationX 10.4 and width 51 give 100 + 10 + 25 = 135, because integer division
        // drops the odd pixel.
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        loc[0] += Math.round(view.getTranslationX());
        loc[0] += view.getWidth() / 2;
        loc[1] += Math.round(view.getTranslationY());
        loc[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_VISIBILITY_PROPAGATION_CENTER, loc);
    }

    /**
     * Extracts the captured visibility from a TransitionValues object.
     *
     * @param values The TransitionValues from which the visibility should be
     *               obtained.
     * @return The captured visibility, or {@link View#GONE View.GONE} if values is null
     * or no visibility has been captured.
     */
    public int getViewVisibility(TransitionValues values) {
        // Missing data counts as GONE, so an uncaptured view is treated as not shown.
        if (values == null) {
            return View.GONE;
        }

        Integer visibility = (Integer) values.values.get(PROPNAME_VISIBILITY_PROPAGATION_VISIBILITY);
        if (visibility == null) {
            return View.GONE;
        }

        return visibility;
    }

    /**
     * @return An array of String that matches the property keys stored in
     * TransitionValues by this propagation.
     */
    @Override
    public String[] getPropagationProperties() {
        return VISIBILITY_PROPAGATION_VALUES;
    }

    /**
     * @param values start or end values for the transition.
     * @return The captured x coordinate of the view center, or -1 if none.
     */
    public int getViewX(TransitionValues values) {
        return getCenterAt(values, 0);
    }

    /**
     * @param values start or end values for the transition.
     * @return The captured y coordinate of the view center, or -1 if none.
     */
    public int getViewY(TransitionValues values) {
        return getCenterAt(values, 1);
    }
}
