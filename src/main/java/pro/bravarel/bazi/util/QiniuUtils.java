/*
 * Fetches an upload token, then uploads the file, in two asynchronous steps. uploadFile checks its
 * input and sends a GET with the app's HTTP headers through the shared OkHttpClient. The reply
 * handler takes data.token from the JSON body and posts put to the main-thread Handler. put builds
 * a Qiniu UploadManager aimed at the API host itself and maps its result to (code, message, url).
 * Each failure before the upload goes through fail, which posts to the same Handler.
 */
package pro.bravarel.bazi.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.selbedex.sdk.http.HttpConfig;

import java.io.IOException;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads a local file with the Qiniu SDK to the app's own API host. The upload token is asked
 * from the app server first (mix/uploadToken, data {token}). The callback gets (0, "", url) on
 * success and (error code, message, null) otherwise, always on the main thread; url is the
 * upload response's "url", else the API host plus the stored "key".
 */
public class QiniuUtils {

    /**
     * Single shared instance, so every upload reuses one OkHttpClient and one main-thread Handler.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final OkHttpClient client = new OkHttpClient();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void upload(Context context, String path, Function3<? super Integer, ? super String, ? super String, ?> callback) {
            uploadFile(context, path, callback);
        }

        public void uploadFile(Context context, String path, Function3<? super Integer, ? super String, ? super String, ?> callback) {
            String tokenUrl = HttpConfig.buildApiUrl("mix/uploadToken");
            // An empty path, or a token URL that is null or does not start with "http", ends the
            // call with code -1 before any request is sent.
            if (TextUtils.isEmpty(path) || tokenUrl == null || !tokenUrl.startsWith("http")) {
                fail(callback, -1, "upload error");
                return;
            }
            Request.Builder builder = new Request.Builder().url(tokenUrl);
            for (Pair<? extends String, ? extends String> header : HttpConfig.getHeaders()) {
                builder.addHeader(header.getFirst(), header.getSecond());
            }
            // enqueue sends the request off the calling thread; OkHttp runs both callbacks below
            // on a worker thread.
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, -1, String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String token = null;
                    String msg = "upload token error";
                    // Any exception while reading or parsing the body, such as a missing "code"
                    // field, leaves token null; msg keeps the server's msg only if that was read
                    // first.
                    try {
                        JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        if (body.has("msg") && !body.get("msg").isJsonNull()) {
                            msg = body.get("msg").getAsString();
                        }
                        JsonElement data = body.get("data");
                        // A token counts only if the HTTP status is 2xx, code is 0, and data is an
                        // object that holds "token".
                        if (response.isSuccessful() && body.get("code").getAsInt() == 0
                                && data != null && data.isJsonObject() && data.getAsJsonObject().has("token")) {
                            token = data.getAsJsonObject().get("token").getAsString();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        response.close();
                    }
                    if (TextUtils.isEmpty(token)) {
                        // The error code is the HTTP status for a non-2xx reply, else -1; a 200
                        // reply with code 5 gives (-1, the server's msg, null).
                        fail(callback, response.isSuccessful() ? -1 : response.code(), msg);
                        return;
                    }
                    final String upToken = token;
                    mainHandler.post(() -> put(path, upToken, callback));
                }
            });
        }

        private void put(String path, String token, Function3<? super Integer, ? super String, ? super String, ?> callback) {
            String apiHost = HttpConfig.getApiHost();
            Uri host = Uri.parse(apiHost);
            // The zone is pinned to the API host's authority, and HTTPS follows its scheme: scheme
            // https with authority h:8443 uploads to h:8443 over HTTPS, while any other scheme
            // turns HTTPS off.
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host.getEncodedAuthority()}))
                    .useHttps("https".equalsIgnoreCase(host.getScheme()))
                    .build();
            new UploadManager(config).put(path, null, token, (key, info, res) -> {
                // A failed upload reports the SDK's status code and error text with a null url.
                if (!info.isOK()) {
                    callback.invoke(info.statusCode, info.error, null);
                    return;
                }
                // A null response gives an empty url, and so does a response with neither "url"
                // nor "key"; both still report code 0.
                String url = res == null ? "" : res.optString("url");
                if (TextUtils.isEmpty(url) && res != null && !TextUtils.isEmpty(res.optString("key"))) {
                    // Trailing slashes are stripped from the host before the join: host "x/api//"
                    // and key "a.png" give "x/api/a.png".
                    url = apiHost.replaceAll("/+$", "") + "/" + res.optString("key");
                }
                callback.invoke(0, "", url);
            }, null);
        }

        private void fail(Function3<? super Integer, ? super String, ? super String, ?> callback, int code, String msg) {
            // Posting instead of invoking directly puts the error callback on the main thread even
            // when fail is called from an OkHttp worker.
            mainHandler.post(() -> callback.invoke(code, msg, null));
        }
    }
}
