/*
 * Builds a plain platform dialog with an optional title, body, tip and left and right buttons.
 * Their texts are assigned to the public fields after construction and before the first show.
 * onCreate inflates the layout once, shows each view only when its text is non-empty and hides it
 * otherwise, and routes both buttons to onClick, which only dismisses.
 */
package com.selbedex.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StyleRes;

public class SystemDialog extends Dialog implements View.OnClickListener {

    /**
     * These fields are read only in onCreate, so values changed after the dialog was first created
     * do not reach the views.
     */
    public CharSequence titleText;
    public CharSequence contentText;
    public CharSequence tipText;
    public CharSequence leftText;
    public CharSequence rightText;

    public TextView titleView;
    public TextView contentView;
    public TextView tipView;

    public TextView leftButton;
    public TextView rightButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(LayoutRes.ui_dialog_system, null));

        titleView = findViewById(ViewIds.tv_title);
        contentView = findViewById(ViewIds.tv_content);
        // LinkMovementMethod lets ClickableSpans in the body text receive taps; the tip view gets
        // the same treatment below.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        tipView = findViewById(ViewIds.tv_tip);
        tipView.setMovementMethod(LinkMovementMethod.getInstance());

        leftButton = findViewById(ViewIds.btn_left);
        rightButton = findViewById(ViewIds.btn_right);

        if (!isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!isEmpty(contentText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!isEmpty(tipText)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tipText);
        } else {
            tipView.setVisibility(View.GONE);
        }

        if (!isEmpty(leftText)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
        } else {
            leftButton.setVisibility(View.GONE);
        }

        if (!isEmpty(rightText)) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
        } else {
            rightButton.setVisibility(View.GONE);
        }

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Null and zero length both count as empty, so an unset field hides its view.
     */
    public boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }


    public SystemDialog(Context context) {
        super(context, StyleRes.ui_dialog_style_material);
    }


    /**
     * Both buttons only dismiss the dialog, and no callback tells the caller which one was tapped.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
