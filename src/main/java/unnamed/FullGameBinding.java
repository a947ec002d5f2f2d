/*
 * Wraps the full-game screen's root and its seven children in one holder whose fields never
 * change. inflate builds the view tree and hands its root to bind. bind looks up the children in a
 * fixed order and either returns a complete binding or throws naming the first id that was absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Every field is final and set once, so a binding always refers to the views of the tree it was
 * bound from.
 */
public final class FullGameBinding {
    /**
     * Looked up first in bind. If it is missing, the exception names game_container even when
     * other children are missing as well.
     */
    public final FrameLayout gameContainer;
    public final ImageView gameBackground;
    public final ImageView menuBack;
    public final ImageView menuMore;
    public final ImageView menuShare;
    public final TextView menuTitle;
    public final ConstraintLayout rootLayout;
    public final View topSpace;

    /**
     * Arguments are positional: the three numbered imageViewGameBackground parameters fill
     * menuBack, menuMore and menuShare in that order. bind must pass them in the order it looked
     * them up.
     */
    public FullGameBinding(
            ConstraintLayout rootLayout,
            FrameLayout frameLayoutGameContainer,
            ImageView imageViewGameBackground,
            ImageView imageViewGameBackground1,
            ImageView imageViewGameBackground2,
            ImageView imageViewGameBackground3,
            TextView menuTitle,
            View topSpace) {
        this.rootLayout = rootLayout;
        this.gameContainer = frameLayoutGameContainer;
        this.gameBackground = imageViewGameBackground;
        this.menuBack = imageViewGameBackground1;
        this.menuMore = imageViewGameBackground2;
        this.menuShare = imageViewGameBackground3;
        this.menuTitle = menuTitle;
        this.topSpace = topSpace;
    }

    public static FullGameBinding bind(View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int iGame_container = ViewIds.game_container;
        FrameLayout frameLayoutGameContainer = (FrameLayout) ViewFinder.findChildViewById(view, iGame_container);
        if (frameLayoutGameContainer != null) {
            // The id variable is overwritten before each lookup, so when a null ends the chain it
            // still holds that child's id. For instance, a missing menu_more leaves
            // ViewIds.menu_more in place for the message.
            iGame_container = ViewIds.iv_game_bg;
            ImageView imageViewGameBackground = (ImageView) ViewFinder.findChildViewById(view, iGame_container);
            if (imageViewGameBackground != null) {
                iGame_container = ViewIds.menu_back;
                ImageView imageViewGameBackground1 = (ImageView) ViewFinder.findChildViewById(view, iGame_container);
                if (imageViewGameBackground1 != null) {
                    iGame_container = ViewIds.menu_more;
                    ImageView imageViewGameBackground2 = (ImageView) ViewFinder.findChildViewById(view, iGame_container);
                    if (imageViewGameBackground2 != null) {
                        iGame_container = ViewIds.menu_share;
                        ImageView imageViewGameBackground3 = (ImageView) ViewFinder.findChildViewById(view, iGame_container);
                        if (imageViewGameBackground3 != null) {
                            iGame_container = ViewIds.menu_title;
                            TextView menuTitle = (TextView) ViewFinder.findChildViewById(view, iGame_container);
                            if (menuTitle != null) {
                                iGame_container = ViewIds.top_space;
                                // top_space is accepted as any View, with no cast.
                                View topSpace = ViewFinder.findChildViewById(view, iGame_container);
                                if (topSpace != null) {
                                    // The root cast fails with ClassCastException if bind is
                                    // handed a view that is not a ConstraintLayout.
                                    return new FullGameBinding(
                                            (ConstraintLayout) view, frameLayoutGameContainer, imageViewGameBackground,
                                            imageViewGameBackground1, imageViewGameBackground2,
                                            imageViewGameBackground3, menuTitle, topSpace
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the message carries the resource name of
        // the id left in iGame_container.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(iGame_container)));
    }

    public static FullGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * A given parent is used only to build LayoutParams during inflation. Attaching happens
     * through addView when z is true, which requires a non-null viewGroup.
     */
    public static FullGameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds2.activity_full_game, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
