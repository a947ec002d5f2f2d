package unnamed;

import android.view.View;

public interface InsetsApplier {
    /**
     * This is the single abstract method, so a lambda can implement the interface.
     */
    public InsetsCompat applyInsets(View target, InsetsCompat insets);
}
