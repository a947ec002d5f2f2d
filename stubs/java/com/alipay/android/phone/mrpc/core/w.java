// Stand-in for the Alipay SDK (not to be had): an RPC client that gives an implementation of a
// service interface whose calls go to the gateway named in the settings.
package com.alipay.android.phone.mrpc.core;

public interface w {
    <T> T a(Class<T> service, aa config);
}
