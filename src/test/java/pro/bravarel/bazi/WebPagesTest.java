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
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import pro.bravarel.bazi.listener.JsH5Interface;
import unnamed.CallbackAdapter;
import unnamed.CallbackRegistry;
import unnamed.UserManager;

/** Web pages (InnerWebViewActivity, FullWebViewActivity and its bridge), route parsing, routes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebScripts.class)
public class WebPagesTest {
    /**
     * Each test gets a fresh harness; its server URLs, current activity, view lookups and
     * idle/follow helpers are used throughout.
     */
    @Rule
    public final AppHarness app = new AppHarness();

    @Before
    public void clear() {
        // RUN is static and outlives a test, so without this clear, counts such as the single
        // loadedWeb message asserted below would include scripts from earlier tests.
        WebScripts.RUN.clear();
    }

    /**
     * Signs in with a phone number, goes to the home screen and taps the logo, then returns the
     * FullWebViewActivity that tap started.
     */
    private Activity fullPage() {
        ChartsAndRecordsTest.home(app, (FragmentActivity) app.startSignedIn("13800139001"));
        app.click(R.id.baiziLayout); // the logo: today's chart page
        return app.follow("FullWebViewActivity");
    }

    /**
     * Robolectric's WebView loads nothing and never calls its client itself, so onPageFinished is
     * invoked by hand with the last loaded URL. The wait then gives the app up to 10 s to send its
     * load messages, and the method returns the bridge registered under "Android".
     */
    private JsH5Interface pageLoaded(Activity page) {
        WebView web = app.view(R.id.inner_web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Callers read loadedWeb, netConfigUpdate and gameInfo right after this wait, so they take
        // those to be sent by the time vipStatusDidChangeed appears.
        assertTrue("vip state sent", app.idleUntil(() -> !WebScripts.sent("vipStatusDidChangeed").isEmpty(), 10000));
        return (JsH5Interface) shadowOf(web).getJavascriptInterface("Android");
    }

    @Test
    public void logoOpensChartPageAndBridgeAnswers() {
        Activity page = fullPage();
        WebView web = app.view(R.id.inner_web_view);
        assertEquals(app.server.rootUrl() + "pages/paipan", shadowOf(web).getLastLoadedUrl());
        JsH5Interface js = pageLoaded(page);
        assertEquals(1, WebScripts.sent("loadedWeb").size());
        // Index 0 is the netConfigUpdate sent on load; the getRequestInfo call below adds a second
        // one, read as index 1.
        JsonObject net = WebScripts.sent("netConfigUpdate").get(0);
        assertEquals(app.server.baseUrl(), net.get("baseUrl").getAsString());
        assertEquals(UserManager.getInstance().getUid(), net.getAsJsonObject("header").get("uid").getAsString());
        assertEquals("0", WebScripts.sent("gameInfo").get(0).get("dateType").getAsString());
        assertEquals(0, WebScripts.sent("vipStatusDidChangeed").get(0).get("status").getAsInt());

        // Bridge messages are JSON objects with an action and a param. Replies reach the page only
        // after the main looper runs, hence the idle before each read.
        js.WebToNative("{\"action\":\"getRequestInfo\",\"param\":{}}");
        app.idle();
        JsonObject req = WebScripts.sent("netConfigUpdate").get(1);
        assertEquals(UserManager.getInstance().getTicket(), req.getAsJsonObject("header").get("UserTicket").getAsString());
        assertEquals("0", req.getAsJsonObject("gameInfo").get("dateType").getAsString());
        js.WebToNative("{\"action\":\"getNaviHeight\",\"param\":{}}");
        app.idle();
        assertTrue(WebScripts.sent("naviHeight").get(0).has("naviBottomHeight"));
        // Two actions are queued before one idle; both effects are checked afterwards.
        js.WebToNative("{\"action\":\"cocosCopy\",\"param\":{\"content\":\"甲子\"}}");
        js.WebToNative("{\"action\":\"changeTitle\",\"param\":{\"title\":\"今日八字\"}}");
        app.idle();
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("甲子", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("今日八字", ((TextView) app.view(R.id.menu_title)).getText().toString());

        // A one-element array lets the anonymous callback set the flag, since captured locals must
        // be effectively final.
        boolean[] edited = {false};
        CallbackRegistry.getInstance().addCallback(new CallbackAdapter() {
            @Override
            public void onStop() {
                edited[0] = true;
            }
        });
        // editTaskSuccess must reach the callback registry and call onStop on registered
        // callbacks, or the flag stays false.
        js.WebToNative("{\"action\":\"editTaskSuccess\",\"param\":{}}");
        app.idle();
        assertTrue("bus told of the edit", edited[0]);
        // The param object is passed on as a JSON string extra named after the action.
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
        // good is an image the test server serves; bad is a path it does not. The result list must
        // then hold code 1 for good and -1 for bad.
        String good = app.server.rootUrl() + "img/FFD180.png", bad = app.server.rootUrl() + "nothing/x.png";
        js.WebToNative("{\"action\":\"downloadMedia\",\"param\":{\"reqId\":\"r1\",\"list\":[{\"url\":\"" + good + "\"},{\"url\":\"" + bad + "\"}]}}");
        assertTrue(app.idleUntil(() -> !WebScripts.sent("downloadMediaResult").isEmpty(), 10000));
        JsonObject rst = WebScripts.sent("downloadMediaResult").get(0);
        assertEquals("r1", rst.get("respId").getAsString());
        assertEquals(2, rst.getAsJsonArray("list").size());
        // Each entry is matched by its url, so the order of the result list does not matter.
        rst.getAsJsonArray("list").forEach(e -> assertEquals(e.getAsJsonObject().get("url").getAsString().equals(good) ? 1 : -1,
                e.getAsJsonObject().get("code").getAsInt()));
        // Only the first row of the external files table is read. It must be the saved image,
        // named ffd180.png, lower-cased from FFD180.png in the URL.
        try (Cursor c = app.current.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null)) {
            assertNotNull(c);
            assertTrue(c.moveToFirst());
            assertEquals("ffd180.png", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void uploadPicksCropsUploadsAndReportsUrl() throws Exception {
        JsH5Interface js = pageLoaded(fullPage());
        // Granting up front lets the picker go straight to ACTION_PICK; the denied test below
        // skips this.
        shadowOf(app.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        js.WebToNative("{\"action\":\"uploadMedia\",\"param\":{\"reqId\":\"u1\",\"type\":\"image\"}}");
        Activity picker = app.follow("ShowPickerWithPermissionActivity");
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 40×30 PNG in the cache dir stands as the picked photo, so the crop and upload
        // steps have a decodable image.
        File img = new File(app.app().getCacheDir(), "photo.png");
        try (FileOutputStream o = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        // Results are not passed back between activities here: the crop activity is started for
        // real and left to finish, then its code and intent are handed to the picker by hand.
        Activity cropper = app.open(crop.intent);
        assertTrue(app.idleUntil(cropper::isFinishing, 10000));
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(app.idleUntil(() -> !WebScripts.sent("uploadMediaResult").isEmpty(), 10000));
        JsonObject rst = WebScripts.sent("uploadMediaResult").get(0);
        assertEquals("u1", rst.get("respId").getAsString());
        assertEquals(1, rst.get("code").getAsInt());
        JsonObject item = rst.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("image", item.get("type").getAsString());
        // The uploaded file's URL must point under files/ on the test server.
        assertTrue(item.get("url").getAsString().startsWith(app.server.rootUrl() + "files/"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void uploadWithPermissionDeniedReportsMinusTwo() {
        JsH5Interface js = pageLoaded(fullPage());
        js.WebToNative("{\"action\":\"uploadMedia\",\"param\":{\"reqId\":\"u2\",\"type\":\"image\"}}");
        Activity picker = app.follow("ShowPickerWithPermissionActivity");
        // -1 is PackageManager.PERMISSION_DENIED; refusing the permission must end the request
        // with code -2 and finish the picker.
        picker.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertTrue(app.idleUntil(() -> !WebScripts.sent("uploadMediaResult").isEmpty(), 5000));
        assertEquals(-2, WebScripts.sent("uploadMediaResult").get(0).get("code").getAsInt());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void bannerOpensInnerPage() {
        ChartsAndRecordsTest.home(app, (FragmentActivity) app.startSignedIn("13800139005"));
        // Gives the home screen 300 ms to fill in before its views are searched.
        app.idleFor(300);
        View item = findText(app.current.getWindow().getDecorView(), "今日宜：");
        String text = ((TextView) item).getText().toString();
        // The click listener sits on an ancestor of the text view, so the search climbs parents
        // until one has a listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity inner = app.follow("InnerWebViewActivity");
        assertEquals(app.server.rootUrl() + "pages/today", shadowOf((WebView) app.view(R.id.inner_web_view)).getLastLoadedUrl());
        // The inner page's title must be the text of the tapped item.
        assertEquals(text, ((TextView) app.view(R.id.menu_title)).getText().toString());
        app.click(R.id.menu_back);
        assertTrue(inner.isFinishing());
    }

    @Test
    public void shopShareAndVipAuthRoutes() {
        app.startSignedIn("13800139006");
        // With no package installed, the shop link only shows a toast. After com.tmall.wireless is
        // added to the shadow package manager, the same link must start an intent whose data is
        // the opt URL.
        String shop = "bravarel://home/shop?_info=" + WebScripts.info("{\"opt\":\"https://detail.page.tm/i?id=1\",\"linkType\":\"1\"}");
        WebScripts.route(app, shop);
        assertEquals(app.current.getString(R.string.open_app_not_tianmao), app.lastToast());
        android.content.pm.PackageInfo tmall = new android.content.pm.PackageInfo();
        tmall.packageName = "com.tmall.wireless";
        tmall.applicationInfo = new android.content.pm.ApplicationInfo();
        tmall.applicationInfo.packageName = tmall.packageName;
        shadowOf(app.app().getPackageManager()).installPackage(tmall);
        WebScripts.route(app, shop);
        assertEquals("https://detail.page.tm/i?id=1", app.nextStartedIntent().getDataString());

        // This text is chosen so its Base64 holds a '+', which goes into the link unescaped. The
        // chooser's EXTRA_TEXT must still decode to the original text.
        String share = WebScripts.info("{\"shareText\":\"排盘>>\"}");
        assertTrue("a '+' in _info, left raw in the link", share.contains("+"));
        WebScripts.route(app, "bravarel://home/share?_info=" + share);
        Intent chooser = app.nextStartedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("排盘>>", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // vipAuth cases in order: right 0 shows a dialog titled from msgInfo, and its right button
        // opens VIPActivityV2. isLogin 0 opens SMSLoginActivity. disable 0 toasts the msgInfo
        // title. All flags at 1 start nothing. msgInfo is itself a JSON string.
        String auth = "bravarel://pay/vipAuth?_info=";
        WebScripts.route(app, auth + WebScripts.info("{\"right\":0,\"isLogin\":1,\"disable\":1,\"msgInfo\":\"{\\\"title\\\":\\\"要会员\\\"}\"}"));
        assertTrue(app.texts().contains("要会员"));
        app.clickInDialog(R.id.btn_right);
        assertEquals(AppHarness.PKG + ".activity.VIPActivityV2", app.nextStartedIntent().getComponent().getClassName());
        WebScripts.route(app, auth + WebScripts.info("{\"right\":1,\"isLogin\":0,\"disable\":1}"));
        assertEquals(AppHarness.PKG + ".activity.SMSLoginActivity", app.nextStartedIntent().getComponent().getClassName());
        WebScripts.route(app, auth + WebScripts.info("{\"right\":1,\"isLogin\":1,\"disable\":0,\"msgInfo\":\"{\\\"title\\\":\\\"暂不可用\\\"}\"}"));
        assertEquals("暂不可用", app.lastToast());
        WebScripts.route(app, auth + WebScripts.info("{\"right\":1,\"isLogin\":1,\"disable\":1}"));
        // A null next intent means this link started no activity.
        assertEquals(null, shadowOf(app.app()).getNextStartedActivity());
    }

    /**
     * Depth-first search in child order; it returns the first shown TextView whose text starts
     * with text, or null when none does. The isShown check skips matching views that are hidden.
     */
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
