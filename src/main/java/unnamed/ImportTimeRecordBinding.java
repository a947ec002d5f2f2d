/*
 * Binds the views of the import_time_record layout. inflate turns the layout into views and hands
 * the root to bind, which looks up each required child by id and builds the binding, or throws
 * naming the first missing view. The constructor fills both the primary fields and the alias
 * fields from the same eight views, so either name reaches the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of import_time_record, the timer sheet of ImportTimeRecordFragment and TimeRecordFragment.
 * The two fragments name the same views differently, so each view has both names.
 */
public final class ImportTimeRecordBinding {
  /**
   * The layout's root; bind casts the given view to ConstraintLayout, so the layout's top view
   * must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView pauseButton;

  @NonNull
  public final TextView startButton;

  /**
   * Looked up by bind under the id group_time_run.
   */
  @NonNull
  public final FrameLayout stopButton;

  @NonNull
  public final RecyclerView recyclerView;

  /** TimeRecordFragment's name for durationText. */
  @NonNull
  public final TextView timeText;

  /** TimeRecordFragment's name for pauseButton. */
  @NonNull
  public final TextView startPauseButton;

  /** TimeRecordFragment's name for startButton. */
  @NonNull
  public final TextView startStopButton;

  /** TimeRecordFragment's name for stopButton: the views shown while the timer runs. */
  @NonNull
  public final FrameLayout actionsLayout;

  /**
   * Takes only the eight looked-up views; the four alias fields are not parameters but extra
   * references to durationText, pauseButton, startButton and stopButton.
   */
  public ImportTimeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView closeButton, @NonNull TextView durationText, @NonNull TextView pauseButton,
      @NonNull TextView startButton, @NonNull FrameLayout stopButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.durationText = durationText;
    this.pauseButton = pauseButton;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.recyclerView = recyclerView;
    // From here on each alias is assigned the same object as its primary field, so a change made
    // through either name shows on the same view.
    this.timeText = durationText;
    this.startPauseButton = pauseButton;
    this.startStopButton = startButton;
    this.actionsLayout = stopButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static ImportTimeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportTimeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params here, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.import_time_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportTimeRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    // Labelled block: every failed lookup breaks out to the throw after it, and only reaching its
    // end returns a binding.
    missingId: {
      id = ViewIds.tv_tr_title;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.iv_tr_close;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.tv_tr_time;
      TextView durationText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.tv_tr_pause;
      TextView pauseButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = ViewIds.tv_tr_toggle;
      TextView startButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds.group_time_run;
      FrameLayout stopButton = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = ViewIds.rv_time;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ImportTimeRecordBinding((ConstraintLayout) rootView, titleText, closeButton,
          durationText, pauseButton, startButton, stopButton, recyclerView);
    }
    // Turns the id of the missing view into its full resource name (package, type and entry) for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
