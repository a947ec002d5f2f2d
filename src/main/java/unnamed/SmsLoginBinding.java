/*
 * Holds direct references to the views of the SMS login layout, so callers skip repeated lookups.
 * inflate builds the tree from AppLayouts.activity_smslogin, attaches it only on request, and
 * hands the root to bind. bind resolves each required child by id through ViewFinder and builds
 * the instance. Any missing child aborts with a NullPointerException naming it. Fields are final
 * and set once in the constructor, and getRoot returns the top view to use as content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SmsLoginBinding {
    public final EditText etCard;
    public final EditText etCode;
    public final ImageView menuBack;
    public final TextView menuSkip;
    /**
     * The top of the inflated tree. bind casts the given root to ConstraintLayout, so the layout's
     * root must be one.
     */
    public final ConstraintLayout rootView;
    public final View topSpace;
    public final TextView tvDesc;
    public final TextView tvNumCountry;
    public final TextView tvSubmit;
    public final TextView tvTitle;
    public final CheckBox tvUser;
    public final View vBg1;

    public SmsLoginBinding(ConstraintLayout rootView, EditText etCard, EditText etCode, ImageView menuBack, TextView menuSkip, View topSpace, TextView tvDesc, TextView tvNumCountry, TextView tvSubmit, TextView tvTitle, CheckBox tvUser, View vBg1) {
        this.rootView = rootView;
        this.etCard = etCard;
        this.etCode = etCode;
        this.menuBack = menuBack;
        this.menuSkip = menuSkip;
        this.topSpace = topSpace;
        this.tvDesc = tvDesc;
        this.tvNumCountry = tvNumCountry;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
        this.vBg1 = vBg1;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SmsLoginBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller adds getRoot() where it
        // wants.
        return inflate(inflater, null, false);
    }

    public static SmsLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand, so the tree root rather
        // than the parent reaches bind. Passing true with a null parent fails at addView.
        View root = inflater.inflate(AppLayouts.activity_smslogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SmsLoginBinding bind(View rootView) {
        // id is reassigned just before each lookup so that, when one returns null, the throw below
        // names that view. For example, if et_card and et_code resolve but menu_back does not, id
        // still holds menu_back. Lookups stop at the first missing view.
        int id = ViewIds.et_card;
        EditText etCard = (EditText) ViewFinder.findChildViewById(rootView, id);
        if (etCard != null) {
            id = ViewIds.et_code;
            EditText etCode = (EditText) ViewFinder.findChildViewById(rootView, id);
            if (etCode != null) {
                id = ViewIds.menu_back;
                ImageView menuBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (menuBack != null) {
                    id = ViewIds.menu_skip;
                    TextView menuSkip = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (menuSkip != null) {
                        id = ViewIds.top_space;
                        // This view, like v_bg1, is kept as a plain View and takes no cast. Every
                        // other lookup casts to its widget type and throws ClassCastException on a
                        // mismatch.
                        View topSpace = ViewFinder.findChildViewById(rootView, id);
                        if (topSpace != null) {
                            id = ViewIds.tv_desc;
                            TextView tvDesc = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (tvDesc != null) {
                                id = ViewIds.tv_num_country;
                                TextView tvNumCountry = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (tvNumCountry != null) {
                                    id = ViewIds.tv_submit;
                                    TextView tvSubmit = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (tvSubmit != null) {
                                        id = ViewIds.tv_title;
                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = ViewIds.tv_user;
                                            CheckBox tvUser = (CheckBox) ViewFinder.findChildViewById(rootView, id);
                                            if (tvUser != null) {
                                                id = ViewIds.v_bg1;
                                                View vBg1 = ViewFinder.findChildViewById(rootView, id);
                                                if (vBg1 != null) {
                                                    return new SmsLoginBinding((ConstraintLayout) rootView, etCard, etCode, menuBack, menuSkip, topSpace, tvDesc, tvNumCountry, tvSubmit, tvTitle, tvUser, vBg1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
