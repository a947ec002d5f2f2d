/*
 * Binds the real-name screen: two EditTexts, a back image, a skip text, a spacer, and description,
 * submit and title texts under a ConstraintLayout root. bind looks up the eight children in a
 * fixed order. The first null result ends the lookup with a NullPointerException naming that id;
 * otherwise the constructor stores all eight in final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RealNameBinding {
    public final EditText cardEdit;
    public final TextView descText;
    public final EditText nameEdit;
    public final ImageView menuBack;
    public final TextView menuSkip;
    public final ConstraintLayout rootLayout;
    public final TextView submitText;
    public final View topSpace;
    public final TextView titleText;

    /**
     * Parameters are positional: editTextCardEdit fills cardEdit from et_card, editTextCardEdit1
     * fills nameEdit from et_name, and textViewMenuBack fills titleText from tv_title. The
     * assignments below, not the parameter names, show which field each parameter reaches.
     */
    public RealNameBinding(
            ConstraintLayout rootLayout,
            EditText editTextCardEdit,
            EditText editTextCardEdit1,
            ImageView imageViewCardEdit,
            TextView menuSkip,
            View topSpace,
            TextView descText,
            TextView submitText,
            TextView textViewMenuBack) {
        this.rootLayout = rootLayout;
        this.cardEdit = editTextCardEdit;
        this.nameEdit = editTextCardEdit1;
        this.menuBack = imageViewCardEdit;
        this.menuSkip = menuSkip;
        this.topSpace = topSpace;
        this.descText = descText;
        this.submitText = submitText;
        this.titleText = textViewMenuBack;
    }

    public static RealNameBinding bind(View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int iEt_card = ViewIds.et_card;
        EditText editTextCardEdit = (EditText) ViewFinder.findChildViewById(view, iEt_card);
        if (editTextCardEdit != null) {
            // The id is overwritten before each lookup so that the final throw names the missing
            // child. For example, if et_card is found but et_name is not, the message names
            // et_name.
            iEt_card = ViewIds.et_name;
            EditText editTextCardEdit1 = (EditText) ViewFinder.findChildViewById(view, iEt_card);
            if (editTextCardEdit1 != null) {
                iEt_card = ViewIds.menu_back;
                ImageView imageViewCardEdit = (ImageView) ViewFinder.findChildViewById(view, iEt_card);
                if (imageViewCardEdit != null) {
                    iEt_card = ViewIds.menu_skip;
                    TextView menuSkip = (TextView) ViewFinder.findChildViewById(view, iEt_card);
                    if (menuSkip != null) {
                        iEt_card = ViewIds.top_space;
                        // top_space is accepted as any View, with no cast to a widget class.
                        View topSpace = ViewFinder.findChildViewById(view, iEt_card);
                        if (topSpace != null) {
                            iEt_card = ViewIds.tv_desc;
                            TextView descText = (TextView) ViewFinder.findChildViewById(view, iEt_card);
                            if (descText != null) {
                                iEt_card = ViewIds.tv_submit;
                                TextView submitText = (TextView) ViewFinder.findChildViewById(view, iEt_card);
                                if (submitText != null) {
                                    iEt_card = ViewIds.tv_title;
                                    TextView textViewMenuBack = (TextView) ViewFinder.findChildViewById(view, iEt_card);
                                    if (textViewMenuBack != null) {
                                        // The root cast throws ClassCastException if bind receives
                                        // a view that is not a ConstraintLayout, even after all
                                        // children were found.
                                        return new RealNameBinding(
                                                (ConstraintLayout) view, editTextCardEdit, editTextCardEdit1,
                                                imageViewCardEdit, menuSkip, topSpace, descText, submitText,
                                                textViewMenuBack
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the id left in iEt_card is the one named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(iEt_card)));
    }

    public static RealNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * A given parent is used for LayoutParams only, and addView attaches the view when z is true,
     * which requires a non-null viewGroup.
     */
    public static RealNameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds2.activity_real_name, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
