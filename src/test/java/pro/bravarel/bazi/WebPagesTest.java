package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import pro.bravarel.bazi.listener.JsH5Interface;
import pro.bravarel.bazi.util.RouterManager;
import unnamed.BaziDataStore;
import unnamed.CallbackAdapter;
import unnamed.CallbackRegistry;
import unnamed.UserManager;

/** J24 web pages (InnerWebViewActivity, FullWebViewActivity and its bridge), route parsing, J28 routes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPagesTest.Scripts.class)
public class WebPagesTest {
    @Rule
    public final AppHarness app = new AppHarness();

    /** Every script a WebView was asked to run, in order. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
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
    }

    @Before
    public void clear() {
        Scripts.RUN.clear();
    }

    static String info(String json) {
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    /** Opens a bravarel:// link from the screen in front, as the app does with links the server gives it. */
    static void route(AppHarness app, String link) {
        RouterManager.openWithIdentify(app.current, app.current, link);
        app.idle();
    }

    private Activity fullPage() {
        app.startSignedIn("13800139001");
        assertTrue("home loaded", app.idleUntil(() -> BaziDataStore.getInstance().homeBean != null, 10000));
        app.click(R.id.baiziLayout); // the logo: today's chart page
        return app.follow("FullWebViewActivity");
    }

    private JsH5Interface pageLoaded(Activity page) {
        WebView web = app.view(R.id.inner_web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue("vip state sent", app.idleUntil(() -> !Scripts.sent("vipStatusDidChangeed").isEmpty(), 10000));
        return (JsH5Interface) shadowOf(web).getJavascriptInterface("Android");
    }

    @Test
    public void logoOpensChartPageAndBridgeAnswers() {
        Activity page = fullPage();
        WebView web = app.view(R.id.inner_web_view);
        assertEquals(app.server.rootUrl() + "pages/paipan", shadowOf(web).getLastLoadedUrl());
        JsH5Interface js = pageLoaded(page);
        assertEquals(1, Scripts.sent("loadedWeb").size());
        JsonObject net = Scripts.sent("netConfigUpdate").get(0);
        assertEquals(app.server.baseUrl(), net.get("baseUrl").getAsString());
        assertEquals(UserManager.getInstance().getUid(), net.getAsJsonObject("header").get("uid").getAsString());
        assertEquals("0", Scripts.sent("gameInfo").get(0).get("dateType").getAsString());
        assertEquals(0, Scripts.sent("vipStatusDidChangeed").get(0).get("status").getAsInt());

        js.WebToNative("{\"action\":\"getRequestInfo\",\"param\":{}}");
        app.idle();
        JsonObject req = Scripts.sent("netConfigUpdate").get(1);
        assertEquals(UserManager.getInstance().getTicket(), req.getAsJsonObject("header").get("UserTicket").getAsString());
        assertEquals("0", req.getAsJsonObject("gameInfo").get("dateType").getAsString());
        js.WebToNative("{\"action\":\"getNaviHeight\",\"param\":{}}");
        app.idle();
        assertTrue(Scripts.sent("naviHeight").get(0).has("naviBottomHeight"));
        js.WebToNative("{\"action\":\"cocosCopy\",\"param\":{\"content\":\"甲子\"}}");
        js.WebToNative("{\"action\":\"changeTitle\",\"param\":{\"title\":\"今日八字\"}}");
        app.idle();
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("甲子", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("今日八字", ((TextView) app.view(R.id.menu_title)).getText().toString());

        boolean[] edited = {false};
        CallbackRegistry.getInstance().addCallback(new CallbackAdapter() {
            @Override
            public void onStop() {
                edited[0] = true;
            }
        });
        js.WebToNative("{\"action\":\"editTaskSuccess\",\"param\":{}}");
        app.idle();
        assertTrue("bus told of the edit", edited[0]);
        js.WebToNative("{\"action\":\"showVipPage\",\"param\":{\"vip\":\"forever\"}}");
        Intent vip = app.nextStartedIntent();
        assertEquals("{\"vip\":\"forever\"}", vip.getStringExtra("showVipPage"));
        js.WebToNative("{\"action\":\"cocosDismiss\",\"param\":{}}");
        app.idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void downloadSavesToDownloadsAndReportsEach() {
        JsH5Interface js = pageLoaded(fullPage());
        String good = app.server.rootUrl() + "img/FFD180.png", bad = app.server.rootUrl() + "nothing/x.png";
        js.WebToNative("{\"action\":\"downloadMedia\",\"param\":{\"reqId\":\"r1\",\"list\":[{\"url\":\"" + good + "\"},{\"url\":\"" + bad + "\"}]}}");
        assertTrue(app.idleUntil(() -> !Scripts.sent("downloadMediaResult").isEmpty(), 10000));
        JsonObject rst = Scripts.sent("downloadMediaResult").get(0);
        assertEquals("r1", rst.get("respId").getAsString());
        assertEquals(2, rst.getAsJsonArray("list").size());
        rst.getAsJsonArray("list").forEach(e -> assertEquals(e.getAsJsonObject().get("url").getAsString().equals(good) ? 1 : -1,
                e.getAsJsonObject().get("code").getAsInt()));
        try (Cursor c = app.current.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null)) {
            assertNotNull(c);
            assertTrue(c.moveToFirst());
            assertEquals("ffd180.png", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void uploadPicksCropsUploadsAndReportsUrl() throws Exception {
        JsH5Interface js = pageLoaded(fullPage());
        shadowOf(app.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        js.WebToNative("{\"action\":\"uploadMedia\",\"param\":{\"reqId\":\"u1\",\"type\":\"image\"}}");
        Activity picker = app.follow("ShowPickerWithPermissionActivity");
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File img = new File(app.app().getCacheDir(), "photo.png");
        try (FileOutputStream o = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        Activity cropper = app.open(crop.intent);
        assertTrue(app.idleUntil(cropper::isFinishing, 10000));
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(app.idleUntil(() -> !Scripts.sent("uploadMediaResult").isEmpty(), 10000));
        JsonObject rst = Scripts.sent("uploadMediaResult").get(0);
        assertEquals("u1", rst.get("respId").getAsString());
        assertEquals(1, rst.get("code").getAsInt());
        JsonObject item = rst.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("image", item.get("type").getAsString());
        assertTrue(item.get("url").getAsString().startsWith(app.server.rootUrl() + "files/"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void uploadWithPermissionDeniedReportsMinusTwo() {
        JsH5Interface js = pageLoaded(fullPage());
        js.WebToNative("{\"action\":\"uploadMedia\",\"param\":{\"reqId\":\"u2\",\"type\":\"image\"}}");
        Activity picker = app.follow("ShowPickerWithPermissionActivity");
        picker.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertTrue(app.idleUntil(() -> !Scripts.sent("uploadMediaResult").isEmpty(), 5000));
        assertEquals(-2, Scripts.sent("uploadMediaResult").get(0).get("code").getAsInt());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void bannerOpensInnerPage() {
        app.startSignedIn("13800139005");
        assertTrue(app.idleUntil(() -> BaziDataStore.getInstance().homeBean != null, 10000));
        app.idleFor(300);
        View item = findText(app.current.getWindow().getDecorView(), "今日宜：");
        String text = ((TextView) item).getText().toString();
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity inner = app.follow("InnerWebViewActivity");
        assertEquals(app.server.rootUrl() + "pages/today", shadowOf((WebView) app.view(R.id.inner_web_view)).getLastLoadedUrl());
        assertEquals(text, ((TextView) app.view(R.id.menu_title)).getText().toString());
        app.click(R.id.menu_back);
        assertTrue(inner.isFinishing());
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text) && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
