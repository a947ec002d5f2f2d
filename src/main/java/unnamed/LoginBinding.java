/*
 * Binds the login screen: two background views, two ConstraintLayout Groups, three text views and
 * a CheckBox under a ConstraintLayout root. Inflation hands the root to bind, which resolves the
 * eight children in a fixed order. bind then either returns the complete binding, whose fields
 * never change, or throws with the name of the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class LoginBinding {
    public final View googleBackground;
    /**
     * Group is a ConstraintLayout helper; because it sits in the hierarchy, it can be found by id
     * like the other children.
     */
    public final Group googleGroup;
    public final TextView googleLoginText;
    public final TextView logoText;
    public final ConstraintLayout rootLayout;
    public final View smsBackground;
    public final Group smsGroup;
    public final TextView smsLoginText;
    /**
     * Filled from the view with id tv_user and cast to CheckBox, so that id must name a CheckBox
     * or a subclass of it in the layout.
     */
    public final CheckBox userCheckBox;

    /**
     * Parameters are positional: both backgrounds, then the two groups, then the three texts, then
     * the check box. Swapping two arguments of the same type in bind would silently swap the
     * fields they fill.
     */
    public LoginBinding(
            ConstraintLayout rootLayout,
            View viewBgLoginGoogle,
            View viewBgLoginSms,
            Group group,
            Group group2,
            TextView googleLoginText,
            TextView smsLoginText,
            TextView logoText,
            CheckBox checkBox) {
        this.rootLayout = rootLayout;
        this.googleBackground = viewBgLoginGoogle;
        this.smsBackground = viewBgLoginSms;
        this.googleGroup = group;
        this.smsGroup = group2;
        this.googleLoginText = googleLoginText;
        this.smsLoginText = smsLoginText;
        this.logoText = logoText;
        this.userCheckBox = checkBox;
    }

    public static LoginBinding bind(View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int iBg_login_google = ViewIds.bg_login_google;
        // Both backgrounds are taken as plain Views, so their widget class is not checked.
        View googleBackground = ViewFinder.findChildViewById(view, iBg_login_google);
        if (googleBackground != null) {
            // The id variable is overwritten before every lookup, so when the chain stops it holds
            // the id of the child that was null. For example, with bg_login_google and
            // bg_login_sms present but gp_google missing, the message names gp_google.
            iBg_login_google = ViewIds.bg_login_sms;
            View smsBackground = ViewFinder.findChildViewById(view, iBg_login_google);
            if (smsBackground != null) {
                iBg_login_google = ViewIds.gp_google;
                Group googleGroup = (Group) ViewFinder.findChildViewById(view, iBg_login_google);
                if (googleGroup != null) {
                    iBg_login_google = ViewIds.gp_sms;
                    Group smsGroup = (Group) ViewFinder.findChildViewById(view, iBg_login_google);
                    if (smsGroup != null) {
                        iBg_login_google = ViewIds.tv_login_google;
                        TextView googleLoginText = (TextView) ViewFinder.findChildViewById(view, iBg_login_google);
                        if (googleLoginText != null) {
                            iBg_login_google = ViewIds.tv_login_sms;
                            TextView smsLoginText = (TextView) ViewFinder.findChildViewById(view, iBg_login_google);
                            if (smsLoginText != null) {
                                iBg_login_google = ViewIds.tv_logo;
                                TextView logoText = (TextView) ViewFinder.findChildViewById(view, iBg_login_google);
                                if (logoText != null) {
                                    iBg_login_google = ViewIds.tv_user;
                                    // The cast to CheckBox happens before the null check, so a
                                    // tv_user of another class raises ClassCastException rather
                                    // than the missing-view error.
                                    CheckBox userCheckBox = (CheckBox) ViewFinder.findChildViewById(view, iBg_login_google);
                                    if (userCheckBox != null) {
                                        return new LoginBinding(
                                                (ConstraintLayout) view, googleBackground, smsBackground,
                                                googleGroup, smsGroup, googleLoginText, smsLoginText,
                                                logoText, userCheckBox
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some lookup returned null; getResourceName turns the id in
        // iBg_login_google into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(iBg_login_google)));
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * A given parent only supplies LayoutParams during inflation. The view is attached by addView
     * when z is true, which needs a non-null viewGroup.
     */
    public static LoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds2.activity_login, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
