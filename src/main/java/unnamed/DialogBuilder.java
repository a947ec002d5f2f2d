/*
 * Extends the SDK message-dialog builder so that every setter returns DialogBuilder, which keeps a
 * chain on this type whichever name a screen uses. Each alias setter ends in an SDK setter or
 * writes the inherited params directly. Static factories hand out this builder, the SDK
 * edit-dialog builder, or NoticeBuilder for the notice dialog. Building and showing stay with the
 * SDK builder.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.selbedex.sdk.ui.dialog.EditWithTitleDialogFragment;
import com.selbedex.sdk.ui.dialog.IdentityDialogFragment;
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;

/**
 * Entry point of the app's dialogs: message dialogs (SystemDialogFragment), input dialogs
 * (EditWithTitleDialogFragment) and notice dialogs (IdentityDialogFragment). The screens word the
 * builder calls in several ways (message or content, positive or right button, ...); the other
 * names below set the same params as the SDK builder's own setters.
 */
public class DialogBuilder extends SystemDialogFragment.Builder {

    public DialogBuilder(Context context, FragmentManager manager) {
        super(context, manager);
    }

    // ---- factories ----

    public static DialogBuilder create(Context context, FragmentManager manager) {
        // Every message-dialog factory below delegates here, so each call starts a fresh builder
        // and no settings carry over between dialogs.
        return new DialogBuilder(context, manager);
    }

    public static DialogBuilder builder(Context context, FragmentManager manager) {
        return create(context, manager);
    }

    public static DialogBuilder createBuilder(Context context, FragmentManager manager) {
        return create(context, manager);
    }

    public static DialogBuilder with(Context context, FragmentManager manager) {
        return create(context, manager);
    }

    public static DialogBuilder newSystemBuilder(Context context, FragmentManager manager) {
        return create(context, manager);
    }

    public static DialogBuilder systemBuilder(Context context, FragmentManager manager) {
        return create(context, manager);
    }

    public static EditWithTitleDialogFragment.EditDialogBuilder newBuilder(Context context, FragmentManager manager) {
        // Returns the SDK's edit-dialog builder rather than a DialogBuilder, so the aliases of
        // this class are not available on it; editWithTitle does the same.
        return EditWithTitleDialogFragment.builder(context, manager);
    }

    public static EditWithTitleDialogFragment.EditDialogBuilder editWithTitle(Context context, FragmentManager manager) {
        return EditWithTitleDialogFragment.builder(context, manager);
    }

    public static NoticeBuilder newIdentityBuilder(Context context, FragmentManager manager) {
        // Each call makes a new NoticeBuilder; identityBuilder does the same.
        return new NoticeBuilder(context, manager);
    }

    public static NoticeBuilder identityBuilder(Context context, FragmentManager manager) {
        return new NoticeBuilder(context, manager);
    }

    // ---- message dialog ----

    @Override
    public DialogBuilder setTitle(int id) {
        // The override only narrows the return type. Without it, a chain after setTitle would be
        // typed as the SDK builder and lose the aliases of this class.
        super.setTitle(id);
        return this;
    }

    @Override
    public DialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    public DialogBuilder setDialogTitle(CharSequence title) {
        // Goes through setTitle(CharSequence), so any change to that override also applies to this
        // alias.
        return setTitle(title);
    }

    @Override
    public DialogBuilder setContent(int id) {
        super.setContent(id);
        return this;
    }

    @Override
    public DialogBuilder setContent(CharSequence content) {
        super.setContent(content);
        return this;
    }

    public DialogBuilder setMessage(int id) {
        // Message is this builder's other name for content; the id and text forms both end in
        // setContent.
        return setContent(id);
    }

    public DialogBuilder setMessage(CharSequence message) {
        return setContent(message);
    }

    public DialogBuilder setDialogContent(CharSequence content) {
        return setContent(content);
    }

    public DialogBuilder setLeftButton(int id) {
        // Left is the negative button, as setNegativeText shows, and right is the positive one, as
        // setPositiveText shows.
        setLeftText(id);
        return this;
    }

    public DialogBuilder setNegativeText(int id) {
        return setLeftButton(id);
    }

    public DialogBuilder setLeftButtonText(CharSequence text) {
        setLeftText(text);
        return this;
    }

    public DialogBuilder setRightButton(int id) {
        setRightText(id);
        return this;
    }

    public DialogBuilder setPositiveText(int id) {
        return setRightButton(id);
    }

    public DialogBuilder setRightButtonText(CharSequence text) {
        setRightText(text);
        return this;
    }

    public DialogBuilder setRightButtonColor(int color) {
        // setPositiveTextColor forwards here, so both names set the same colour of the right
        // button.
        setRightColor(color);
        return this;
    }

    public DialogBuilder setPositiveTextColor(int color) {
        return setRightButtonColor(color);
    }

    /**
     * Text of the confirming (right) button; the left one keeps its cancel text.
     */
    public DialogBuilder setConfirmText(int id) {
        return setRightButton(id);
    }

    public DialogBuilder setPositiveButton(int id) {
        // setPositiveButton, setConfirmText, setPositiveText and setRightButton all set the same
        // right-button text from a resource id.
        return setConfirmText(id);
    }

    /**
     * Left button first, then the right one.
     */
    public DialogBuilder setListeners(SystemDialogFragment.ButtonClickListener... listeners) {
        // The varargs array goes to the SDK unchanged; setButtonListeners forwards here.
        setClickListeners(listeners);
        return this;
    }

    public DialogBuilder setButtonListeners(SystemDialogFragment.ButtonClickListener... listeners) {
        return setListeners(listeners);
    }

    @Override
    public DialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    /**
     * Whether a tap outside cancels the dialog (only while it is cancelable at all).
     */
    public DialogBuilder setOutsideCancelable(boolean cancelable) {
        // Writes the inherited params field directly instead of calling a setter;
        // NoticeBuilder.setCanceledOnTouchOutside does the same for its own params.
        params.canceledOnTouchOutside = cancelable;
        return this;
    }

    @Override
    public DialogBuilder setClickDismiss(boolean clickDismiss) {
        super.setClickDismiss(clickDismiss);
        return this;
    }

    // ---- the SDK setters, kept on this type so a chain can go on with the names above ----

    @Override
    public DialogBuilder setLeftText(CharSequence text) {
        // The SDK setters below are overridden only to return DialogBuilder; each one passes its
        // argument to super unchanged.
        super.setLeftText(text);
        return this;
    }

    @Override
    public DialogBuilder setLeftText(int id) {
        super.setLeftText(id);
        return this;
    }

    @Override
    public DialogBuilder setRightText(CharSequence text) {
        super.setRightText(text);
        return this;
    }

    @Override
    public DialogBuilder setRightText(int id) {
        super.setRightText(id);
        return this;
    }

    @Override
    public DialogBuilder setRightColor(int rightColor) {
        super.setRightColor(rightColor);
        return this;
    }

    @Override
    public DialogBuilder setTip(int id) {
        super.setTip(id);
        return this;
    }

    @Override
    public DialogBuilder setClickListeners(SystemDialogFragment.ButtonClickListener... listeners) {
        super.setClickListeners(listeners);
        return this;
    }

    /**
     * Shows the dialog under tag, so a screen can look it up there.
     */
    public SystemDialogFragment show(String tag) {
        // Returns the fragment that showWithTag gives back, so a caller can keep it as well as
        // finding it by tag.
        return showWithTag(tag);
    }

    // ---- notice dialog ----

    /**
     * IdentityDialogFragment's builder: a title, a text and one button.
     */
    public static class NoticeBuilder extends IdentityDialogFragment.IdentityBuilder {

        public NoticeBuilder(Context context, FragmentManager manager) {
            super(context, manager);
        }

        @Override
        public NoticeBuilder setTitle(CharSequence title) {
            // As in the outer builder, these overrides keep the chain typed as NoticeBuilder and
            // pass their arguments to super unchanged.
            super.setTitle(title);
            return this;
        }

        @Override
        public NoticeBuilder setContent(CharSequence content) {
            super.setContent(content);
            return this;
        }

        public NoticeBuilder setDetail(CharSequence content) {
            // setDetail is another name for the notice text.
            return setContent(content);
        }

        @Override
        public NoticeBuilder setGoText(CharSequence text) {
            super.setGoText(text);
            return this;
        }

        public NoticeBuilder setButtonText(CharSequence text) {
            // The single button is the go button; setButtonText sets its label.
            return setGoText(text);
        }

        public NoticeBuilder setGoListener(IdentityDialogFragment.GoClickListener listener) {
            // Calls the SDK setListener and then returns this, so the chain stays typed as
            // NoticeBuilder; setGoClickListener forwards here.
            setListener(listener);
            return this;
        }

        public NoticeBuilder setGoClickListener(IdentityDialogFragment.GoClickListener listener) {
            return setGoListener(listener);
        }

        /**
         * The notice dialog has no close button, so there is nothing to show or hide.
         */
        public NoticeBuilder setCloseVisible(boolean visible) {
            // The flag is ignored, and this is returned so that screens which set it can still
            // chain.
            return this;
        }

        public NoticeBuilder setCanceledOnTouchOutside(boolean cancelable) {
            // Writes the inherited params field directly, like setOutsideCancelable on the message
            // builder.
            params.canceledOnTouchOutside = cancelable;
            return this;
        }

        @Override
        public NoticeBuilder setCancelable(boolean cancelable) {
            // Overridden only for the return type, like setClickDismiss below.
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public NoticeBuilder setClickDismiss(boolean clickDismiss) {
            super.setClickDismiss(clickDismiss);
            return this;
        }
    }
}
