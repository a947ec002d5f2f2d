/*
 * Ties the add-time-record layout to typed references: a title bar bound through ToolbarBinding, a
 * RecyclerView of record details and a save TextView. inflate loads the layout detached, adds it
 * to the parent if asked, and passes it to bind. bind checks the children in a fixed order and
 * throws a NullPointerException that names the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityAddTimeRecordBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding commonTitle;

  @NonNull
  public final RecyclerView rvRecordDetail;

  @NonNull
  public final TextView tvSave;

  public ActivityAddTimeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding commonTitle, @NonNull RecyclerView rvRecordDetail,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.rvRecordDetail = rvRecordDetail;
    this.tvSave = tvSave;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTimeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTimeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent throws from addView.
    View root = inflater.inflate(Layouts.activity_add_time_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTimeRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each break lands on the error path with id still naming the failed lookup; for example, if
    // the title is found but rv_record_detail is absent, the message names rv_record_detail.
    missingId: {
      id = ViewIds.common_title;
      View commonTitle = ViewFinder.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      ToolbarBinding binding_commonTitle = ToolbarBinding.bind(commonTitle);

      id = ViewIds.rv_record_detail;
      // If a view with this id exists but is of another type, this cast throws ClassCastException
      // rather than giving null.
      RecyclerView rvRecordDetail = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rvRecordDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityAddTimeRecordBinding((ConstraintLayout) rootView, binding_commonTitle,
          rvRecordDetail, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
