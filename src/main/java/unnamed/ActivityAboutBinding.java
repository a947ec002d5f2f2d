/*
 * Ties the about screen's layout to typed view references. inflate loads the layout, adds it to
 * the parent if asked, and hands it to bind. bind looks up the title bar, which is bound in turn
 * through ToolbarBinding, and then three TextViews. The root must be a ConstraintLayout. If any
 * required child is missing, binding stops with a NullPointerException that names that child's
 * resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityAboutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding commonTitle;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvUnregister;

  public ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding commonTitle, @NonNull TextView tvLogo, @NonNull TextView tvProtocol,
      @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.tvLogo = tvLogo;
    this.tvProtocol = tvProtocol;
    this.tvUnregister = tvUnregister;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it so that attaching is done explicitly below; if
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(Layouts.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the id of the missing
    // view for the error message.
    int id;
    missingId: {
      id = ViewIds.common_title;
      View commonTitle = ViewFinder.findChildViewById(rootView, id);
      if (commonTitle == null) {
        // Leaving the labelled block skips every later lookup and the constructor, and goes
        // straight to the error path.
        break missingId;
      }
      ToolbarBinding binding_commonTitle = ToolbarBinding.bind(commonTitle);

      id = ViewIds.tv_logo;
      TextView tvLogo = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = ViewIds.tv_protocol;
      TextView tvProtocol = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = ViewIds.tv_unregister;
      TextView tvUnregister = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      // If the root view is not a ConstraintLayout, this cast throws ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, binding_commonTitle, tvLogo,
          tvProtocol, tvUnregister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
