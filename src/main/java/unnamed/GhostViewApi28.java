package unnamed;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * Ghost views of API 28, made by the platform's own android.view.GhostView. That class is hidden
 * from the SDK, so it is reached by reflection; when it cannot be, no ghost is made (null).
 */
public class GhostViewApi28 implements GhostViewHandle {
    public final View ghostView;

    public GhostViewApi28(View ghostView) {
        this.ghostView = ghostView;
    }

    public static GhostViewHandle addGhost(View view, ViewGroup viewGroup, Matrix matrix) {
        try {
            Method add = Class.forName("android.view.GhostView")
                    .getDeclaredMethod("addGhost", View.class, ViewGroup.class, Matrix.class);
            add.setAccessible(true);
            View ghost = (View) add.invoke(null, view, viewGroup, matrix);
            return ghost == null ? null : new GhostViewApi28(ghost);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.i("GhostViewApi28", "platform GhostView.addGhost unavailable", e);
            return null;
        }
    }

    public static void removeGhost(View view) {
        try {
            Method remove = Class.forName("android.view.GhostView").getDeclaredMethod("removeGhost", View.class);
            remove.setAccessible(true);
            remove.invoke(null, view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.i("GhostViewApi28", "platform GhostView.removeGhost unavailable", e);
        }
    }
}
