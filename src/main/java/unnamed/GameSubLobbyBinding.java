/*
 * Binds the game_sub_lobby layout: inflate creates the view tree, and bind finds the title bar,
 * the refresh layout and two lists by id. It returns a binding only when all four are present. The
 * title bar is an included layout, so it is wrapped in its own ToolbarBinding before the other
 * lookups run.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of game_sub_lobby (GameSubLobbyActivity). The root has the id main, for the insets.
 */
public final class GameSubLobbyBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding of the included title layout, not a view; its root is the view found under
   * common_title.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView buttonRecyclerView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  public GameSubLobbyBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding titleBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView buttonRecyclerView,
      @NonNull RecyclerView cardRecyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.buttonRecyclerView = buttonRecyclerView;
    this.cardRecyclerView = cardRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSubLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSubLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added when asked; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.game_sub_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSubLobbyBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    // Lookups run in order and stop at the first missing view, so the error names only that one
    // even when several are missing.
    missingId: {
      id = ViewIds.common_title;
      View titleBar = ViewFinder.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // ToolbarBinding.bind can itself throw for a view missing inside the included layout, and
      // then the remaining lookups never run.
      ToolbarBinding binding_titleBar = ToolbarBinding.bind(titleBar);

      id = ViewIds.srl;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_button_list;
      RecyclerView buttonRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (buttonRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.rv_game_list;
      RecyclerView cardRecyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type fails here with
      // ClassCastException.
      return new GameSubLobbyBinding((ConstraintLayout) rootView, binding_titleBar, refreshLayout,
          buttonRecyclerView, cardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
