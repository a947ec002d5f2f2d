/*
 * Holds per-call session state (a generated token, start time, environment type, top activity,
 * package name and version) and rewrites request strings so their bizcontext JSON carries default
 * fields. With a non-empty callType the constructor also records statistics and may start a
 * preload; with an empty one it only gathers state. formatRequest picks one of three formats, a
 * new_external_info== prefix, a quoted form or an unquoted form, and each path finds the
 * bizcontext part, parses it and passes it through fillJsonDefaults, which adds only missing keys.
 * SessionRegistry keeps sessions in static maps so they can be handed over through an Intent by
 * UUID or by a string key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSession {

    public final String token;
    public final long startTime;
    public final int envType;
    public final String callType;
    public final ActivityInfo activityInfo;
    public String appVersion = "";
    public String packageName = "";
    public Context appContext = null;
    public final DeviceConfig deviceConfig;
    public boolean sdkEnabled = false;
    public boolean finished = false;
    public boolean cancelled = false;

    public RequestSession(Context context, String param1, String param2) {
        // An empty callType skips every statistics call and the preload below; it only gathers
        // session fields.
        boolean isCallTypeEmpty = TextUtils.isEmpty(param2);

        deviceConfig = new DeviceConfig(context, isCallTypeEmpty);
        token = generateToken(param1, packageName); // 生成Token
        startTime = SystemClock.elapsedRealtime();  // 开始时间
        envType = SystemUtils.getEnvType();
        activityInfo = SystemUtils.getTopActivityInfo(context);
        callType = param2;

        if (!isCallTypeEmpty) {
            StatisticRecorder.recordAction(this, "biz", "eptyp", param2 + "|" + this.token);
            StatisticRecorder.recordAction(this, "biz", "actInfo", activityInfo != null ? activityInfo.name + "|" + activityInfo.launchMode : "null");
            StatisticRecorder.recordAction(this, "biz", "sys", SystemUtils.getSystemInfo(this));
            StatisticRecorder.recordAction(this, "biz", "sdkv", "ec775ae-clean");
        }

        // If the package lookup fails, appVersion and packageName keep their "" defaults, and the
        // exception is only logged.
        try {
            appContext = context.getApplicationContext();
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pkgInfo.versionName;
            packageName = pkgInfo.packageName;

        } catch (Exception ex) {
            LogUtils.printException(ex);
        }
        if (!isCallTypeEmpty) {
            StatisticRecorder.recordTag(this, "biz", "u" + SystemUtils.getEnvType());
            StatisticRecorder.recordAction(this, "biz", "PgApiInvoke", "" + SystemClock.elapsedRealtime());

            // Each session is recorded together with the param1 value and the token generated
            // above.
            StatisticRecorder.recordSession(context, this, param1, token);


        }
        if (!isCallTypeEmpty) {
            // Preloading runs only for sessions with a callType and only while PreloadManager
            // reports itself enabled.
            if (PreloadManager.getInstance().isEnabled()) {
                PreloadManager.getInstance().preload(this, appContext, true, 2);
            }
        }

    }

    // 生成会话Token
    public static String generateToken(String param1, String param2) {
        String buildsteldToken = "-";

        try {
            // The result has the shape EP1<hash>_<millis>: the hash covers param1, param2, the
            // current time and a random UUID, so two calls with equal inputs still get different
            // tokens.
            buildsteldToken = String.format("EP%s%s_%s", "1", SystemUtils.hashString(String.format(Locale.getDefault(), "%s%s%d%s", param1 == null ? "" : param1, param2 == null ? "" : param2, System.currentTimeMillis(), UUID.randomUUID().toString())), System.currentTimeMillis());
        } catch (Throwable ignored) {
        }

        // If formatting or hashing throws, the token falls back to "-".
        return buildsteldToken;
    }

    /**
     * A null session yields an empty map rather than null.
     */
    public static HashMap<String, String> buildParamMap(RequestSession param1) {
        HashMap<String, String> params = new HashMap<>();

        if (param1 != null) {
            params.put("sdk_ver", "15.8.12");
            params.put("app_name", param1.packageName);
            params.put("token", param1.token);
            // callType may be null; HashMap stores a null value without complaint.
            params.put("call_type", param1.callType);
            params.put("ts_api_invoke", String.valueOf(param1.startTime));

            ParamsHelper.appendParams(param1, params);
        }

        return params;
    }

    public static RequestSession getCurrent() {
        return null;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * For example, "a=1&bizcontext={}" holds no quote followed by & and goes to formatBizContext,
     * while a string containing a quote followed by & goes to the quoted path.
     */
    public String formatRequest(String rawRequest) {
        if (TextUtils.isEmpty(rawRequest)) {
            return rawRequest;
        }

        if (rawRequest.startsWith("new_external_info==")) {
            return formatExternalInfo(rawRequest);
        }

        if (isUnquotedFormat(rawRequest)) {
            return formatBizContext(rawRequest);
        } else {
            return formatQuotedBizContext(rawRequest);
        }
    }

    public final String formatBizContext(String rawRequest) {
        try {
            String bizContextKey = "bizcontext=";
            // For "a=1&bizcontext={}&b=2", the segment found is "bizcontext={}".
            String bizContextField = findSegmentWithPrefix(rawRequest, "&", bizContextKey);

            if (TextUtils.isEmpty(bizContextField)) {
                // With no bizcontext segment, a new one holding only default fields is appended
                // after "&".
                rawRequest = rawRequest + "&" + wrapWithDefaults(bizContextKey, "");
            } else {
                // indexOf finds the segment's first occurrence, and only the text between prefix
                // and suffix is replaced, so the other parameters keep their order.
                int startIndex = rawRequest.indexOf(bizContextField);
                String prefix = rawRequest.substring(0, startIndex);
                String suffix = rawRequest.substring(startIndex + bizContextField.length());
                rawRequest = prefix + rewriteBizContext(bizContextField, bizContextKey, "") + suffix;
            }

        } catch (Throwable err) {
            // On failure the exception is recorded and the request is returned as it stood when
            // the error occurred.
            StatisticRecorder.recordException(this, "biz", "fmt1", err, rawRequest);
        }

        return rawRequest;
    }

    public final String findSegmentWithPrefix(String request, String delimiter, String prefix) {
        if (TextUtils.isEmpty(request)) {
            return null;
        }

        // split takes a regex; both delimiters used here, "&" and a quote followed by "&", have no
        // special regex characters, so they match literally.
        String[] segments = request.split(delimiter);

        for (int i = 0; i < segments.length; i++) {
            if (!TextUtils.isEmpty(segments[i]) && segments[i].startsWith(prefix)) {
                return segments[i];
            }
        }

        return null;
    }

    public final String formatExternalInfo(String rawRequest) {
        try {
            // Everything after the prefix must be one JSON object, or the parse throws and the
            // request is returned unchanged.
            String jsonText = rawRequest.substring("new_external_info==".length());
            JSONObject root = new JSONObject(jsonText);

            // optString yields "" for a missing key; parsing "" then throws, so a request without
            // bizcontext is returned unchanged.
            String bizContext = root.optString("bizcontext");
            String formattedContext = formatJsonString(bizContext);

            // bizcontext is written back as a JSON string holding the filled object's text, not as
            // a nested object.
            root.put("bizcontext", formattedContext);

            rawRequest = "new_external_info==" + root.toString();
        } catch (Throwable ignored) {
        }

        return rawRequest;
    }

    public final String formatQuotedBizContext(String rawRequest) {
        try {
            String bizContextKey = "bizcontext=\"";
            String boundary = "\"&";
            // For bizcontext="{..}"&x=2, splitting on a quote followed by & gives bizcontext="{..}
            // without its closing quote, so the quote is added back below.
            String bizContextField = findSegmentWithPrefix(rawRequest, boundary, bizContextKey);

            if (TextUtils.isEmpty(bizContextField)) {
                rawRequest = rawRequest + "&" + wrapWithDefaults(bizContextKey, "\"");
            } else {
                // split 会去掉结尾的引号，这里补回
                if (!bizContextField.endsWith(boundary.substring(0, 1))) {
                    bizContextField = bizContextField + boundary.substring(0, 1);
                }

                int startIndex = rawRequest.indexOf(bizContextField);
                String prefix = rawRequest.substring(0, startIndex);
                String suffix = rawRequest.substring(startIndex + bizContextField.length());

                // The key includes the opening quote and the suffix is the closing quote, so only
                // the JSON between them is rewritten.
                rawRequest = prefix + rewriteBizContext(bizContextField, bizContextKey, boundary.substring(0, 1)) + suffix;
            }
        } catch (Throwable err) {
            StatisticRecorder.recordException(this, "biz", "fmt2", err, rawRequest);
        }

        return rawRequest;
    }

    public final boolean isUnquotedFormat(String rawRequest) {
        // A request counts as quoted as soon as a quote followed by & appears anywhere in it.
        return !rawRequest.contains("\"&");
    }

    public final String formatJsonString(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        return fillJsonDefaults(jsonObject);
    }

    public final String rewriteBizContext(String segment, String key, String suffix) throws JSONException {
        // Example: segment bizcontext="{}", key bizcontext=" and suffix " leave jsonBody as {}.
        String body = segment.substring(key.length());
        String jsonBody = body.substring(0, body.length() - suffix.length());

        boolean isQuoted = false;
        JSONObject jsonObject;

        // A body that is itself wrapped in quotes is unwrapped for parsing and rewrapped
        // afterwards, so the output keeps the input's quoting.
        if (jsonBody.length() >= 2 && jsonBody.startsWith("\"") && jsonBody.endsWith("\"")) {
            jsonObject = new JSONObject(jsonBody.substring(1, jsonBody.length() - 1));
            isQuoted = true;
        } else {
            jsonObject = new JSONObject(jsonBody);
        }

        String completedJson = fillJsonDefaults(jsonObject);
        if (isQuoted) {
            completedJson = "\"" + completedJson + "\"";
        }

        return key + completedJson + suffix;
    }

    public final String wrapWithDefaults(String key, String suffix) {
        JSONObject defaultJson = new JSONObject();
        String filledJson = fillJsonDefaults(defaultJson);
        return key + filledJson + suffix;
    }

    public String fillJsonDefaults(JSONObject param1) {
        try {
                // Each key is added only when absent, so values already sent by the caller are
                // never overwritten. The passed object is changed in place.
                if (!param1.has("appkey")) {
                    param1.put("appkey", "2014052600006128");
                }

                if (!param1.has("ty")) {
                    param1.put("ty", "and_lite");
                }

                if (!param1.has("sv")) {
                    param1.put("sv", "h.a.3.8.12");
                }

                if (!param1.has("an")) {
                    param1.put("an", packageName);
                }

                if (!param1.has("av")) {
                    param1.put("av", appVersion);
                }

                if (!param1.has("sdk_start_time")) {
                    // Uses the time of this call, not the session's startTime, which comes from
                    // elapsedRealtime.
                    param1.put("sdk_start_time", System.currentTimeMillis());
                }

                if (!param1.has("extInfo")) {
                    param1.put("extInfo", buildTokenJson());
                }

                if (!param1.has("act_info")) {
                    param1.put("act_info", activityInfo != null ? activityInfo.name + "|" + activityInfo.launchMode : "null");
                }

                return param1.toString();
        } catch (Throwable th) {
            StatisticRecorder.recordException(this, "biz", "fmt3", th, String.valueOf(param1));
            LogUtils.printException(th);
        }
        // A null param1 makes has() throw; the exception is recorded with the text "null" and "{}"
        // is returned.
        return param1 != null ? param1.toString() : "{}";
    }

    public final JSONObject buildTokenJson() {
        JSONObject object = new JSONObject();

        try {
            // Any failure here is swallowed, leaving an empty object as extInfo.
            object.put("ap_link_token", token);
        } catch (Throwable th) {
        }

        return object;
    }

    // setter
    public void setSdkEnabled(boolean val) {
        sdkEnabled = val;
    }

    public void setFinished(boolean val) {
        finished = val;
    }

    public void setCancelled(boolean val) {
        cancelled = val;
    }

    // getter
    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public static final class SessionRegistry {
        /**
         * Static maps, so entries live until they are removed and are shared by every caller in
         * the process.
         */
        public static final HashMap<UUID, RequestSession> byUuid = new HashMap();
        public static final HashMap<String, RequestSession> byKey = new HashMap();

        public static RequestSession removeFromIntent(Intent intent) {
            if (intent == null) {
                return null;
            } else {
                Serializable value = intent.getSerializableExtra("i_uuid_b_c");
                // remove makes each handover one-shot: a second call with the same Intent returns
                // null.
                return value instanceof UUID ? byUuid.remove((UUID) value) : null;
            }
        }

        public static RequestSession removeByKey(String key) {
            // An empty or null key returns null without touching the map.
            return TextUtils.isEmpty(key) ? null : byKey.remove(key);
        }

        public static void putIntoIntent(RequestSession session, Intent intent) {
            if (session != null && intent != null) {
                // A fresh random UUID per call, so putting the same session into two Intents
                // creates two separate entries.
                UUID key = UUID.randomUUID();
                byUuid.put(key, session);
                intent.putExtra("i_uuid_b_c", key);
            }
        }

        public static void putByKey(RequestSession session, String key) {
            if (session != null && !TextUtils.isEmpty(key)) {
                byKey.put(key, session);
            }
        }
    }
}
