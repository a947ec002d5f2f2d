/*
 * Groups framework attribute ids into int arrays, one per kind of transition element such as
 * animator basics, fade, scene manager, path motion, slide and targets; the arrays hold ids only,
 * so code indexing into an array depends on the order of its ids.
 */
package unnamed;

import android.annotation.SuppressLint;

/**
 * InlinedApi is suppressed because several ids are constants from newer platform levels, inlined
 * into this class at compile time.
 */
@SuppressLint({"InlinedApi"})
public class TransitionAttrs {
    public static final int[] ANIMATOR_ATTRS = {android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startDelay, android.R.attr.matchOrder};
    public static final int[] CHANGE_BOUNDS_ATTRS = {android.R.attr.resizeClip};
    public static final int[] FADE_ATTRS = {android.R.attr.fadingMode};
    public static final int[] MANAGER_ATTRS = {android.R.attr.fromScene, android.R.attr.toScene, android.R.attr.transition};
    public static final int[] PATH_MOTION_ATTRS = {android.R.attr.minimumHorizontalAngle, android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle};
    public static final int[] PATTERN_PATH_ATTRS = {android.R.attr.patternPathData};
    public static final int[] SET_ORDERING_ATTRS = {android.R.attr.transitionOrdering};
    public static final int[] SLIDE_ATTRS = {android.R.attr.slideEdge};
    public static final int[] TARGET_ATTRS = {android.R.attr.targetClass, android.R.attr.targetId, android.R.attr.excludeId,
            android.R.attr.excludeClass, android.R.attr.targetName, android.R.attr.excludeName};
    public static final int[] REPARENT_ATTRS = {android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    public static final int[] VISIBILITY_MODE_ATTRS = {android.R.attr.transitionVisibilityMode};
}
