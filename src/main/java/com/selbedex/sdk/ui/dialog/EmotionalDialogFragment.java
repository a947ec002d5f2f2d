/*
 * Shows a dialog with an optional image above a title, content text, tip text and a single button.
 * createContentView inflates and binds the views, and onViewCreated fills them from
 * EmotionalParams. The content block's margin and padding change depending on whether the image is
 * shown. The button only closes the dialog, and only when clickDismiss is set.
 */
package com.selbedex.sdk.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;

import unnamed.ViewIds;
import unnamed.Layouts;

/**
 * 用来安抚情绪的弹框dialog
 */
public class EmotionalDialogFragment extends BaseDialogFragment<EmotionalDialogFragment.EmotionalParams>
        implements View.OnClickListener {
    /**
     * Assigned in createContentView and used by onViewCreated and onClick after inflation.
     */
    public LinearLayout contentLayout;
    public ImageView imageView;
    public TextView contentView;
    public TextView titleView;
    public TextView tipView;
    public TextView goButton;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.ui_dialog_emotional, container, false);
        contentLayout = view.findViewById(ViewIds.layout_content);
        imageView = view.findViewById(ViewIds.iv_img);
        titleView = view.findViewById(ViewIds.tv_title);
        contentView = view.findViewById(ViewIds.tv_content);
        tipView = view.findViewById(ViewIds.tv_tip);
        goButton = view.findViewById(ViewIds.btn_go);
        // The listener is attached as soon as the button exists, so it is in place before
        // onViewCreated runs.
        goButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The button performs no action besides the dismiss rule below.
        if (goButton == v) {
            if (params.clickDismiss) {
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (params != null) {
            // With an image, the content block is pushed down by a 133dp top margin with 86dp top
            // padding; without one, the margin is 0 and the padding 30dp. Both cases use 15dp
            // bottom padding. The cast requires contentLayout's parent to be a FrameLayout.
            if (params.showImg) {
                ((FrameLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin = BaseDialogFragment.dpToPx(getContext(), 133);
                contentLayout.setPadding(0, BaseDialogFragment.dpToPx(getContext(), 86)
                        , 0, BaseDialogFragment.dpToPx(getContext(), 15));
                imageView.setVisibility(View.VISIBLE);
                // imgResource wins over imgPath; if both are unset, the ImageView is made visible
                // but no image is set here.
                if (params.imgResource != 0) {
                    imageView.setImageResource(params.imgResource);
                } else if (!isStringEmpty(params.imgPath)) {
                    // loadImage comes from the base class and receives the path unchanged.
                    loadImage(params.imgPath, imageView);
                }
            } else {
                ((FrameLayout.LayoutParams) contentLayout.getLayoutParams()).topMargin = 0;
                contentLayout.setPadding(0, BaseDialogFragment.dpToPx(getContext(), 30)
                        , 0, BaseDialogFragment.dpToPx(getContext(), 15));
                imageView.setVisibility(View.GONE);
            }
            // The texts are set unconditionally, so a null field shows an empty TextView rather
            // than the layout's text.
            titleView.setText(params.title);
            contentView.setText(params.content);
            tipView.setText(params.tip);
            goButton.setText(params.goText);
        }
    }

    /**
     * imgResource 0 means no resource id; imgPath is then tried.
     */
    public static class EmotionalParams extends BaseParams {
        public boolean showImg = false;
        public int imgResource;
        public String imgPath;
        public CharSequence title;
        public CharSequence content;
        public CharSequence tip;
        public CharSequence goText;
    }
}
