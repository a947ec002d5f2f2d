/*
 * Wraps the inflated combine_item layout, whose root is a ConstraintLayout. Both inflate forms
 * build the view and pass it to bind(), which checks the root and casts it. The binding holds only
 * that root, so callers reach the content through getRoot().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The combine_item layout that CombineItemView inflates into itself; no view is looked up.
 */
public final class CombineItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CombineItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it lets the parent supply the root's layout
    // params, while the attachToParent flag alone decides whether the view is added.
    View root = inflater.inflate(R.layout.combine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombineItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new CombineItemBinding((ConstraintLayout) rootView);
  }
}
