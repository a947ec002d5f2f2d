/*
 * Posts a region lookup to the region service with OkHttp and reports the answer through an
 * HttpCallback. fetchRegion builds the JSON request with the headers from HttpConfig and enqueues
 * it on the shared client. On OkHttp's background thread it sorts the outcome into onError,
 * onFailure or onSuccess, and posts each one through a single shared Handler.
 */
package com.selbedex.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.http.bean.HttpRegionBean;
import com.selbedex.sdk.http.bean.HttpRegionReqBean;

import java.io.IOException;

import kotlin.Pair;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.HttpCallback;

/**
 * Asks the region service (HttpConfig.getRegionUrl() + "region") which region and API domain
 * serve a user. The request is the JSON of HttpRegionReqBean, sent with the usual headers; the
 * answer is the envelope HTTPResponse&lt;HttpRegionBean&gt;. Results reach the callback on the
 * main thread.
 */
public class RegionHttpManager {
    /**
     * Bound to the main looper when the class loads, so every posted callback runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void fetchRegion(HttpRegionReqBean req, final HttpCallback<HttpRegionBean> callback) {
        Request.Builder builder = new Request.Builder()
                .url(HttpConfig.getRegionUrl() + "region")
                .post(RequestBody.create(new Gson().toJson(req), MediaType.parse("application/json")));
        // OkHttp Headers iterate as name/value Pairs; header() replaces any earlier value, so each
        // name is sent once.
        for (Pair<? extends String, ? extends String> header : HttpConfig.getHeaders()) {
            builder.header(header.getFirst(), header.getSecond());
        }
        HttpConfig.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection, timeout or cancel failure never got an HTTP answer, so it goes to
                // onError rather than onFailure.
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String logId = response.header("x-log-id", "");
                try {
                    // A non-2xx status reports the HTTP status and reason phrase as code and msg,
                    // with null data.
                    if (!response.isSuccessful()) {
                        int status = response.code();
                        String message = response.message();
                        mainHandler.post(() -> callback.onFailure(status, message, null, logId));
                        return;
                    }
                    // Gson parses the body into the Type the callback supplies; envelope code 0 is
                    // success, and any other code is passed on as a failure with the server's msg
                    // and data.
                    HTTPResponse<HttpRegionBean> parsed = new Gson().fromJson(response.body().string(), callback.getType());
                    if (parsed != null && parsed.code == 0) {
                        mainHandler.post(() -> callback.onSuccess(parsed.code, parsed.msg, parsed.data, logId));
                    } else if (parsed != null) {
                        mainHandler.post(() -> callback.onFailure(parsed.code, parsed.msg, parsed.data, logId));
                    } else {
                        mainHandler.post(() -> callback.onFailure(response.code(), "empty body", null, logId));
                    }
                } catch (Exception e) {
                    // A read or parse error becomes onFailure with the HTTP status and the
                    // exception message; finally always closes the response so its connection is
                    // released.
                    mainHandler.post(() -> callback.onFailure(response.code(), String.valueOf(e.getMessage()), null, logId));
                } finally {
                    response.close();
                }
            }
        });
    }
}
