/*
 * Wraps an Android PointerIcon in a holder that exposes it as a plain Object, with a nested class
 * of static factories that forward directly to PointerIcon's create, load and getSystemIcon.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

public final class PointerIconHolder {
    public final PointerIcon icon;

    public PointerIconHolder(PointerIcon icon) {
        this.icon = icon;
    }

    public Object getPointerIcon() {
        return icon;
    }

    public static PointerIconHolder ofSystemIcon(Context context, int style) {
        return new PointerIconHolder(PointerIconApi.getSystemPointerIcon(context, style));
    }

    public static class PointerIconApi {

        public static PointerIcon createPointerIcon(Bitmap bitmap, float hotSpotX, float hotSpotY) {
            return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
        }

        public static PointerIcon loadPointerIcon(Resources resources, int resourceId) {
            return PointerIcon.load(resources, resourceId);
        }

        /**
         * The type is a PointerIcon style constant; ofSystemIcon passes its style argument
         * straight through to here.
         */
        public static PointerIcon getSystemPointerIcon(Context context, int type) {
            return PointerIcon.getSystemIcon(context, type);
        }
    }
}
