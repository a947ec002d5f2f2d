/*
 * Shows a bottom-anchored dialog with a title, optional subtitle and description, one text input
 * and a confirm button. A caller fills EditParams through EditDialogBuilder, and createFragment
 * hands the confirm listener to a new fragment. createContentView binds the views, then
 * onViewCreated applies the params to them. When confirm is tapped, the current input text goes to
 * the listener, and the dialog closes unless clickDismiss is false. The window mode asks for the
 * keyboard when the dialog opens, and onBeforeDismiss hides it before the dialog goes away.
 */
package com.selbedex.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;
import com.selbedex.sdk.ui.dialog.base.DialogBuilder;
import com.google.android.material.button.MaterialButton;

import unnamed.CancelListener;
import unnamed.EditInputListener;
import unnamed.ViewIds;
import unnamed.Layouts;
import unnamed.Styles;

/**
 * 带标题输入框的dialog
 */
public class EditWithTitleDialogFragment extends BaseDialogFragment<EditWithTitleDialogFragment.EditParams>
        implements View.OnClickListener {
    /**
     * View fields are assigned in createContentView; onViewCreated, onClick, onResume and
     * onBeforeDismiss dereference them, so they must run after inflation.
     */
    public View titleLayout;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView closeView;
    public EditText inputView;
    public MaterialButton enterButton;
    public TextView descView;
    /**
     * May stay null; onClick then skips the callback but still applies the dismiss rule.
     */
    public EditInputListener confirmListener;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned to the caller rather than added to
        // container here.
        View view = inflater.inflate(Layouts.ui_dialog_edit_title, container, false);
        titleLayout = view.findViewById(ViewIds.layout_title);
        titleView = view.findViewById(ViewIds.tv_title);
        subtitleView = view.findViewById(ViewIds.tv_subtitle);
        closeView = view.findViewById(ViewIds.iv_close);
        inputView = view.findViewById(ViewIds.edit_input);
        enterButton = view.findViewById(ViewIds.enter_btn);
        descView = view.findViewById(ViewIds.des_tv);
        return view;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyle() {
        return Styles.ui_dialog_anim_bottom;
    }

    @Override
    public void onBeforeDismiss() {
        super.onBeforeDismiss();
        // Runs before the dismiss itself while inputView is still attached; hideSoftInput does
        // nothing once the view has lost its window token.
        hideSoftInput(inputView, getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full screen width with content height, so together with BOTTOM gravity the dialog sits
        // as a strip along the bottom edge.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 解决键盘遮挡editText
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // The close icon dismisses without calling confirmListener.
        if (v == closeView) {
            dismiss();
        } else if (v == enterButton) {
            if (confirmListener != null) {
                // Text is read at click time, so the listener gets what the user typed; an
                // untouched empty field gives "".
                String inputVal = inputView.getText().toString();
                confirmListener.onConfirm(this, inputVal);
            }
            // With no params the dialog closes by default; clickDismiss false keeps it open so the
            // listener can decide, for example after rejecting the input.
            if (params == null || params.clickDismiss) {
                dismiss();
            }
        }

    }

    /**
     * Focus is requested on every resume so that, with SOFT_INPUT_STATE_VISIBLE, the keyboard
     * targets the input field.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 聚焦
        inputView.requestFocus();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click listeners are attached here because both views exist only after createContentView
        // has inflated the layout.
        closeView.setOnClickListener(this);
        enterButton.setOnClickListener(this);

        // Without params every view keeps the state defined in the layout.
        if (params != null) {
            // The title block is shown whenever params exist, even when titleText is null.
            titleLayout.setVisibility(View.VISIBLE);

            titleView.setText(params.titleText);

            if (!isEmpty(params.subtitleText)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(params.subtitleText);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // An empty enterText keeps the button label from the layout.
            if (!isEmpty(params.enterText)) {
                enterButton.setText(params.enterText);
            }

            if (params.showClose) {
                closeView.setVisibility(View.VISIBLE);
            } else {
                closeView.setVisibility(View.GONE);
            }

            if (!isEmpty(params.desText)) {
                descView.setVisibility(View.VISIBLE);
                // Only a SpannableString gets LinkMovementMethod so its ClickableSpans react to
                // taps; other CharSequence types, including SpannableStringBuilder, fail this
                // instanceof check and are set without link handling.
                if (params.desText instanceof SpannableString) {
                    descView.setMovementMethod(LinkMovementMethod.getInstance());
                    descView.setText(params.desText, TextView.BufferType.SPANNABLE);
                } else {
                    descView.setText(params.desText);
                }
            } else {
                descView.setVisibility(View.GONE);
            }

            // Defaults to TYPE_CLASS_TEXT from EditParams unless the builder changed it.
            inputView.setInputType(params.inputType);
            // A null hint leaves the layout's hint in place; the same rule applies to inputText
            // below.
            if (params.inputHitText != null) {
                inputView.setHint(params.inputHitText);
            }
            if (params.inputText != null) {
                inputView.setText(params.inputText);
            }
            if (params.minEditTextHeightDp > 0) {
                // The dp value is converted to pixels; 0 or less leaves the layout's minimum
                // height.
                inputView.setMinHeight(BaseDialogFragment.dpToPx(getContext(), params.minEditTextHeightDp));
            }

            // A limit of 0 or less means no cap. Otherwise setFilters replaces any filters from
            // the layout, and LengthFilter truncates: with a limit of 10, 8 characters present and
            // a 5-character paste, only the first 2 pasted characters are kept.
            if (params.limitLength > 0) {
                inputView.setFilters(
                        new InputFilter[]{new InputFilter.LengthFilter(params.limitLength) {

                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                                return super.filter(source, start, end, dest, dstart, dend);
                            }
                        }});
            }
            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Must be set before the confirm button is tapped; the builder does this in createFragment.
     */
    public void setConfirmListener(EditInputListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setEditListener(EditListener editListener) {
    }

    public void setCancelListener(CancelListener cancelListener) {
    }

    /**
     * Read once in onViewCreated; changing a field after the view is built does not update the
     * shown dialog.
     */
    public static class EditParams extends BaseParams {
        public boolean showClose = false;
        public CharSequence titleText;
        public CharSequence subtitleText;
        public CharSequence desText;
        public CharSequence enterText;
        public CharSequence inputHitText;
        public CharSequence inputText;
        // 最少edittext高度
        public int minEditTextHeightDp = 0;
        /**
         * 0 by default, which onViewCreated treats as no length limit.
         */
        public int limitLength;
        // 输入框类型
        public int inputType = InputType.TYPE_CLASS_TEXT;

    }

    public interface EditListener {
    }

    /**
     * Entry point: chain the setters on the returned builder, then build and show through
     * DialogBuilder.
     */
    public static EditDialogBuilder builder(Context context, FragmentManager fm) {
        return new EditDialogBuilder(context, fm);
    }

    public static class EditDialogBuilder extends DialogBuilder<EditWithTitleDialogFragment, EditDialogBuilder, EditParams> {
        /**
         * Kept on the builder instead of in EditParams and passed to the fragment in
         * createFragment.
         */
        public EditInputListener listener;

        public EditDialogBuilder(Context context, FragmentManager fm) {
            super(context, fm);
        }

        @Override
        public EditDialogBuilder self() {
            return this;
        }

        @Override
        public EditParams createParams() {
            return new EditParams();
        }

        @Override
        public EditWithTitleDialogFragment createFragment() {
            // The fragment gets the builder's confirm listener; its params come from the builder's
            // EditParams.
            EditWithTitleDialogFragment fragment = new EditWithTitleDialogFragment();
            fragment.setConfirmListener(listener);
            fragment.setEditListener(null);
            fragment.setCancelListener(null);
            return fragment;
        }

        /**
         * Each setter writes into the params object from createParams and returns this so calls
         * can be chained.
         */
        public EditDialogBuilder setTitleText(CharSequence titleText) {
            params.titleText = titleText;
            return this;
        }

        public EditDialogBuilder setDesText(CharSequence desText) {
            params.desText = desText;
            return this;
        }

        public EditDialogBuilder setEnterText(CharSequence enterText) {
            params.enterText = enterText;
            return this;
        }

        public EditDialogBuilder setInputType(int inputType) {
            params.inputType = inputType;
            return this;
        }

        public EditDialogBuilder setInputHitText(CharSequence inputHitText) {
            params.inputHitText = inputHitText;
            return this;
        }

        public EditDialogBuilder setLimitLength(int limitLength) {
            params.limitLength = limitLength;
            return this;
        }

        public EditDialogBuilder setShowClose(boolean showClose) {
            params.showClose = showClose;
            return this;
        }

        /**
         * Stores the listener on the builder; it reaches the fragment only when createFragment
         * runs.
         */
        public EditDialogBuilder setConfirmListener(EditInputListener confirmListener) {
            this.listener = confirmListener;
            return this;
        }

    }

    /**
     * Does nothing when the view is null, not attached to a window (no token), or no
     * InputMethodManager is available; flag 0 requests a plain hide.
     */
    public static void hideSoftInput(View mView, Context context) {
        if (mView != null && mView.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return;
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
        }
    }

}
