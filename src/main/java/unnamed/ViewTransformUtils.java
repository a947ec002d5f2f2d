package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

public class ViewTransformUtils {
  public static final ThreadLocal<Matrix> sMatrix = new ThreadLocal<>();
  public static final ThreadLocal<RectF> sRectF = new ThreadLocal<>();

  /**
   * Sets outRect to the view's bounds mapped into the coordinate space of sceneRoot.
   * @param sceneRoot the ancestor view that the view is in
   * @param view the view to get the outRect for
   * @param outRect where the view's bounds will be stored
   */
  public static void getBoundsInParent(ViewGroup sceneRoot, View view, Rect outRect) {
    outRect.set(0, 0, view.getWidth(), view.getHeight());
    mapRectToGroup(sceneRoot, view, outRect);
  }

  /**
   * Pre-multiplies onto outMatrix, so the caller must pass an identity matrix. Recursion applies
   * the outermost parent first. The walk stops at ancestor or at the first parent that is not a
   * View.
   */
  public static void getCooordinatesAncestor(@NonNull ViewParent ancestor, View view, @NonNull Matrix outMatrix) {
    ViewParent parent = view.getParent();
    if(parent instanceof View && parent != ancestor) {
      final View vp = (View) parent;
      getCooordinatesAncestor(ancestor, vp, outMatrix);
      // A parent's scroll shifts its children opposite to the scroll direction.
      outMatrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
    }

    outMatrix.preTranslate(view.getLeft(), view.getTop());

    Matrix m = view.getMatrix();
    if(!m.isIdentity()) {
      outMatrix.preConcat(m);
    }
  }

  /**
   * Maps rect from the view's coordinate space into that of sceneRoot.
   *
   * @param sceneRoot the ancestor view that the view is in
   * @param view the view whose coordinate space rect is given in
   * @param rect the rectangle to map, updated in place
   */
  public static void mapRectToGroup(ViewGroup sceneRoot, View view, Rect rect) {
    // One Matrix and RectF per thread avoid allocating on every call; reset clears the previous
    // call's result.
    Matrix mtx = sMatrix.get();
    if (mtx == null) {
      mtx = new Matrix();
      sMatrix.set(mtx);
    } else {
      mtx.reset();
    }
    getCooordinatesAncestor(sceneRoot, view, mtx);

    RectF rectF = sRectF.get();
    if (rectF == null) {
      rectF = new RectF();
      sRectF.set(rectF);
    }
    rectF.set(rect);
    mtx.mapRect(rectF);
    // Adding 0.5 before truncating rounds half up for non-negative values: 10.5 becomes 11 and
    // 10.4 becomes 10.
    rect.set(
        (int) (rectF.left + 0.5f),
        (int) (rectF.top + 0.5f),
        (int) (rectF.right + 0.5f),
        (int) (rectF.bottom + 0.5f));
  }
}
