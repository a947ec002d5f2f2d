/*
 * Wraps the views of the posture layout so the posture screen reaches the picture, the close
 * button and the next-picture button through typed fields. A caller either inflates the layout
 * here or hands over an inflated root to bind, which finds all three children and fails at once
 * naming the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of posture (PostureFragment): the picture, the close button and the button to the next one.
 */
public final class PostureBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView switchButton;

  /**
   * Only bind calls this, after every lookup has found its view, so none of the fields is ever
   * null.
   */
  public PostureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView closeButton, @NonNull TextView switchButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.closeButton = closeButton;
    this.switchButton = switchButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach off still gives the root layout params matched to
    // that parent, and the addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.posture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostureBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    // The labelled block makes every failed lookup jump to a single error path instead of
    // repeating the throw three times.
    missingId: {
      id = ViewIds.iv_posture;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.close_img;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView switchButton = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new PostureBinding((ConstraintLayout) rootView, imageView, closeButton, switchButton);
    }
    // The id is turned back into its resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
