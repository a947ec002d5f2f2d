/*
 * Shows a modal consent dialog for the user agreement and the privacy policy. The hosting activity
 * gets the user's choice through ProtocolCallback, which is picked up in onCreate. onCreateDialog
 * builds the view, wires the agree and disagree buttons, and turns two key phrases in the message
 * into links that open pages in the in-app web view. Agreeing records consent in UserManager
 * before the activity is told.
 */
package pro.bravarel.bazi.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import pro.bravarel.bazi.activity.InnerWebViewActivity;

import unnamed.AppLayouts;
import unnamed.UserManager;
import unnamed.ViewIds;
import unnamed.StringResources;

public class UserProtocolDialogFragment extends DialogFragment {

    public static void showDialog(FragmentManager fm) {
        DialogFragment dialogFragment = new UserProtocolDialogFragment();
        dialogFragment.show(fm, "UserProtocol");
    }

    /**
     * Stays null unless the host activity implements ProtocolCallback; while it is null, both
     * buttons ignore clicks.
     */
    public ProtocolCallback listener;

    public interface ProtocolCallback {
        void onAgree();

        void onDisagree();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the callback from the activity in onCreate means it is found again whenever the
        // fragment is recreated with its activity.
        if (getActivity() instanceof ProtocolCallback) {
            listener = (ProtocolCallback) getActivity();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(AppLayouts.fragment_user_protocol_dialog, null);
        builder.setView(view);

        view.findViewById(ViewIds.tv_up_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Consent is saved before onAgree runs, so the activity's handler already sees
                    // the agreed state.
                    UserManager.getInstance().setProtocolAgreed(true);
                    listener.onAgree();
                    // dismissAllowingStateLoss closes the dialog even after the activity has saved
                    // its state, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }
            }
        });

        view.findViewById(ViewIds.tv_up_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Disagreeing stores nothing, so the saved consent flag is not changed here.
                    listener.onDisagree();
                    dismissAllowingStateLoss();
                }
            }
        });

        TextView tvMessage = (TextView) view.findViewById(ViewIds.tv_up_message);

        String message = getString(StringResources.user_protocol_msg);
        SpannableString styledText = new SpannableString(message);

        String key1 = getString(StringResources.user_protocol_key01);
        // Each link covers only the first match of its key phrase in the message. The message must
        // contain both keys, because indexOf returns -1 when a phrase is missing and that start
        // would be invalid for setSpan.
        int start1 = message.indexOf(key1);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                InnerWebViewActivity.openUrl(getActivity(), getString(StringResources.setting_user_protocol), "https://www.app.example/user.html");
            }
        }, start1, start1 + key1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        String key2 = getString(StringResources.user_protocol_key02);
        int start2 = message.indexOf(key2);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                InnerWebViewActivity.openUrl(getActivity(), getString(StringResources.setting_user_private), "https://www.app.example/privacy.html");
            }
        }, start2, start2 + key2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod sends taps on the ClickableSpans to their onClick; without it the
        // spans would not react to touch.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(styledText, TextView.BufferType.SPANNABLE);

        Dialog dialog = builder.create();
        // Removes the dialog's title area so only the custom view is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither touching outside the dialog nor the back key dismisses it, so the user has to
        // choose one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        return dialog;
    }
}
