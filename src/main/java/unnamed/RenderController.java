/*
 * Adapts a GifDrawable to Glide's resource lifecycle so the cache can size, warm up and release
 * it.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RenderController extends DrawableResource<GifDrawable> {

    public RenderController(GifDrawable renderer) {
        super(renderer);
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame().prepareToDraw();
    }

    /**
     * The animation is stopped first, and only then is the drawable's frame memory released.
     */
    @Override
    public void recycle() {
        drawable.stop();
        drawable.recycle();
    }
}
