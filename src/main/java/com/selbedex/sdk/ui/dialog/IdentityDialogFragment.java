/*
 * Shows a modal card with an optional image, a title, a body, one action button and an optional
 * zero-padded ID line. IdentityBuilder fills an IdentityParams and keeps the GoClickListener, and
 * it hands the listener to the fragment it creates. createContentView looks up the views and wires
 * the button, and onViewCreated then copies params into those views. A tap on the button calls the
 * listener and, when clickDismiss is set, closes the dialog.
 */
package com.selbedex.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;
import com.selbedex.sdk.ui.dialog.base.DialogBuilder;

import unnamed.ViewIds;
import unnamed.LayoutRes;

public class IdentityDialogFragment extends BaseDialogFragment<IdentityDialogFragment.IdentityParams> implements View.OnClickListener {

    /**
     * These view references are filled by createContentView and stay null until it runs, so
     * onViewCreated and onClick depend on that call order.
     */
    public TextView titleView;
    public TextView contentView;

    public TextView goButton;
    public TextView identityIdView;

    public ImageView imageView;
    public LinearLayout contentLayout;
    /**
     * Called on a go-button tap. It may be null, in which case the tap only dismisses the dialog,
     * and only when clickDismiss is set.
     */
    public GoClickListener listener;

    public static IdentityBuilder newBuilder(Context ctx, FragmentManager manager) {
        return new IdentityBuilder(ctx, manager);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.ui_dialog_identity, parent, false);
        contentLayout = rootView.findViewById(ViewIds.layout_content);
        imageView = rootView.findViewById(ViewIds.iv_img);
        titleView = rootView.findViewById(ViewIds.tv_title);
        contentView = rootView.findViewById(ViewIds.tv_content);

        goButton = rootView.findViewById(ViewIds.btn_go);
        identityIdView = rootView.findViewById(ViewIds.identity_id_tv);

        // Only the go button is routed to onClick, which is why onClick checks no other view.
        goButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (goButton == v) {
            // The listener runs before dismiss(). With clickDismiss false, the dialog stays open.
            if (listener != null) {
                listener.onGoClick(this);
            }
            if (params.clickDismiss) {
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no params, no view is filled and the layout's own text and image stay as inflated.
        if (params != null) {
            if (params.showImg) {
                imageView.setVisibility(View.VISIBLE);
                // A non-zero resource id takes precedence over imgPath, and 0 means no resource.
                // If imgPath is also empty, the image view is still made visible but keeps
                // whatever the layout gave it.
                if (params.imgResource != 0) {
                    imageView.setImageResource(params.imgResource);
                } else if (!isStringEmpty(params.imgPath)) {
                    loadImage(params.imgPath, imageView);
                }
            } else {
                // The cast requires contentLayout's parent to be a FrameLayout. Without the image,
                // the top margin is dropped and 30dp top and 15dp bottom padding are applied
                // instead.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                contentLayout.setPadding(0, dpToPx(getContext(), 30.0F), 0, dpToPx(getContext(), 15.0F));
                imageView.setVisibility(View.GONE);
            }

            titleView.setText(params.title);
            contentView.setText(params.content);
            goButton.setText(params.goText);
            // A null or empty id leaves identityIdView at the visibility set in the layout.
            if (!TextUtils.isEmpty(params.identityId)) {
                identityIdView.setVisibility(View.VISIBLE);
                // Pad the id with leading zeros to at least four characters
                CharSequence id = params.identityId;
                // The bound uses the original length, which does not change as id grows. For
                // example, "7" loops three times to give "0007" and shows "ID:0007", while an id
                // of four or more characters loops zero times and is shown as is.
                for (int i = 0; i < 4 - params.identityId.length(); i++) {
                    id = "0" + id;
                }
                identityIdView.setText("ID:" + id);
            }
        }
    }

    public void setListener(GoClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is held on the builder, not in params, and createFragment passes it to the new
     * fragment.
     */
    public static class IdentityBuilder extends DialogBuilder<IdentityDialogFragment, IdentityBuilder, IdentityParams> {
        public GoClickListener listener;

        public IdentityBuilder(Context context, FragmentManager manager) {
            super(context, manager);
        }

        @Override
        public IdentityBuilder self() {
            return this;
        }

        @Override
        public IdentityParams createParams() {
            return new IdentityParams();
        }

        @Override
        public IdentityDialogFragment createFragment() {
            IdentityDialogFragment fragment = new IdentityDialogFragment();
            fragment.setListener(listener);
            return fragment;
        }

        public IdentityBuilder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public IdentityBuilder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        public IdentityBuilder setGoText(CharSequence content) {
            params.goText = content;
            return this;
        }

        public IdentityBuilder setShowImg(boolean showImg) {
            params.showImg = showImg;
            return this;
        }

        public IdentityBuilder setListener(GoClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Receives the fragment itself, so the callback can dismiss it or read its views; this matters
     * when clickDismiss is false.
     */
    public interface GoClickListener {
        void onGoClick(IdentityDialogFragment fragment);
    }

    public static class IdentityParams extends BaseParams {
        public CharSequence title;
        public CharSequence content;
        public CharSequence goText;
        public CharSequence identityId;

        /**
         * Off by default, so without setShowImg(true) the image is hidden and the no-image padding
         * applies.
         */
        public boolean showImg = false;
        public String imgPath;
        /**
         * 0 means no resource; onViewCreated then falls back to imgPath.
         */
        public int imgResource;
    }
}
