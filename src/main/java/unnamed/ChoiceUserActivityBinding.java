/*
 * View binding for the choice-user layout. inflate builds the view tree and hands it to bind,
 * which finds the required content FrameLayout or throws naming the missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChoiceUserActivityBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout contentContainer;

  public ChoiceUserActivityBinding(ConstraintLayout rootView,
      FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChoiceUserActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand only when asked, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(LayoutIds2.choice_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChoiceUserActivityBinding bind(View rootView) {
    int id;
    // Leaves the block when a required child view is missing.
    missingId: {
      id = ViewIds.contentLayout;
      FrameLayout contentContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast assumes the root view passed in is a ConstraintLayout.
      return new ChoiceUserActivityBinding((ConstraintLayout) rootView, contentContainer);
    }
    // At this point id holds the ID that failed lookup, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
