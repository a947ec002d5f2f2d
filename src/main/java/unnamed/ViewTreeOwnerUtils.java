package unnamed;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the saved state registry owner as a tag on the view.
 */
public final class ViewTreeOwnerUtils {
    /**
     * A null owner is stored as a null tag. The view itself must not be null.
     */
    public static final void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewIds.view_tree_saved_state_registry_owner, owner);
    }
}
