/*
 * Lets a nested-scrolling child notify its parent without knowing which nested scrolling
 * interfaces that parent implements. Each scroll method checks the parent with instanceof and
 * picks the richest matching overload, otherwise falling back to the plain ViewParent method
 * through Api21Impl. A fallback that throws AbstractMethodError, raised when the parent class
 * lacks the method at run time, is logged under the tag ViewParentCompat and treated as a refusal:
 * boolean methods return false and void methods do nothing more. Fling calls skip the instanceof
 * checks and always use the ViewParent methods.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;

/**
 * Forwards nested scroll and fling calls to a ViewParent. Parents implementing
 * NestedScrollingParent2 get every call along with its type. Other parents only receive type 0
 * calls, through the plain ViewParent methods.
 */
public final class ViewParentCompat {
    /**
     * Fling calls carry no type, so every parent is reached through its ViewParent method;
     * consumed tells the parent whether the child already used the fling.
     */
    public static boolean onNestedFling(final ViewParent viewParent, final View target, final float vx, final float vy, final boolean consumed) {
        try {
            return ViewParentCompat.Api21Impl.onNestedFling(viewParent, target, vx, vy, consumed);
        }
        catch (AbstractMethodError abstractMethodError) {
            final StringBuilder sb = new StringBuilder();
            sb.append("ViewParent ");
            sb.append(viewParent);
            sb.append(" does not implement interface method onNestedFling");
            Log.e("ViewParentCompat", sb.toString(), (Throwable)abstractMethodError);
            // Returning false makes a parent without the method look as if it did not consume the
            // fling.
            return false;
        }
    }
    
    /**
     * Asks the parent before the child flings; a true result means the parent consumed the fling.
     */
    public static boolean onNestedPreFling(final ViewParent viewParent, final View target, final float vx, final float vy) {
        try {
            return ViewParentCompat.Api21Impl.onNestedPreFling(viewParent, target, vx, vy);
        }
        catch (AbstractMethodError abstractMethodError) {
            final StringBuilder sb = new StringBuilder();
            sb.append("ViewParent ");
            sb.append(viewParent);
            sb.append(" does not implement interface method onNestedPreFling");
            Log.e("ViewParentCompat", sb.toString(), (Throwable)abstractMethodError);
            // False here reports the fling as not consumed by the parent.
            return false;
        }
    }
    
    /**
     * For a parent that is not NestedScrollingParent2 and a type other than 0, nothing is called
     * and consumed stays exactly as the caller passed it.
     */
    public static void onNestedPreScroll(final ViewParent viewParent, final View target, final int dx, final int dy, final int[] consumed, final int type) {
        if (viewParent instanceof NestedScrollingParent2) {
            ((NestedScrollingParent2)viewParent).onNestedPreScroll(target, dx, dy, consumed, type);
        }
        else if (type == 0) {
            try {
                ViewParentCompat.Api21Impl.onNestedPreScroll(viewParent, target, dx, dy, consumed);
            }
            catch (AbstractMethodError abstractMethodError) {
                final StringBuilder sb = new StringBuilder();
                sb.append("ViewParent ");
                sb.append(viewParent);
                sb.append(" does not implement interface method onNestedPreScroll");
                // On failure consumed is left unchanged, so the parent counts as having consumed
                // none of dx and dy.
                Log.e("ViewParentCompat", sb.toString(), (Throwable)abstractMethodError);
            }
        }
    }
    
    /**
     * consumed must hold at least two ints, index 0 for x and 1 for y; this method adds to them
     * rather than overwriting.
     */
    public static void onNestedScroll(final ViewParent viewParent, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int type, final int[] consumed) {
        // Only NestedScrollingParent3 fills consumed itself; every other path adds the whole
        // unconsumed distance.
        if (viewParent instanceof NestedScrollingParent3) {
            ((NestedScrollingParent3)viewParent).onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
        else {
            // Parents without a consumed array are assumed to take the whole unconsumed distance
            consumed[0] += dxUnconsumed;
            // For example, consumed {0, 0} with dxUnconsumed 5 and dyUnconsumed -3 becomes {5,
            // -3}, and this happens even when the parent is skipped below because type is not 0.
            consumed[1] += dyUnconsumed;
            if (viewParent instanceof NestedScrollingParent2) {
                ((NestedScrollingParent2)viewParent).onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            }
            else if (type == 0) {
                try {
                    ViewParentCompat.Api21Impl.onNestedScroll(viewParent, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                }
                catch (AbstractMethodError abstractMethodError) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("ViewParent ");
                    sb.append(viewParent);
                    sb.append(" does not implement interface method onNestedScroll");
                    // The totals already added to consumed stay in place even though this call
                    // failed.
                    Log.e("ViewParentCompat", sb.toString(), (Throwable)abstractMethodError);
                }
            }
        }
    }
    
    /**
     * A parent that is not NestedScrollingParent2 can only accept a type 0 scroll; for any other
     * type this returns false without asking it.
     */
    public static boolean onStartNestedScroll(final ViewParent viewParent, final View child, final View target, final int axes, final int type) {
        if (viewParent instanceof NestedScrollingParent2) {
            return ((NestedScrollingParent2)viewParent).onStartNestedScroll(child, target, axes, type);
        }
        if (type == 0) {
            try {
                return ViewParentCompat.Api21Impl.onStartNestedScroll(viewParent, child, target, axes);
            }
            catch (AbstractMethodError abstractMethodError) {
                final StringBuilder sb = new StringBuilder();
                sb.append("ViewParent ");
                sb.append(viewParent);
                sb.append(" does not implement interface method onStartNestedScroll");
                Log.e("ViewParentCompat", sb.toString(), (Throwable)abstractMethodError);
                // A parent lacking the method counts as declining the scroll.
                return false;
            }
        }
        return false;
    }
    
    /**
     * Follows an onStartNestedScroll that returned true; dispatch matches onNestedPreScroll, with
     * the type given only to NestedScrollingParent2 parents.
     */
    public static void onNestedScrollAccepted(final ViewParent viewParent, final View child, final View target, final int axes, final int type) {
        if (viewParent instanceof NestedScrollingParent2) {
            ((NestedScrollingParent2)viewParent).onNestedScrollAccepted(child, target, axes, type);
        }
        else if (type == 0) {
            try {
                ViewParentCompat.Api21Impl.onNestedScrollAccepted(viewParent, child, target, axes);
            }
            catch (AbstractMethodError abstractMethodError) {
                final StringBuilder sb = new StringBuilder();
                sb.append("ViewParent ");
                sb.append(viewParent);
                sb.append(" does not implement interface method onNestedScrollAccepted");
                Log.e("ViewParentCompat", sb.toString(), (Throwable)abstractMethodError);
            }
        }
    }
    
    /**
     * Ends the scroll of the given type; a NestedScrollingParent2 parent can tell the types apart,
     * while other parents only hear the end of a type 0 scroll.
     */
    public static void onStopNestedScroll(final ViewParent viewParent, final View target, final int type) {
        if (viewParent instanceof NestedScrollingParent2) {
            ((NestedScrollingParent2)viewParent).onStopNestedScroll(target, type);
        }
        else if (type == 0) {
            try {
                ViewParentCompat.Api21Impl.onStopNestedScroll(viewParent, target);
            }
            catch (AbstractMethodError abstractMethodError) {
                final StringBuilder sb = new StringBuilder();
                sb.append("ViewParent ");
                sb.append(viewParent);
                sb.append(" does not implement interface method onStopNestedScroll");
                Log.e("ViewParentCompat", sb.toString(), (Throwable)abstractMethodError);
            }
        }
    }
    
    /**
     * Direct calls to the ViewParent nested scroll methods; when the parent class lacks one of
     * them, the call here throws the AbstractMethodError that the outer methods catch.
     */
    public static class Api21Impl
    {
        public static void onNestedPreScroll(final ViewParent viewParent, final View target, final int dx, final int dy, final int[] consumed) {
            // The parent writes what it takes into consumed, index 0 for x and 1 for y.
            viewParent.onNestedPreScroll(target, dx, dy, consumed);
        }
        
        public static void onNestedScroll(final ViewParent viewParent, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
            viewParent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
        
        public static boolean onNestedFling(final ViewParent viewParent, final View target, final float vx, final float vy, final boolean consumed) {
            return viewParent.onNestedFling(target, vx, vy, consumed);
        }
        
        public static boolean onNestedPreFling(final ViewParent viewParent, final View target, final float vx, final float vy) {
            return viewParent.onNestedPreFling(target, vx, vy);
        }
        
        public static void onNestedScrollAccepted(final ViewParent viewParent, final View child, final View target, final int axes) {
            viewParent.onNestedScrollAccepted(child, target, axes);
        }
        
        public static boolean onStartNestedScroll(final ViewParent viewParent, final View child, final View target, final int axes) {
            return viewParent.onStartNestedScroll(child, target, axes);
        }
        
        public static void onStopNestedScroll(final ViewParent viewParent, final View target) {
            viewParent.onStopNestedScroll(target);
        }
    }
}
