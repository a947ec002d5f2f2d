// Stand-in for the Alipay SDK (not to be had): settings of an RPC client, here the gateway URL
// set with a(url).
package com.alipay.android.phone.mrpc.core;

public class aa {
    public String url;

    public void a(String url) {
        this.url = url;
    }
}
