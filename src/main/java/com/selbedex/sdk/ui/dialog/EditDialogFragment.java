package com.selbedex.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;
import com.selbedex.sdk.ui.dialog.base.DialogBuilder;

import unnamed.EditInputListener;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StyleRes;

/**
 * 带输入框的对话框
 */

public class EditDialogFragment extends BaseDialogFragment<EditDialogFragment.EditParams> implements View.OnClickListener {

    /**
     * Bottom dialog with a single text field. The confirm button passes the field's text to the
     * EditInputListener.
     */
    public TextView enterButton;
    public TextView cancelButton;
    public EditText editText;
    public EditInputListener editListener;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(LayoutRes.ui_dialog_edit, container, false);
        enterButton = inflate.findViewById(ViewIds.tv_enter);
        editText = inflate.findViewById(ViewIds.edit_input);
        cancelButton= inflate.findViewById(ViewIds.cancel_button);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width and content height. Together with SOFT_INPUT_ADJUST_RESIZE, the dialog
        // shrinks above the keyboard instead of being covered.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // With clickDismiss set, the dialog is dismissed first. The text is still read from the
        // retained EditText reference afterwards.
        if (v == enterButton) {
            if (params.clickDismiss) {
                dismiss();
            }
            if (editListener != null) {
                // The listener receives the raw text, possibly empty and untrimmed.
                String inputText = editText.getText().toString();
                editListener.onEditInput(this, inputText);
            }
        } else {
            // Any other registered click, the cancel button, closes without calling the listener.
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, so the field is focused again after returning to the
        // dialog.
        editText.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if (params != null) {
            if (params.showEnterBtn) {
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setText(params.enterText);
            } else {
                enterButton.setVisibility(View.GONE);
            }
            // Both are applied even when null, which clears any hint or text set in the layout.
            editText.setHint(params.hitText);
            editText.setText(params.text);
            // A limit of 0 or less means no length limit.
            if (params.limitLength > 0) {
                // The subclass only delegates, so this behaves like a plain LengthFilter. For
                // example, with a limit of 10 and 8 characters present, only 2 of 5 pasted
                // characters are kept. setFilters replaces any filters already on the field.
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(params.limitLength) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return super.filter(source, start, end, dest, dstart, dend);
                    }
                }});
            }
        }


    }

    public static EditDialogBuilder newBuilder(Context context, FragmentManager fm) {
        return new EditDialogBuilder(context, fm);
    }

    @Override
    public int getAnimationStyle() {
        return StyleRes.ui_dialog_anim_bottom;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public static class EditParams extends BaseParams {
        public CharSequence text;
        public CharSequence hitText;
        public CharSequence enterText;
        public boolean showEnterBtn = true;
        public int limitLength;
    }

    public void setEditListener(EditInputListener editListener) {
        this.editListener = editListener;
    }

    /**
     * The listener is held on the builder, not in params, and is set on each fragment it creates.
     */
    public static class EditDialogBuilder extends DialogBuilder<EditDialogFragment, EditDialogBuilder, EditParams> {

        public EditInputListener editListener;

        @Override
        public EditDialogFragment createFragment() {
            EditDialogFragment fragment = new EditDialogFragment();
            fragment.setEditListener(editListener);
            return fragment;
        }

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

        public EditDialogBuilder setEnterText(CharSequence text) {
            this.params.enterText = text;
            return self();
        }

        public EditDialogBuilder setHitText(CharSequence text) {
            this.params.hitText = text;
            return self();
        }

        public EditDialogBuilder setText(CharSequence text) {
            this.params.text = text;
            return self();
        }

        public EditDialogBuilder setEditListener(EditInputListener editListener) {
            this.editListener = editListener;
            return self();
        }

        // The names the app's callers use (PanelInfoView, RecordFragment).
        public EditDialogBuilder setConfirmText(CharSequence text) {
            return setEnterText(text);
        }

        public EditDialogBuilder setHint(CharSequence text) {
            return setHitText(text);
        }

        public EditDialogBuilder setOnConfirmListener(EditInputListener editListener) {
            return setEditListener(editListener);
        }

        public EditDialogBuilder setOnInputListener(EditInputListener editListener) {
            return setEditListener(editListener);
        }
    }

}
