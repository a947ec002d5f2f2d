/*
 * Binds the inner web-view screen's WebView, back image, title text and top spacer, rooted at a
 * ConstraintLayout. bind checks the four children in order and throws naming the first absent id.
 * The constructor then stores each found view under two field names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InnerWebViewBinding {
    public final WebView innerWebView;
    public final ImageView menuBack;
    public final TextView menuTitle;
    public final ConstraintLayout rootLayout;
    public final View topSpace;
    // The names InnerWebViewActivity reads them under
    public final WebView webView;
    public final ImageView backView;
    public final TextView titleView;

    public InnerWebViewBinding(
            ConstraintLayout rootLayout,
            WebView webViewInnerWebView,
            ImageView imageViewInnerWebView,
            TextView menuTitle,
            View topSpace) {
        this.rootLayout = rootLayout;
        this.innerWebView = webViewInnerWebView;
        this.menuBack = imageViewInnerWebView;
        this.menuTitle = menuTitle;
        this.topSpace = topSpace;
        // The aliases are assigned from the same arguments, so in every binding webView ==
        // innerWebView, backView == menuBack and titleView == menuTitle.
        this.webView = webViewInnerWebView;
        this.backView = imageViewInnerWebView;
        this.titleView = menuTitle;
    }

    public static InnerWebViewBinding bind(View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int iInner_web_view = ViewIds.inner_web_view;
        WebView webViewInnerWebView = (WebView) ViewFinder.findChildViewById(view, iInner_web_view);
        if (webViewInnerWebView != null) {
            // Overwriting the id before each lookup leaves the missing child's id in place. For
            // example, a found inner_web_view with no menu_back makes the message name menu_back.
            iInner_web_view = ViewIds.menu_back;
            ImageView imageViewInnerWebView = (ImageView) ViewFinder.findChildViewById(view, iInner_web_view);
            if (imageViewInnerWebView != null) {
                iInner_web_view = ViewIds.menu_title;
                TextView menuTitle = (TextView) ViewFinder.findChildViewById(view, iInner_web_view);
                if (menuTitle != null) {
                    iInner_web_view = ViewIds.top_space;
                    View topSpace = ViewFinder.findChildViewById(view, iInner_web_view);
                    if (topSpace != null) {
                        // Casts the root to ConstraintLayout, which throws ClassCastException if
                        // bind was given a view of another class.
                        return new InnerWebViewBinding((ConstraintLayout) view, webViewInnerWebView, imageViewInnerWebView, menuTitle, topSpace);
                    }
                }
            }
        }
        // The resource name comes from the id left in iInner_web_view, which is the first of the
        // four lookups that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(iInner_web_view)));
    }

    public static InnerWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * A given parent only shapes the LayoutParams; attaching is done by addView when z is true,
     * which requires a non-null viewGroup.
     */
    public static InnerWebViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds2.activity_inner_web_view, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
