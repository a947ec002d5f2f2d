/*
 * Binds the full web-view screen: a WebView, a back image, a title, a top spacer and a
 * ConstraintLayout Group, all under a ConstraintLayout root. inflate creates the tree and bind
 * resolves each child in order. The first missing id is reported by name in a
 * NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class FullWebViewBinding {
    public final WebView innerWebView;
    public final ImageView menuBack;
    public final TextView menuTitle;
    public final ConstraintLayout rootLayout;
    /**
     * Group is a ConstraintLayout helper that sits in the hierarchy like a view, which is why bind
     * can find it by id.
     */
    public final Group titleGroup;
    public final View topSpace;

    /**
     * The Group comes second and the WebView third, following bind's lookup order rather than the
     * order in which the fields are declared.
     */
    public FullWebViewBinding(
            ConstraintLayout rootLayout,
            Group group,
            WebView webViewInnerWebView,
            ImageView imageViewInnerWebView,
            TextView menuTitle,
            View topSpace
    ) {
        this.rootLayout = rootLayout;
        this.titleGroup = group;
        this.innerWebView = webViewInnerWebView;
        this.menuBack = imageViewInnerWebView;
        this.menuTitle = menuTitle;
        this.topSpace = topSpace;
    }

    public static FullWebViewBinding bind(View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int iGp_title = ViewIds.gp_title;
        Group group = (Group) ViewFinder.findChildViewById(view, iGp_title);
        if (group != null) {
            // Each reassignment keeps the id of the pending lookup so that the final throw can
            // name it. With gp_title present but inner_web_view absent, the message names
            // inner_web_view.
            iGp_title = ViewIds.inner_web_view;
            WebView webViewInnerWebView = (WebView) ViewFinder.findChildViewById(view, iGp_title);
            if (webViewInnerWebView != null) {
                iGp_title = ViewIds.menu_back;
                ImageView imageViewInnerWebView = (ImageView) ViewFinder.findChildViewById(view, iGp_title);
                if (imageViewInnerWebView != null) {
                    iGp_title = ViewIds.menu_title;
                    TextView menuTitle = (TextView) ViewFinder.findChildViewById(view, iGp_title);
                    if (menuTitle != null) {
                        iGp_title = ViewIds.top_space;
                        View topSpace = ViewFinder.findChildViewById(view, iGp_title);
                        if (topSpace != null) {
                            return new FullWebViewBinding(
                                    (ConstraintLayout) view, group, webViewInnerWebView, imageViewInnerWebView,
                                    menuTitle, topSpace
                            );
                        }
                    }
                }
            }
        }
        // Only reached when one of the five lookups returned null; the id still in iGp_title is
        // the one reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(iGp_title)));
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static FullWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent supplies only LayoutParams; addView attaches the view when z is true, which
     * needs a non-null viewGroup.
     */
    public static FullWebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds2.activity_full_web_view, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
