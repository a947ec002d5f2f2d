package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * The lookup every binding's bind() uses: the first view with the id among the root's
 * descendants, searched child by child in layout order; the root itself is not matched.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
