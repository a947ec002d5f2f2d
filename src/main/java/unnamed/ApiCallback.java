package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.selbedex.sdk.http.bean.HTTPResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a request made by ApiClient, ApiClient2 or RegionHttpManager; every method runs on the
 * main thread.
 * <p>
 * onSuccess gets code 0 with msg, data and the x-log-id header. A failed answer (a code other than
 * 0, a body that can't be read, an HTTP error status) and a request that could not be made at all
 * (IOException) each have several names among the callers. The helpers call the first name of
 * each chain (onFailure(code, msg, data, logId) and onError(Throwable)); each default passes the
 * call on to the next name, so whichever name a caller overrides receives it.
 */
public interface ApiCallback<T> {

    void onSuccess(int code, String msg, T data, String logId);

    default void onFailure(int code, String msg, T data, String logId) {
        onError(code, msg, data, logId);
    }

    default void onError(int code, String msg, T data, String logId) {
        onFail(code, msg, data, logId);
    }

    default void onFail(int code, String msg, T data, String logId) {
        onFinish(code, msg, data, logId);
    }

    default void onFinish(int code, String msg, T data, String logId) {
        onServerError(code, msg, data, logId);
    }

    default void onServerError(int code, String msg, T data, String logId) {
    }

    default void onError(Throwable e) {
        onFailure(e);
    }

    default void onFailure(Throwable e) {
        onException(e);
    }

    default void onException(Throwable e) {
    }

    /**
     * Type the body is read as: HTTPResponse of the type argument the implementing class gives
     * ApiCallback (or HttpCallback), or HTTPResponse&lt;JsonElement&gt; when none is given.
     */
    default Type getType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) t;
                    Class<?> raw = (Class<?>) p.getRawType();
                    if (ApiCallback.class.isAssignableFrom(raw) && !(p.getActualTypeArguments()[0] instanceof java.lang.reflect.TypeVariable)) {
                        return TypeToken.getParameterized(HTTPResponse.class, p.getActualTypeArguments()[0]).getType();
                    }
                }
            }
        }
        return TypeToken.getParameterized(HTTPResponse.class, JsonElement.class).getType();
    }
}
