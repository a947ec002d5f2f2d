/*
 * Sends GET and JSON POST requests using the client and headers from HttpConfig. Each body is
 * parsed as an HTTPResponse wrapping the requested class, and the outcome goes to an ApiCallback
 * on the main thread. get and postJson follow one pattern: build the URL, refuse it early if it
 * doesn't start with "http", enqueue the call, then sort the reply into one of five cases: 401,
 * parsed success, business error, parse error or HTTP error. post only turns a map into JSON for
 * postJson, and getNoParams and request only forward to get. The one shared instance comes from
 * InstanceHolder through getInstance, shared or getShared.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.selbedex.sdk.http.HttpConfig;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 简单快速的使用HttpClient，可用于短期且次数较少的接口使用
 */
public class ApiClient<T> {
    /**
     * OkHttp runs enqueue callbacks on a worker thread, so every ApiCallback call is posted
     * through this Handler to run on the main looper's thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * get请求
     *
     * @param type     数据格式
     * @param url      请求的url
     * @param params   get携带参数
     * @param callback 请求回调
     */
    public void get(final Class<T> type, String url, Map<String, Object> params,
                    final ApiCallback<T> callback) {

        final String fullUrl = buildUrlWithParams(url, params);
        // A URL not starting with "http" is never sent; the caller gets notFound's 404 "domain
        // error" instead, still posted, so it arrives later like a real reply.
        if (!fullUrl.startsWith("http")) {
            mainHandler.post(() -> notFound(callback));
            return;
        }
        Request request = new Request.Builder()
                .url(fullUrl)
                .headers(HttpConfig.getHeaders())
                .build();
        HttpConfig.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> deliverFailure(callback, e));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                //如果返回401
                if (response.code() == 401) {
                    // A 401 closes the response and logs out, and the callback is never invoked
                    // for this request, so a caller waiting on it gets no reply at all.
                    response.close();
                    LoginManager.getInstance().logout();
                    return;
                }

                // Only a 2xx status with a body is parsed; anything else closes the response and
                // reports the HTTP status code and message through onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Type t = typeOf(type);
                        // body().string() reads the whole body and closes it, so this branch needs
                        // no close(). An empty body makes Gson return null, and parsed.code then
                        // throws a NullPointerException that the catch turns into a parse error.
                        final HTTPResponse<T> parsed = GsonHolder.getGson()
                                .fromJson(response.body().string(), t);

                        // The JSON code field decides the case: {"code":0,"msg":"ok","data":{...}}
                        // goes to onSuccess, while {"code":1001,...} goes to onFailure with 1001
                        // and the server's msg and data.
                        if (parsed.code == 0) {
                            mainHandler.post(() -> deliverSuccess(callback, parsed, response));
                        } else {
                            mainHandler.post(() -> deliverBizError(callback, parsed, response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that doesn't parse into the type reports the HTTP status (for
                        // example 200) and its message with null data, not the body's own code.
                        mainHandler.post(() -> deliverParseError(callback, response));
                    }
                } else {
                    response.close();
                    // The lambda keeps the closed response; the deliver methods read only its
                    // code, message and one header, and none of these needs the body.
                    mainHandler.post(() -> deliverHttpError(callback, response));
                }
            }
        });
    }

    public void getNoParams(final Class<T> type, String url, final ApiCallback<T> callback) {
        get(type, url, null, callback);
    }

    /**
     * GET without params.
     */
    public void request(final Class<T> type, String url, final ApiCallback<T> callback) {
        getNoParams(type, url, callback);
    }

    public void post(final Class<T> type, String url, final Map<String, Object> params, final ApiCallback<T>
            callback) {

        // A null or empty map still sends the body {} rather than no body; otherwise Gson
        // serializes the map, so a map holding page=1 becomes {"page":1}.
        String paramsJson = "{}";
        if (params != null && params.size() > 0) {
            Gson gson = GsonHolder.getGson();
            paramsJson = gson.toJson(params);
        }
        postJson(type, url, paramsJson, callback);
    }

    /**
     * 发送JSON体Post请求
     *
     * @param type     数据格式
     * @param url      请求url
     * @param jsonBond json串
     * @param callback 请求回调
     */
    public void postJson(final Class<T> type, String url, final String jsonBond, final ApiCallback<T>
            callback) {
        // Unlike get, no query parameters are added; everything the server needs travels in the
        // JSON body.
        final String fullUrl = buildUrl(url);
        if (!fullUrl.startsWith("http")) {
            mainHandler.post(() -> notFound(callback));
            return;
        }
        // The JSON string is sent as given, with content type application/json; its validity is
        // not checked here.
        Request body = new Request.Builder()
                .url(fullUrl)
                .post(
                        RequestBody
                                .create(jsonBond, MediaType.parse("application/json")))
                .headers(HttpConfig.getHeaders())
                .build();
        HttpConfig.getClient().newCall(body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> deliverFailure(callback, e));
            }

            // Handles the reply case for case as get does: 401 logs out with no callback, code 0
            // succeeds, and other codes, parse failures and non-2xx statuses go to onFailure.
            @Override
            public void onResponse(Call call, final Response response) {
                //如果返回401
                if (response.code() == 401) {
                    response.close();
                    LoginManager.getInstance().logout();
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Type t = typeOf(type);
                        final HTTPResponse<T> parsed = GsonHolder.getGson()
                                .fromJson(response.body().string(), t);

                        if (parsed.code == 0) {
                            mainHandler.post(() -> deliverSuccess(callback, parsed, response));
                        } else {
                            mainHandler.post(() -> deliverBizError(callback, parsed, response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.post(() -> deliverParseError(callback, response));
                    }
                } else {
                    response.close();
                    mainHandler.post(() -> deliverHttpError(callback, response));
                }
            }
        });
    }

    /**
     * Builds HTTPResponse<clazz>, for example HTTPResponse<User> for User.class, so that Gson
     * fills data as a User rather than a map. Only one level is typed: List.class gives a raw List
     * whose JSON objects Gson decodes as maps.
     */
    public static <T> Type parameterizedType(Class<T> clazz) {
        return TypeToken.getParameterized(HTTPResponse.class, clazz).getType();
    }

    public static Type typeOf(Class type) {
        return parameterizedType(type);
    }

    public String buildUrl(String url) {
        return HttpConfig.buildApiUrl(url);
    }

    /**
     * HttpConfig resolves the path first, then the map is added to that full URL; getNoParams
     * passes null here.
     */
    public String buildUrlWithParams(String url, Map<String, Object> map) {
        String exactlyUrl = HttpConfig.buildApiUrl(url);
        return HttpConfig.appendParams(exactlyUrl, map);
    }

    /**
     * code 404 and the message are fixed here, not read from any response; data is null and the
     * log id is empty.
     */
    public static void notFound(final ApiCallback callback) {
        callback.onFailure(404, "domain error", null, "");
    }

    /**
     * getInstance and shared both only call getShared, so all three return the same object.
     */
    public static ApiClient getInstance() {
        return getShared();
    }

    public static ApiClient shared() {
        return getShared();
    }

    public static ApiClient getShared() {
        // Every call returns the one shared INSTANCE, as a raw type: a type parameter of a method
        // whose result is used straight away (getShared().get(X.class, ...)) can't be inferred.
        return InstanceHolder.get();
    }

    /**
     * The JVM loads this holder, and so creates INSTANCE, on first access, and does so once even
     * with concurrent callers.
     */
    public static class InstanceHolder {
        public static final ApiClient<?> INSTANCE = new ApiClient<>();

        public static ApiClient get() {
            return INSTANCE;
        }
    }

    private static <T> void deliverSuccess(final ApiCallback<T> callback, HTTPResponse<T> parsed,
                                           Response response) {
        // x-log-id falls back to the empty string when the header is absent; every deliver method
        // passes it as the last argument.
        callback.onSuccess(parsed.code, parsed.msg, parsed.data, response.header("x-log-id", ""));
    }

    /**
     * Failures with no response at all, such as a timeout or a refused connection, arrive here as
     * onError rather than onFailure.
     */
    private static <T> void deliverFailure(final ApiCallback<T> callback, final IOException e) {
        callback.onError(e);
    }

    /**
     * Reports the server's own non-zero code, msg and data, not the HTTP status, which was 2xx to
     * reach this case.
     */
    private static <T> void deliverBizError(final ApiCallback<T> callback, HTTPResponse<T> parsed,
                                            Response response) {
        callback.onFailure(parsed.code, parsed.msg, parsed.data, response.header("x-log-id", ""));
    }

    private static <T> void deliverParseError(final ApiCallback<T> callback,
                                              Response response) {
        // Parse errors and HTTP errors both report the HTTP status and message, so a caller can't
        // tell them apart by the arguments alone.
        callback.onFailure(response.code(), response.message(), null,
                response.header("x-log-id", ""));
    }

    private static <T> void deliverHttpError(final ApiCallback<T> callback, Response response) {
        callback.onFailure(response.code(), response.message(), null,
                response.header("x-log-id", ""));
    }
}
