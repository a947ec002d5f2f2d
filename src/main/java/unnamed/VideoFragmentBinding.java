/*
 * Wraps a fragment layout whose root is a NoTouchFrameLayout. inflate builds the layout and passes
 * it to bind, which null-checks and casts the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.bravarel.bazi.view.NoTouchFrameLayout;

public final class VideoFragmentBinding {

    public final NoTouchFrameLayout rootView;

    public VideoFragmentBinding(NoTouchFrameLayout rootView) {
        this.rootView = rootView;
    }

    public NoTouchFrameLayout getRoot() {
        return rootView;
    }

    public static VideoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only when requested; in that case
        // parent must not be null.
        View root = inflater.inflate(FragmentLayoutRes.fragment_type_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoFragmentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new VideoFragmentBinding((NoTouchFrameLayout) rootView);
    }
}
