package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Matrix operations on a view that ViewMatrixCompat carries out: map a matrix into the view's
 * local or global coordinates, and set the view's animation matrix.
 */
public abstract class ViewMatrixHelper {
    public abstract void transformToLocal(View view, Matrix matrix);

    public abstract void applyAnimationMatrix(View view, Matrix matrix);

    public abstract void transformToGlobal(View view, Matrix matrix);
}
