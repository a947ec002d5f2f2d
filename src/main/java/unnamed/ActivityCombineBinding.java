/*
 * Collects the five required views of the combine layout under its ConstraintLayout root. inflate
 * builds the layout and hands it to bind, which resolves each view by id, casts it to its declared
 * type and throws a NullPointerException naming the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Views of activity_combine (CombineActivity).
 */
public final class ActivityCombineBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from menu_back, the same id the edit-record and feedback bindings use for their back
   * button.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Resolved from combineRecordIv.
   */
  @NonNull
  public final ImageView recordButton;

  /**
   * Typed as LinearLayout; the view under helpLayout must be one, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout helpButton;

  @NonNull
  public final TextView startButton;

  /**
   * A SwipeRecyclerView from the yanzhenjie library, bound to combineRv.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  public ActivityCombineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView recordButton, @NonNull LinearLayout helpButton,
      @NonNull TextView startButton, @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recordButton = recordButton;
    this.helpButton = helpButton;
    this.startButton = startButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always gets the layout root
    // itself, even when a parent is given.
    View root = inflater.inflate(R.layout.activity_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombineBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.menu_back;
      ImageView backButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.combineRecordIv;
      ImageView recordButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = ViewIds.helpLayout;
      LinearLayout helpButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds.startCombineTv;
      TextView startButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds.combineRv;
      // If the view under combineRv has another type, this cast throws ClassCastException instead
      // of the missing-view exception.
      SwipeRecyclerView recyclerView =
          (SwipeRecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCombineBinding((ConstraintLayout) rootView, backButton, recordButton,
          helpButton, startButton, recyclerView);
    }
    // id still holds the id of the failed lookup; if the start button is absent, the message names
    // startCombineTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
