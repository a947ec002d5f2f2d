package com.selbedex.sdk.ui.dialog.base;

/**
 * Settings every dialog has; each dialog's Params subclass adds its own.
 */
public class BaseParams {
    /** Dismiss the dialog when one of its buttons or items is tapped. */
    public boolean clickDismiss = true;
    /** Back and a tap outside may cancel the dialog. */
    public boolean mCancelable = true;
    /** While cancelable, a tap outside the dialog cancels it too. */
    public boolean canceledOnTouchOutside = true;
    /** Tag of the builder that made these params. */
    public String mTag;
}
