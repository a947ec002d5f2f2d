/*
 * Gives typed, final access to the views of the fragment_chess_task layout: a ConstraintLayout
 * root holding an ImageView, a plain View and a TextView. inflate builds the view tree and hands
 * it to bind. bind looks the three children up by id in a fixed order and either returns a binding
 * holding them or throws a NullPointerException naming the first id it could not find.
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

public final class ChessTaskBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView topBanner;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvGameTaskMsg;

  public ChessTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topBanner,
      @NonNull View topBg, @NonNull TextView tvGameTaskMsg) {
    this.rootView = rootView;
    this.topBanner = topBanner;
    this.topBg = topBg;
    this.tvGameTaskMsg = tvGameTaskMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChessTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, while a non-null parent
    // still supplies layout params. When the flag is true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.fragment_chess_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChessTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.top_banner;
      ImageView topBanner = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewFinder.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_game_task_msg;
      TextView tvGameTaskMsg = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvGameTaskMsg == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ChessTaskBinding((ConstraintLayout) rootView, topBanner, topBg, tvGameTaskMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
