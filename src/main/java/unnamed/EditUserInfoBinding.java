/*
 * Builds one holder for the twenty views of the edit-user-info layout, either from a new inflation
 * or from a root that is already inflated. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and stops at the first id whose lookup yields null. In that case it
 * throws a NullPointerException naming that id's resource. Only when every lookup succeeds does it
 * call the constructor. All fields are public and final, and getRoot returns the same
 * ConstraintLayout that bind was given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each field is set once, in the constructor, so a binding never changes which views it points to.
 * To reflect a different view tree, call bind or inflate again.
 */
public final class EditUserInfoBinding {
    /**
     * Filled from the view with id ViewIds.view, the last lookup in bind. It is a different view
     * from userAvatarContainer, although both are typed only as View.
     */
    public final View contentView;
    public final ImageView femaleIcon;
    public final LinearLayout femaleLayout;
    public final TextView femaleText;
    public final LinearLayoutCompat linearLayoutCompat;
    public final TextView logoutText;
    public final ImageView maleIcon;
    public final LinearLayout maleLayout;
    public final TextView maleText;
    public final ImageView menuBack;
    public final TextView menuTitle;
    public final ConstraintLayout rootLayout;
    public final TextView saveUserInfo;
    public final View topSpace;
    public final TextView unregisterText;
    public final TextView uploadRepeat;
    public final CircleImageView userAvatar;
    /**
     * Holds the view found under ViewIds.user_avatar_container. bind passes it through the
     * constructor parameter named contentView, not the one named after this field.
     */
    public final View userAvatarContainer;
    public final TextView userNameTitle;
    public final TextView userSexTitle;
    public final EditText usernameEdit;

    /**
     * Parameters are positional, and the assignments below decide which view lands in which field.
     * For example, imageViewMaleIcon becomes femaleIcon and imageViewMaleIcon1 becomes maleIcon.
     * Any change to the argument order in bind must be mirrored here.
     */
    public EditUserInfoBinding(
            ConstraintLayout rootLayout,
            ImageView imageViewMaleIcon,
            LinearLayout linearLayoutMaleLayout,
            TextView textViewMaleText,
            LinearLayoutCompat linearLayoutCompat,
            TextView textViewMaleText1,
            ImageView imageViewMaleIcon1,
            LinearLayout linearLayoutMaleLayout1,
            TextView textViewMaleText2,
            ImageView imageViewMaleIcon2,
            TextView menuTitle,
            TextView saveUserInfo,
            View topSpace,
            TextView unregisterText,
            TextView textViewMaleText4,
            CircleImageView circleImageViewView,
            View contentView,
            TextView textViewMaleText5,
            TextView userSexTitle,
            EditText usernameEdit,
            View viewContentView) {
        // Stores the arguments without checking them; the non-null guarantee comes only from the
        // checks in bind.
        this.rootLayout = rootLayout;
        this.femaleIcon = imageViewMaleIcon;
        this.femaleLayout = linearLayoutMaleLayout;
        this.femaleText = textViewMaleText;
        this.linearLayoutCompat = linearLayoutCompat;
        this.logoutText = textViewMaleText1;
        this.maleIcon = imageViewMaleIcon1;
        this.maleLayout = linearLayoutMaleLayout1;
        this.maleText = textViewMaleText2;
        this.menuBack = imageViewMaleIcon2;
        this.menuTitle = menuTitle;
        this.saveUserInfo = saveUserInfo;
        this.topSpace = topSpace;
        this.unregisterText = unregisterText;
        this.uploadRepeat = textViewMaleText4;
        this.userAvatar = circleImageViewView;
        this.userAvatarContainer = contentView;
        this.userNameTitle = textViewMaleText5;
        this.userSexTitle = userSexTitle;
        this.usernameEdit = usernameEdit;
        this.contentView = viewContentView;
    }

    public static EditUserInfoBinding bind(View view) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int iMale_iv = ViewIds.female_iv;
        // The lookup result is cast to the expected widget class before the null check. A view
        // with the right id but a different class therefore raises ClassCastException here, not
        // the missing-view exception.
        ImageView imageViewMaleIcon = (ImageView) ViewFinder.findChildViewById(view, iMale_iv);
        if (imageViewMaleIcon != null) {
            // The shared id variable is overwritten before each lookup, which lets the single
            // throw at the end name the view that was absent. For example, if female_iv is found
            // but female_layout is not, the variable still holds female_layout when control falls
            // out of the nesting.
            iMale_iv = ViewIds.female_layout;
            LinearLayout linearLayoutMaleLayout = (LinearLayout) ViewFinder.findChildViewById(view, iMale_iv);
            if (linearLayoutMaleLayout != null) {
                iMale_iv = ViewIds.female_tv;
                TextView textViewMaleText = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                if (textViewMaleText != null) {
                    iMale_iv = ViewIds.linearLayoutCompat;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findChildViewById(view, iMale_iv);
                    if (linearLayoutCompat != null) {
                        iMale_iv = ViewIds.logout;
                        TextView textViewMaleText1 = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                        if (textViewMaleText1 != null) {
                            iMale_iv = ViewIds.male_iv;
                            ImageView imageViewMaleIcon1 = (ImageView) ViewFinder.findChildViewById(view, iMale_iv);
                            if (imageViewMaleIcon1 != null) {
                                iMale_iv = ViewIds.male_layout;
                                LinearLayout linearLayoutMaleLayout1 = (LinearLayout) ViewFinder.findChildViewById(view, iMale_iv);
                                if (linearLayoutMaleLayout1 != null) {
                                    iMale_iv = ViewIds.male_tv;
                                    TextView textViewMaleText2 = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                                    if (textViewMaleText2 != null) {
                                        iMale_iv = ViewIds.menu_back;
                                        ImageView imageViewMaleIcon2 = (ImageView) ViewFinder.findChildViewById(view, iMale_iv);
                                        if (imageViewMaleIcon2 != null) {
                                            iMale_iv = ViewIds.menu_title;
                                            TextView menuTitle = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                                            if (menuTitle != null) {
                                                iMale_iv = ViewIds.save_user_info;
                                                TextView saveUserInfo = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                                                if (saveUserInfo != null) {
                                                    iMale_iv = ViewIds.top_space;
                                                    // top_space is kept as a plain View with no cast, so
                                                    // any widget class with that id is accepted.
                                                    View topSpace = ViewFinder.findChildViewById(view, iMale_iv);
                                                    if (topSpace != null) {
                                                        iMale_iv = ViewIds.tv_unregister;
                                                        TextView unregisterText = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                                                        if (unregisterText != null) {
                                                            iMale_iv = ViewIds.upload_repeat;
                                                            TextView textViewMaleText4 = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                                                            if (textViewMaleText4 != null) {
                                                                iMale_iv = ViewIds.user_avatar;
                                                                CircleImageView circleImageViewView = (CircleImageView) ViewFinder.findChildViewById(view, iMale_iv);
                                                                if (circleImageViewView != null) {
                                                                    iMale_iv = ViewIds.user_avatar_container;
                                                                    // This local holds the avatar container. It goes
                                                                    // into the constructor's contentView slot, which
                                                                    // fills userAvatarContainer.
                                                                    View contentView = ViewFinder.findChildViewById(view, iMale_iv);
                                                                    if (contentView != null) {
                                                                        iMale_iv = ViewIds.user_name_title;
                                                                        TextView textViewMaleText5 = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                                                                        if (textViewMaleText5 != null) {
                                                                            iMale_iv = ViewIds.user_sex_title;
                                                                            TextView userSexTitle = (TextView) ViewFinder.findChildViewById(view, iMale_iv);
                                                                            if (userSexTitle != null) {
                                                                                iMale_iv = ViewIds.username_et;
                                                                                EditText usernameEdit = (EditText) ViewFinder.findChildViewById(view, iMale_iv);
                                                                                if (usernameEdit != null) {
                                                                                    iMale_iv = ViewIds.view;
                                                                                    // Last required lookup; passing this check means all
                                                                                    // twenty children were found.
                                                                                    View viewContentView = ViewFinder.findChildViewById(view, iMale_iv);
                                                                                    if (viewContentView != null) {
                                                                                        // The root itself is cast to ConstraintLayout, so
                                                                                        // bind must receive the layout's top-level view. A
                                                                                        // root of any other class throws ClassCastException,
                                                                                        // and this happens only after every child lookup has
                                                                                        // already succeeded.
                                                                                        return new EditUserInfoBinding(
                                                                                                (ConstraintLayout) view,
                                                                                                imageViewMaleIcon, linearLayoutMaleLayout, textViewMaleText,
                                                                                                linearLayoutCompat, textViewMaleText1, imageViewMaleIcon1,
                                                                                                linearLayoutMaleLayout1, textViewMaleText2, imageViewMaleIcon2,
                                                                                                menuTitle, saveUserInfo, topSpace, unregisterText,
                                                                                                textViewMaleText4, circleImageViewView, contentView,
                                                                                                textViewMaleText5, userSexTitle, usernameEdit, viewContentView
                                                                                        );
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in iMale_iv
        // into its resource name for the message, and it throws Resources.NotFoundException itself
        // if that id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(iMale_iv)));
    }

    /**
     * Inflates with no parent and attaches nothing. The inflated root therefore gets no
     * LayoutParams from a parent, and its layout_* attributes are not applied.
     */
    public static EditUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the exact view bind was called with, which is the view to hand to setContentView or
     * add to a container.
     */
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with attachToRoot false even when z is true, so a given parent only supplies
     * LayoutParams and the explicit addView does the attaching. A true z needs a non-null
     * viewGroup. The result always comes from bind, so a missing child fails here before the view
     * is used.
     */
    public static EditUserInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds2.activity_edit_user_info, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
