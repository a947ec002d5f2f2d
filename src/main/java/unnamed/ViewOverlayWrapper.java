/*
 * Adapts a View's ViewOverlay to DrawableCollection. The overlay is fetched once at construction,
 * and add and remove forward drawables to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayWrapper implements DrawableCollection {
    public final ViewOverlay overlay;

    public ViewOverlayWrapper(View view) {
        this.overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        this.overlay.remove(drawable);
    }
}
