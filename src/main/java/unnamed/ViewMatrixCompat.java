/*
 * Calls View's local, global and animation matrix methods. On the first NoSuchMethodError from one
 * of them, it clears that method's flag, and every later call to it does nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

/**
 * Helper class for accessing newer API methods from views.
 */
public class ViewMatrixCompat extends ViewMatrixHelper {

    /**
     * These flags are static, so one failure turns the method off for every instance for the rest
     * of the process. Each of the three flags is set independently.
     */
    public static boolean localMatrixSupported = true;
    public static boolean globalMatrixSupported = true;
    public static boolean animationMatrixSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void transformToLocal(View view, Matrix matrix) {
        if (localMatrixSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localMatrixSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void applyAnimationMatrix(View view, Matrix matrix) {
        if (animationMatrixSupported) {
            try {
                view.setAnimationMatrix(matrix);
            } catch (NoSuchMethodError e) {
                animationMatrixSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        if (globalMatrixSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalMatrixSupported = false;
            }
        }
    }
}
