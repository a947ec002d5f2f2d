package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.selbedex.sdk.http.EmptyApiResultCallBack;
import com.selbedex.sdk.http.HttpConfig;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.Map;

/**
 * Every callback runs on the main thread through mainHandler. A 401 opens the login flow instead
 * and calls nothing on the callback.
 */
@Deprecated
public class ApiClient2<T> {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class SingletonHolder {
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

        return SingletonHolder.getInstance();
    }

    public static ApiClient2<JsonElement> getJsonInstance() {
        return ApiClient2.getInstance();
    }

    /**
     * Delegates to postMap with no params.
     */
    public void get(String url, final ApiCallback<T> callback) {
        postMap(url, null, callback);
    }

    public String resolveUrl(String url) {
        return HttpConfig.buildApiUrl(url);
    }

    public String buildUrl(String url, Map<String, Object> params) {
        url = HttpConfig.buildApiUrl(url);
        return HttpConfig.appendParams(url, params);
    }

    /**
     * If the resolved URL does not start with "http", nothing is sent and the callback is never
     * called.
     */
    public void postJson(String url, String json, final ApiCallback<T> callback) {
        url = resolveUrl(url);
        if (!url.startsWith("http")) {
            return;
        }

        Model request = new Model.Builder()
                .setUrl(url)
                .post(RequestPayload.create(json, ContentType.parse("application/json")))
                .setHeaders(HttpConfig.getHeaders())
                .build();

        HttpConfig.getClient().createCall(request).enqueue(new ResponseListener() {
            @Override
            public void onFailure(LoadResult call, IOException exception) {
                // In postJson an EmptyApiResultCallBack receives no calls at all. postMap has no
                // such check.
                if (callback instanceof EmptyApiResultCallBack) {
                    return;
                }

                mainHandler.post(() -> callback.onError(exception));
            }

            @Override
            public void onResponse(LoadResult call, LoadData response) {

                int code = response.getCode();
                // toLogin runs on the network callback thread, not the main thread.
                if (code == 401) { // 授权过期 //如果Token未授权，则进入授权页面
                    LoginManager.getInstance().toLogin();
                    return;
                }
                if (callback instanceof EmptyApiResultCallBack) {
                    return;
                }

                if (response.isSuccessful() && response.getBody() != null) {
                    try {
                        // Gson returns null for an empty body. The NPE that follows on code is
                        // caught and reported as a parse error.
                        HTTPResponse httpResponse = GsonHolder.getGson().fromJson(response.getBody().readString(), callback.getType());
                        // Success depends on the code in the body. A 2xx response with a non-zero
                        // code still goes to onError.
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
                    mainHandler.post(() -> notifyEmptyBody(callback, response));
                }
            }
        });
    }

    /**
     * params are appended to the URL, not sent as a body.
     */
    public void postMap(String url, final Map<String, Object> params, final ApiCallback<T> callback) {
        url = buildUrl(url, params);
        if (!url.startsWith("http")) {
            return;
        }

        Model request = new Model.Builder()
                .setUrl(url)
                .setHeaders(HttpConfig.getHeaders())
                .build();

        HttpConfig.getClient().createCall(request).enqueue(new ResponseListener() {
            @Override
            public void onFailure(LoadResult call, IOException exception) {
                mainHandler.post(() -> notifyIoFailure(callback, exception));

            }

            @Override
            public void onResponse(LoadResult call, LoadData response) {
                int statusCode = response.getCode();
                if (statusCode == 401) { // 授权过期 //如果Token未授权，则进入授权页面
                    LoginManager.getInstance().toLogin();
                    return;
                }
                if (response.isSuccessful() && response.getBody() != null) {
                    try {
                        String resultText = response.getBody().readString();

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
        postMap(url, params, callback);
    }

    /**
     * A null or empty map is sent as "{}".
     */
    public void putJsonMap(String url, final Map<String, Object> params, final ApiCallback<T> callback) {
        String jsonStr = "{}";
        if (params != null && params.size() > 0) {
            jsonStr = GsonHolder.getGson().toJson(params);
        }
        postJson(url, jsonStr, callback);
    }

    @SuppressWarnings("unchecked")
    private static void notifySuccess(ApiCallback callback, HTTPResponse data, LoadData response) {
        callback.onSuccess(data.code, data.msg, data.data, response.getHeader("x-log-id", ""));
    }

    private static void notifyIoFailure(ApiCallback callback, IOException exception) {
        callback.onError(exception);
    }

    @SuppressWarnings("unchecked")
    private static void notifyError(ApiCallback callback, HTTPResponse data, LoadData response) {
        callback.onFailure(data.code, data.msg, data.data, response.getHeader("x-log-id", ""));
    }

    /**
     * Uses the HTTP status and message, because the body could not be read as HTTPResponse.
     */
    @SuppressWarnings("unchecked")
    private static void notifyParseError(ApiCallback callback, LoadData response) {
        callback.onFailure(response.getCode(), response.getMessage(), null, response.getHeader("x-log-id", ""));
    }

    @SuppressWarnings("unchecked")
    private static void notifyEmptyBody(ApiCallback callback, LoadData response) {
        callback.onFailure(response.getCode(), response.getMessage(), null, response.getHeader("x-log-id", ""));
    }
}
