/*
 * Builds a modal busy dialog entirely in code: an 80dp square FrameLayout holding a 40dp
 * indeterminate spinner, drawn on a translucent black rounded background inside a transparent,
 * lightly dimmed window.
 */
package com.selbedex.base.sdk.cmp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Busy indicator: a spinner on a small dark rounded square, over the screen; a tap outside does
 * not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp values scaled by screen density, so at density 2 the box is 160px and its
        // spinner 80px.
        int size = (int) (80 * density);

        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(12 * density);
        box.setBackground(background);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner, new FrameLayout.LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(size, size));

        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, instead of the
            // default dialog frame behind its corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        setCanceledOnTouchOutside(false);
    }
}
