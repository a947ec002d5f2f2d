/*
 * A LinearLayout whose constructors chain down to the three-argument form, so every way of
 * creating it, in code or from XML, reaches the same superclass constructor.
 */
package com.selbedex.sdk.ui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.PageListener;

public class IndicatorContainer extends LinearLayout {

    public IndicatorContainer(Context context) {
        this(context, null);
    }

    public IndicatorContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always returns null, and setPageIndicator below stores nothing, so a value passed there
     * cannot be read back.
     */
    public PageListener getPageIndicator() {
        return null;
    }

    public void setPageIndicator(PageListener pageIndicator) {
    }
}
