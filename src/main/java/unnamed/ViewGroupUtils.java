/*
 * Static pass-throughs to ViewGroup's transition-group and nested-scroll methods, routed through a
 * nested helper class.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupUtils {

    /**
     * 返回视图组是否为过渡组。
     *
     * @return 如果视图组是过渡组，则返回true
     */
    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return ViewGroupHelper.isTransitionGroup(viewGroup);
    }

    public static class ViewGroupHelper {
        public static boolean isTransitionGroup(ViewGroup viewGroup) {
            return viewGroup.isTransitionGroup();
        }

        public static void setTransitionGroup(ViewGroup viewGroup, boolean isTransitionGroup) {
            viewGroup.setTransitionGroup(isTransitionGroup);
        }

        /**
         * Returns the View.SCROLL_AXIS_* bit flags for the nested scroll now under way, or
         * SCROLL_AXIS_NONE when there is none.
         */
        public static int getScrollAxes(ViewGroup viewGroup) {
            return viewGroup.getNestedScrollAxes();
        }
    }
}
