package com.selbedex.sdk.http;

import android.util.Log;

import com.google.gson.JsonElement;

import unnamed.ApiCallback;

/**
 * Callback for requests whose answer nobody waits for: success is ignored, failures are only
 * logged.
 */
public class EmptyApiResultCallBack implements ApiCallback<JsonElement> {

    @Override
    public void onSuccess(int code, String msg, JsonElement data, String logId) {
    }

    @Override
    public void onFailure(int code, String msg, JsonElement data, String logId) {
        Log.w("EmptyApiResult", "request failed: " + code + " " + msg + " logId=" + logId);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("EmptyApiResult", "request not sent: " + e);
    }
}
