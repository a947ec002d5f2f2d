/*
 * Binding for cd_fragment. inflate creates the layout, and bind looks up the two required
 * ImageViews under the ConstraintLayout root; if one is missing, bind throws with that view's
 * resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of cd_fragment (TypeCdFragment): the background picture and the disc that turns.
 */
public final class CdFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView rotatingView;

  public CdFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView rotatingView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rotatingView = rotatingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root itself is returned. It is added to parent
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.cd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.cd_bg;
      // cd_bg fills imageView and ivDiskBlackground fills rotatingView. When both are absent, the
      // order of the lookups decides that cd_bg is the id reported.
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.ivDiskBlackground;
      ImageView rotatingView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rotatingView == null) {
        break missingId;
      }

      return new CdFragmentBinding((ConstraintLayout) rootView, imageView, rotatingView);
    }
    // This is reached only through a break. getResourceName turns the int id into a name of the
    // form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
