/*
 * Sends HTTP requests through the OkHttp client from HttpConfig and hands each outcome to an
 * ApiCallback on the main thread. postMap builds a request from the resolved URL plus query
 * params, and postJson sends a JSON body as a POST; get, post, getWithParams and putJsonMap all
 * delegate to one of these two. Both methods deserialize a successful body with Gson into
 * HTTPResponse, using the Type the callback supplies, and branch on its code. A 401 status instead
 * closes the response and starts login, and no callback is called. Delivery goes through
 * mainHandler and the private notify helpers, which also pass the x-log-id header.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.selbedex.sdk.http.EmptyApiResultCallBack;
import com.selbedex.sdk.http.HttpConfig;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Deprecated
public class ApiClient2<T> {

    /**
     * Bound to the main looper, so every callback runs on the UI thread, whichever OkHttp thread
     * received the response.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class SingletonHolder {
        /**
         * Holder-class idiom: the JVM creates this object once, when the holder class is first
         * initialized, without explicit locking.
         */
        public static final ApiClient2<?> instance = new ApiClient2<>();

        public static ApiClient2<?> getInstance() {
            return instance;
        }
    }

    /**
     * One shared instance serves every T. T only shapes the callback parameter, so the instance is
     * returned raw: a T could not be inferred where the result is used straight away
     * (getInstance().postMap(..., callback)).
     */
    public static ApiClient2 getInstance() {

        // Returns the raw type, so callers get unchecked conversions to whatever ApiClient2<T>
        // they assign it to.
        return SingletonHolder.getInstance();
    }

    /**
     * Returns the same shared object as getInstance, viewed as handling JsonElement payloads.
     */
    public static ApiClient2<JsonElement> getJsonInstance() {
        return ApiClient2.getInstance();
    }

    public void get(String url, final ApiCallback<T> callback) {
        // postMap never sets a method, so OkHttp's default GET is what is sent here.
        postMap(url, null, callback);
    }

    public String resolveUrl(String url) {
        return HttpConfig.buildApiUrl(url);
    }

    public String buildUrl(String url, Map<String, Object> params) {
        // The path is resolved first, and the params are then appended to the full URL.
        url = HttpConfig.buildApiUrl(url);
        return HttpConfig.appendParams(url, params);
    }

    public void postJson(String url, String json, final ApiCallback<T> callback) {
        url = resolveUrl(url);
        // If the resolved URL does not start with "http", no request is made and the callback is
        // never called, not even with an error.
        if (!url.startsWith("http")) {
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(json, MediaType.parse("application/json")))
                .headers(HttpConfig.getHeaders())
                .build();

        // enqueue runs the call asynchronously, so both overrides below run on an OkHttp worker
        // thread and must post to mainHandler before touching callbacks.
        HttpConfig.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                // Callbacks of this type receive no IO errors from postJson.
                if (callback instanceof EmptyApiResultCallBack) {
                    return;
                }

                mainHandler.post(() -> callback.onError(exception));
            }

            @Override
            public void onResponse(Call call, Response response) {

                int code = response.code();
                // Checked before the empty-callback test, so a 401 always triggers the login flow,
                // even for callers that want no result.
                if (code == 401) { // 授权过期 //如果Token未授权，则进入授权页面
                    response.close();
                    LoginManager.getInstance().toLogin();
                    return;
                }
                if (callback instanceof EmptyApiResultCallBack) {
                    response.close();
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // If the body text is empty, Gson returns null, so reading
                        // httpResponse.code throws and the catch below reports a parse error.
                        HTTPResponse httpResponse = GsonHolder.getGson().fromJson(response.body().string(), callback.getType());
                        if (httpResponse.code == 0) {// 服务端固定 returncode, 0 代表正常返回
                            mainHandler.post(() -> notifySuccess(callback, httpResponse, response));
                        } else {
                            mainHandler.post(() -> notifyError(callback, httpResponse, response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The body has already been consumed by string(), but the status line and
                        // headers are still readable in notifyParseError.
                        mainHandler.post(() -> notifyParseError(callback, response));
                    }
                } else {
                    // Covers non-2xx statuses and a missing body; the HTTP status code and message
                    // are reported, not a business code.
                    response.close();
                    mainHandler.post(() -> notifyEmptyBody(callback, response));
                }
            }
        });
    }

    /**
     * Despite the name, no body or method is set, so this sends a GET with params in the query
     * string.
     */
    public void postMap(String url, final Map<String, Object> params, final ApiCallback<T> callback) {
        url = buildUrl(url, params);
        if (!url.startsWith("http")) {
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .headers(HttpConfig.getHeaders())
                .build();

        HttpConfig.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                // Unlike postJson, this path has no EmptyApiResultCallBack check, so IO errors
                // reach every callback.
                mainHandler.post(() -> notifyIoFailure(callback, exception));

            }

            @Override
            public void onResponse(Call call, Response response) {
                int statusCode = response.code();
                // Same 401 handling as postJson: close the response, start login, skip the
                // callback.
                if (statusCode == 401) { // 授权过期 //如果Token未授权，则进入授权页面
                    response.close();
                    LoginManager.getInstance().toLogin();
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String resultText = response.body().string();

                        HTTPResponse httpResponse = GsonHolder.getGson().fromJson(resultText, callback.getType());
                        if (httpResponse.code == 0) {// 服务端固定 returncode, 0 代表正常返回
                            mainHandler.post(() -> notifySuccess(callback, httpResponse, response));
                        } else {
                            mainHandler.post(() -> notifyError(callback, httpResponse, response));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.post(() -> notifyParseError(callback, response));

                    }
                } else {
                    response.close();
                    mainHandler.post(() -> notifyEmptyBody(callback, response));
                }
            }
        });
    }

    /**
     * GET with the params as query, like postMap.
     */
    public void getWithParams(String url, final Map<String, Object> params, final ApiCallback<T> callback) {
        postMap(url, params, callback);
    }

    public void post(String url, final Map<String, Object> params, final ApiCallback<T> callback) {
        // Also sends a GET through postMap, with the params in the query rather than in a body.
        postMap(url, params, callback);
    }

    public void putJsonMap(String url, final Map<String, Object> params, final ApiCallback<T> callback) {
        // A null or empty map is sent as "{}", so the server always receives a JSON object.
        String jsonStr = "{}";
        if (params != null && params.size() > 0) {
            jsonStr = GsonHolder.getGson().toJson(params);
        }
        // Goes through postJson, so the request is a JSON POST, not a PUT.
        postJson(url, jsonStr, callback);
    }

    @SuppressWarnings("unchecked")
    private static void notifySuccess(ApiCallback callback, HTTPResponse data, Response response) {
        // Success passes the server's business code, message and data, plus the x-log-id header,
        // or "" when that header is absent.
        callback.onSuccess(data.code, data.msg, data.data, response.header("x-log-id", ""));
    }

    private static void notifyIoFailure(ApiCallback callback, IOException exception) {
        callback.onError(exception);
    }

    @SuppressWarnings("unchecked")
    private static void notifyError(ApiCallback callback, HTTPResponse data, Response response) {
        callback.onFailure(data.code, data.msg, data.data, response.header("x-log-id", ""));
    }

    @SuppressWarnings("unchecked")
    private static void notifyParseError(ApiCallback callback, Response response) {
        // For a parse failure there is no business payload, so the HTTP status and reason phrase
        // stand in for code and msg, with null data.
        callback.onFailure(response.code(), response.message(), null, response.header("x-log-id", ""));
    }

    @SuppressWarnings("unchecked")
    private static void notifyEmptyBody(ApiCallback callback, Response response) {
        callback.onFailure(response.code(), response.message(), null, response.header("x-log-id", ""));
    }
}
