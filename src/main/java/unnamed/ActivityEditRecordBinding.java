/*
 * Binds the back button and the form view of the edit-record layout under a ConstraintLayout root,
 * either by inflate or by bind on an existing view. Any missing view stops bind with a
 * NullPointerException that names its id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pro.bravarel.bazi.view.PanelInfoView;

/**
 * Views of activity_edit_record (EditRecordActivity): the record form is a PanelInfoView.
 */
public final class ActivityEditRecordBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Resolved from panelInfoView; the field name differs from the id.
   */
  @NonNull
  public final PanelInfoView editView;

  public ActivityEditRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull PanelInfoView editView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editView = editView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only when asked, so bind gets the layout root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_edit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.menu_back;
      ImageView backButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.panelInfoView;
      // The cast needs the view under panelInfoView to be a PanelInfoView.
      PanelInfoView editView = (PanelInfoView) ViewFinder.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      return new ActivityEditRecordBinding((ConstraintLayout) rootView, backButton, editView);
    }
    // Reached only through a break; id then holds menu_back or panelInfoView, whichever was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
