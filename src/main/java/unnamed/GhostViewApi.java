package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

/**
 * Ghost views for every API but 28: a view in the overlay of the given group that draws the
 * original view through the matrix (view coordinates to group coordinates; without one, the
 * view's offset inside the group) while the original is hidden. Adding a ghost again for the same
 * view counts one more use; the ghost leaves, and the view shows again, when the last use is
 * removed.
 */
public class GhostViewApi extends View implements GhostViewHandle {
    public static final WeakHashMap<View, GhostViewApi> ghosts = new WeakHashMap<>();

    public final View view;
    public final ViewGroup group;
    public final Matrix matrix = new Matrix();
    public final int previousVisibility;
    public int references;

    public GhostViewApi(Context context, View view, ViewGroup group) {
        super(context);
        this.view = view;
        this.group = group;
        this.previousVisibility = view.getVisibility();
        setWillNotDraw(false);
    }

    public static GhostViewHandle addGhost(View view, ViewGroup viewGroup, Matrix matrix) {
        GhostViewApi ghost = ghosts.get(view);
        if (ghost == null) {
            ghost = new GhostViewApi(viewGroup.getContext(), view, viewGroup);
            ghost.layout(0, 0, viewGroup.getWidth(), viewGroup.getHeight());
            viewGroup.getOverlay().add(ghost);
            ghosts.put(view, ghost);
            view.setVisibility(View.INVISIBLE);
        }
        if (matrix != null) {
            ghost.matrix.set(matrix);
        } else {
            int[] viewLocation = new int[2];
            int[] groupLocation = new int[2];
            view.getLocationInWindow(viewLocation);
            viewGroup.getLocationInWindow(groupLocation);
            ghost.matrix.setTranslate(viewLocation[0] - groupLocation[0], viewLocation[1] - groupLocation[1]);
        }
        ghost.references++;
        ghost.invalidate();
        return ghost;
    }

    public static void removeGhost(View view) {
        GhostViewApi ghost = ghosts.get(view);
        if (ghost != null && --ghost.references <= 0) {
            ghosts.remove(view);
            ghost.group.getOverlay().remove(ghost);
            view.setVisibility(ghost.previousVisibility);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(matrix);
        view.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
