/*
 * Routes ghost-view creation and removal to GhostViewApi28 when the device runs exactly API 28
 * (Android P), and to GhostViewApi on every other SDK level. A ghost added for a view is later
 * removed by passing that same view to removeGhost.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class GhostViewHelper {
    public static GhostViewHandle addGhost(View view, ViewGroup viewGroup, Matrix matrix) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return GhostViewApi28.addGhost(view, viewGroup, matrix);
        } else {
            return GhostViewApi.addGhost(view, viewGroup, matrix);
        }
    }

    public static void removeGhost(View view) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            GhostViewApi28.removeGhost(view);
        } else {
            GhostViewApi.removeGhost(view);
        }
    }
}
