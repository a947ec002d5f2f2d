// Stand-in for the Alipay SDK (not to be had): RPC over HTTP. Each call of a service method is a
// POST of its arguments as a JSON array to the gateway URL, with the operation
// "<interface>.<method>" in the Operation-Type header; the JSON answer is read into the method's
// return type. A call that fails throws.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class h implements w {
    public final Context context;
    public final OkHttpClient client = new OkHttpClient();
    public final Gson gson = new Gson();

    public h(Context context) {
        this.context = context;
    }

    @Override
    public <T> T a(Class<T> service, aa config) {
        Object proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Request request = new Request.Builder().url(config.url)
                    .header("Operation-Type", service.getName() + "." + method.getName())
                    .post(RequestBody.create(gson.toJson(args == null ? new Object[0] : args),
                            MediaType.parse("application/json; charset=utf-8")))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("rpc " + method.getName() + ": HTTP " + response.code());
                }
                String body = response.body() == null ? "" : response.body().string();
                if (method.getReturnType() == String.class) {
                    return body;
                }
                return method.getReturnType() == void.class ? null : gson.fromJson(body, method.getGenericReturnType());
            }
        });
        return service.cast(proxy);
    }
}
