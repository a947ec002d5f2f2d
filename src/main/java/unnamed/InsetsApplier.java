/*
 * Callback that takes a view and its insets and returns insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsApplier {
    public WindowInsetsCompat applyInsets(View target, WindowInsetsCompat insets);
}
