package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 获取资源
 */
@SuppressLint("RestrictedAPI")
public final class ResourceHelper {

    /**
     * Both lookups delegate; this class adds only the RestrictedAPI lint suppression.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return u9.OooO0OO(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return v61.OooO0oO().OooO(context, id);
    }
}
