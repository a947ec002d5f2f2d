/*
 * Shows a bottom-anchored input dialog with only a text field and a confirm button, and passes the
 * typed text to an EditInputListener. Nothing in this class sets params or editListener, and each
 * is read only when non-null. onViewCreated copies params into the views, with a length filter
 * when limitLength is positive. onResume focuses the field on every resume.
 */
package com.selbedex.sdk.ui.dialog;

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

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;

import unnamed.EditInputListener;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StyleRes;

/**
 * 带输入框的对话框
 */

public class EditNoTitleDialogFragment extends BaseDialogFragment<EditNoTitleDialogFragment.EditParams> implements View.OnClickListener {

    public TextView enterButton;
    public EditText editText;
    /**
     * While this is null, confirming only applies the clickDismiss rule.
     */
    public EditInputListener editListener;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the confirm button and the field are looked up, and they are the only views the
        // later callbacks touch.
        View inflate = inflater.inflate(LayoutRes.ui_dialog_edit_notitle, container, false);
        enterButton = inflate.findViewById(ViewIds.tv_enter);
        editText = inflate.findViewById(ViewIds.edit_input);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        if (v == enterButton) {
            // With params null or clickDismiss false the dialog stays open. The listener gets this
            // fragment, so it can close the dialog itself.
            if (params != null && params.clickDismiss) {
                dismiss();
            }
            if (editListener != null) {
                String inputText = editText.getText().toString();
                editListener.onEditInput(this, inputText);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        editText.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterButton.setOnClickListener(this);
        if (params != null) {
            if (params.showEnterBtn) {
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setText(params.enterText);
            } else {
                enterButton.setVisibility(View.GONE);
            }
            editText.setHint(params.hitText);
            editText.setText(params.text);
            // With limitLength 6, typing a seventh character is rejected. Preset text from
            // params.text is not cut, because it is set before the filter.
            if (params.limitLength > 0) {
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(params.limitLength) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return super.filter(source, start, end, dest, dstart, dend);
                    }
                }});
            }
        }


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
        /**
         * Defaults to true, so the confirm button is hidden only when a caller sets this to false.
         */
        public boolean showEnterBtn = true;
        public int limitLength;
    }

}
