/*
 * Paints an action bar container's background by reading drawables straight from that container's
 * fields, so it always reflects the container's current state. The choice is made afresh on every
 * draw and outline request: when OooOO0o is set only OooOO0O is used, otherwise OooO is used, and
 * for drawing OooOO0 is painted on top as well when OooOOO0 is set. Alpha and colour filter
 * requests are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer actionBarContainer;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.actionBarContainer = actionBarContainer;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // getOutline makes the same choice on this flag, so the outline matches what is painted.
        if (actionBarContainer.OooOO0o) {
            if (actionBarContainer.OooOO0O != null) {
                actionBarContainer.OooOO0O.draw(canvas);
            }
        } else {
            if (actionBarContainer.OooO != null) {
                actionBarContainer.OooO.draw(canvas);
            }
            // Drawn after OooO so that it paints over it; the outline never takes this drawable
            // into account.
            if (actionBarContainer.OooOO0 != null && actionBarContainer.OooOOO0) {
                actionBarContainer.OooOO0.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // No fixed opacity is reported, because which drawables get painted changes with the
        // container's state.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void getOutline(@NonNull Outline outline) {
        if (actionBarContainer.OooOO0o) {
            if (actionBarContainer.OooOO0O != null) {
                OutlineHelper.applyOutline(actionBarContainer.OooOO0O, outline);
            }
        } else {
            if (actionBarContainer.OooO != null) {
                OutlineHelper.applyOutline(actionBarContainer.OooO, outline);
            }
        }
    }

    public static class OutlineHelper {

        /**
         * Copies the outline of the given drawable into {@code outline}.
         */
        @DoNotInline
        public static void applyOutline(@NonNull Drawable drawable, @NonNull Outline outline) {
            drawable.getOutline(outline);
        }
    }

}
