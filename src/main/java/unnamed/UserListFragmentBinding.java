/*
 * View binding for a user list layout: inflate builds the layout, and bind looks up the swipe
 * recycler view and the refresh layout inside it and returns a holder of typed references. bind
 * requires the root to be a ConstraintLayout and both child views to be present.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class UserListFragmentBinding {
    public final ConstraintLayout rootView;

    public final SwipeRecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public UserListFragmentBinding(ConstraintLayout rootView, SwipeRecyclerView recyclerView,
                                   SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static UserListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so the returned root is the
        // inflated layout rather than the parent; attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(LayoutIds2.user_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserListFragmentBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so the exception names the first missing view, e.g.
        // refreshLayout when only the recycler view was found.
        id = ViewIds.recyclerView;
        SwipeRecyclerView recyclerView = (SwipeRecyclerView) ViewFinder.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ViewIds.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
                return new UserListFragmentBinding((ConstraintLayout) rootView, recyclerView, refreshLayout);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
