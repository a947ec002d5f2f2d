package unnamed;

import android.view.View;

/**
 * Stores the saved state registry owner as a tag on the view.
 */
public final class ViewTreeOwnerUtils {
    /**
     * A null owner is stored as a null tag. The view itself must not be null.
     */
    public static final void setViewTreeSavedStateRegistryOwner(View view, StateRegistryOwner owner) {
        NullChecks.checkParameter(view, "<this>");
        view.setTag(ViewIds.view_tree_saved_state_registry_owner, owner);
    }
}
