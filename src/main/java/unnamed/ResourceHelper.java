/*
 * Static shortcuts that load color state lists through AppCompatResources and drawables through
 * AppCompat's ResourceManagerInternal singleton.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * 获取资源
 */
@SuppressLint("RestrictedAPI")
public final class ResourceHelper {

    public static ColorStateList getColorStateList(Context context, int id) {
        return AppCompatResources.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        // ResourceManagerInternal is library-restricted API, which the class-level RestrictedAPI
        // lint suppression covers.
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
