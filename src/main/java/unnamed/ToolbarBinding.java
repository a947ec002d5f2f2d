/*
 * Wraps a toolbar layout whose root is a ConstraintLayout, holding its back image, its title text
 * and two spacer views. bind looks up each required child by id and builds the binding, or throws
 * an exception naming the first id it could not find. The constructor sets the several title and
 * back fields as aliases of the same two views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarBinding {
    public final ConstraintLayout rootView;

    public final View bottomSpace;

    public final ImageView menuBack;

    public final TextView menuTitle;

    public final View topSpace;

    /** The screens that include this bar name its title and back button in their own ways. */
    public final TextView tvTitle, pageTitle, titleView;

    public final ImageView ivBack, backButton, backView;

    public ToolbarBinding(ConstraintLayout rootView, View bottomSpace,
            ImageView menuBack, TextView menuTitle, View topSpace) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.menuBack = menuBack;
        this.menuTitle = menuTitle;
        this.topSpace = topSpace;
        // Chained assignment makes every alias the very same view object as menuTitle or menuBack,
        // not a copy.
        this.tvTitle = this.pageTitle = this.titleView = menuTitle;
        this.ivBack = this.backButton = this.backView = menuBack;
    }

    public static ToolbarBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so breaking out of the labelled block leaves it at the
        // first missing view, which the error message names.
        missingId: {
            id = R.id.bottom_space;
            View bottomSpace = ViewFinder.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.menu_back;
            ImageView menuBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menuBack == null) {
                break missingId;
            }

            id = R.id.menu_title;
            TextView menuTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (menuTitle == null) {
                break missingId;
            }

            id = R.id.top_space;
            View topSpace = ViewFinder.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new ToolbarBinding((ConstraintLayout) rootView, bottomSpace, menuBack,
                    menuTitle, topSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
