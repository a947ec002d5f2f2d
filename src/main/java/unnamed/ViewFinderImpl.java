/*
 * Resolves a view by the id from hookDescriptor.getIndex() inside a host that is a View, Activity,
 * platform Fragment or AndroidX Fragment, and returns it cast to the caller's type; any other host
 * gives null.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFinderImpl implements Invoker {
    @Override
    public <T> T invoke(String str, Object obj, HookDescriptor hookDescriptor) {
        // An id of 0 is treated as no id.
        if (hookDescriptor == null || hookDescriptor.getIndex() == 0) {
            return null;
        }
        if (obj instanceof View) {
            return (T) ((View) obj).findViewById(hookDescriptor.getIndex());
        }
        if (obj instanceof Activity) {
            return (T) ((Activity) obj).findViewById(hookDescriptor.getIndex());
        }
        if (obj instanceof Fragment) {
            View view = ((Fragment) obj).getView();
            // A platform Fragment without a view fails this check, while the AndroidX branch below
            // returns null instead.
            Intrinsics.checkNotNull(view);
            return (T) view.findViewById(hookDescriptor.getIndex());
        } else if (obj instanceof androidx.fragment.app.Fragment) {
            View view2 = ((androidx.fragment.app.Fragment) obj).getView();
            if (view2 != null) {
                return (T) view2.findViewById(hookDescriptor.getIndex());
            }
            return null;
        } else {
            return null;
        }
    }
}
