/*
 * Contract for code that registers components into Glide's Registry, given the Context and the
 * Glide instance.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
    public void registerComponents(Context context, Glide glide, Registry registry);
}
