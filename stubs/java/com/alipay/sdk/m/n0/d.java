// Stand-in for the Alipay SDK (not to be had): the device's build fingerprint, which the
// device-info code keeps as the signature of a device.
package com.alipay.sdk.m.n0;

import android.content.Context;
import android.os.Build;

public class d {
    public final Context context;

    public d(Context context) {
        this.context = context;
    }

    public static d OooO00o(Context context) {
        return new d(context);
    }

    public String OooO0o0() {
        return Build.FINGERPRINT;
    }
}
