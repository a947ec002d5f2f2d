package pro.bravarel.bazi;

import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import pro.bravarel.bazi.util.RouterManager;

/** Every script a WebView was asked to run, in order (the page's side of the bridges), and link helpers. */
@Implements(WebView.class)
public class WebScripts extends ShadowWebView {
    static final List<String> RUN = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        RUN.add(script);
        super.evaluateJavascript(script, callback);
    }

    /** The params the page got for action, from postMessage("json") or NativeToCocos('json'). */
    static List<JsonObject> sent(String action) {
        List<JsonObject> out = new ArrayList<>();
        for (String s : new ArrayList<>(RUN)) {
            String json = s.startsWith("postMessage(") ? new Gson().fromJson(s.substring(12, s.length() - 1), String.class)
                    : s.startsWith("NativeToCocos('") ? s.substring(15, s.length() - 2).replace("\\'", "'").replace("\\\\", "\\") : null;
            JsonObject o = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
            if (o != null && action.equals(o.get("action").getAsString())) {
                out.add(o.getAsJsonObject("param"));
            }
        }
        return out;
    }

    static String info(String json) {
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    /** Opens a bravarel:// link from the screen in front, as the app does with links the server gives it. */
    static void route(AppHarness app, String link) {
        RouterManager.openWithIdentify(app.current, app.current, link);
        app.idle();
    }
}
