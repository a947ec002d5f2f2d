/*
 * Covers the settings tab against the harness server: feedback with its FAQ link, every settings
 * row and the screen it starts, the About screen with its protocol links and closing prompt, and
 * the three update types of the update check that runs on resume. Tests read the screens that were
 * started through started(), which unwraps choosers and reduces each intent to its class name or
 * action plus its url extra or data. Utils' forced-update flag and DeviceInfo.isDebug are
 * process-wide statics that tests change, so the @After hook puts both back for later tests in the
 * same JVM.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pro.bravarel.bazi.activity.FeedBackActivity;
import pro.bravarel.bazi.util.Utils;
import unnamed.DeviceInfo;
import unnamed.UserManager;

/** Feedback, the settings rows, About, and the update-type branches of the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final AppHarness app = new AppHarness();

    /**
     * Captured when the test instance is built, before any test changes it, so the hook can
     * restore the starting value.
     */
    private final boolean debuggable = DeviceInfo.isDebug;

    @After
    public void asAtProcessStart() { // for the other tests in this JVM
        Utils.setForceUpdate(false);
        DeviceInfo.isDebug = debuggable;
    }

    /**
     * Opens the settings page of the main pager and idles so its rows and their requests can
     * settle.
     */
    private Activity settings(String phone) {
        Activity main = app.startSignedIn(phone);
        app.click(R.id.main_nav_setting);
        app.idleFor(500);
        return main;
    }

    /** The next screen some row started: its component's simple name (or action), and its url/data. */
    private String started() {
        // Each call consumes one started intent, so calls must follow the clicks in order; with
        // nothing started it returns "none".
        Intent i = app.nextStartedIntent();
        if (i == null) {
            return "none";
        }
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
            // Share and mail go through a chooser, and the wrapped intent is the one the row
            // built.
            i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        // The regex strips everything up to the last dot, so ".activity.AboutActivity" becomes
        // "AboutActivity". Without a component, the action is used instead.
        String what = i.getComponent() != null ? i.getComponent().getShortClassName().replaceAll(".*\\.", "") : i.getAction();
        // The url extra wins over data, so web screens report their page url and VIEW intents
        // report their uri.
        String url = i.getStringExtra("url") != null ? i.getStringExtra("url") : i.getDataString();
        return url == null ? what : what + " " + url;
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) app.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip as text.
        return String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void feedbackShowsFaqAndSendsFeedbackWithContact() {
        settings("13800138121");
        app.click(R.id.tv_item_feedback);
        FeedBackActivity fb = (FeedBackActivity) app.follow("FeedBackActivity");
        // The FAQ button appears only after the client config has answered.
        assertTrue("FAQ from mix/client", app.idleUntil(() -> fb.binding.faqButton.getVisibility() == View.VISIBLE, 5000));
        fb.binding.faqButton.performClick();
        assertEquals("InnerWebViewActivity " + app.server.rootUrl() + "pages/help?topic=faq", started());

        View submit = fb.binding.submitButton;
        assertFalse(submit.isEnabled());
        submit.performClick(); // empty: refused, nothing sent
        app.idleFor(300);
        // feedbacks() records what the server received, so an empty list proves nothing was sent.
        assertTrue(app.server.feedbacks().isEmpty());

        fb.binding.feedbackInput.setText("日柱显示不对");
        assertTrue(submit.isEnabled());
        fb.binding.contactInput.setText("wx: abc");
        submit.performClick();
        assertTrue("sent", app.idleUntil(fb::isFinishing, 5000));
        List<String[]> got = app.server.feedbacks();
        assertEquals(1, got.size());
        // The server records the uid, the text and the contact, in that order.
        assertArrayEquals(new String[]{UserManager.getInstance().getUid(), "日柱显示不对", "wx: abc"}, got.get(0));
        assertEquals(fb.getString(R.string.setting_commit_success), app.lastToast());
    }

    @Test
    public void settingsRowsOpenTheirTargets() {
        // Set before the screen is built so that the debug block shows; the @After hook restores
        // it.
        DeviceInfo.isDebug = true;
        Activity main = settings("13800138122");
        String root = app.server.rootUrl();
        String uid = UserManager.getInstance().getUid();
        assertEquals(main.getString(R.string.setting_app_version, DeviceInfo.productName), ((TextView) app.view(R.id.app_version)).getText().toString());

        // mix/client customService of this channel, agent/info's two entries
        TextView service = app.view(R.id.tv_item_kefu);
        // The row's label comes from the server's customer service config and replaces the default
        // once that loads.
        assertTrue(app.idleUntil(() -> "在线客服".equals(service.getText().toString()), 5000));
        app.click(R.id.tv_item_kefu);
        assertEquals("InnerWebViewActivity " + root + "pages/help?topic=service", started());
        TextView agent = app.view(R.id.tv_agent_tobe);
        // The invite code shown is BZ followed by the uid.
        assertTrue(app.idleUntil(() -> ("我的邀请码 BZ" + uid).equals(agent.getText().toString()), 5000));
        assertEquals("未绑定邀请人", ((TextView) app.view(R.id.tv_agent_detail)).getText().toString());
        app.click(R.id.tv_agent_tobe);
        // Only the url is pinned here; which screen hosts it is not asserted.
        assertTrue(started().endsWith(" " + root + "pages/help?topic=agent&code=BZ" + uid));

        // input code -> agent/userBind {scene 1, code}: the server's answer is shown
        app.click(R.id.tv_input_code);
        ((EditText) app.dialog().findViewById(R.id.edit_input)).setText("bz" + uid);
        // The user's own code, typed in lower case, still reaches the server, and the server's
        // refusal text is shown as a toast.
        app.clickInDialog(R.id.enter_btn);
        assertTrue(app.idleUntil(() -> "不能绑定自己的邀请码".equals(app.lastToast()), 5000));

        app.click(R.id.tv_item_share);
        assertEquals(Intent.ACTION_SEND, started());
        app.click(R.id.tv_item_star);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + AppHarness.PKG, started());

        // ANDROID_ID is set so the device id copied to the clipboard is known in advance.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        app.click(R.id.tv_item_device);
        assertEquals(main.getString(R.string.setting_device_id_rst), app.lastToast());
        assertEquals("a1b2c3d4e5f60718", clip());

        app.click(R.id.iv_item_contact_wx);
        AlertDialog wx = (AlertDialog) app.dialog();
        assertEquals(View.GONE, wx.getButton(Dialog.BUTTON_NEUTRAL).getVisibility()); // WeChat: copy only
        // The positive button copies the WeChat contact text to the clipboard.
        wx.getButton(Dialog.BUTTON_POSITIVE).performClick();
        app.idle();
        assertEquals(main.getString(R.string.setting_contact_wx_txt), clip());
        app.click(R.id.iv_item_contact_email);
        ((AlertDialog) app.dialog()).getButton(Dialog.BUTTON_NEUTRAL).performClick();
        app.idle();
        // The email dialog's neutral button starts a chooser around a mailto intent that carries
        // the address.
        Intent mail = app.nextStartedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"contact@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        app.click(R.id.tv_item_activity); // no activity url known: nothing opens
        assertEquals("none", started());
        app.click(R.id.userProtocolTv);
        assertEquals("InnerWebViewActivity https://www.app.example/user.html", started());
        app.click(R.id.yisiTv);
        assertEquals("InnerWebViewActivity https://www.app.example/privacy.html", started());
        app.click(R.id.user_avatar_container);
        assertEquals("EditUserInfoActivity", started());
        app.click(R.id.tv_item_about);
        assertEquals("AboutActivity", started());

        // the debug block (a debuggable build here): URL testers, direct and routed, and the vibrator screen
        assertEquals(View.VISIBLE, app.view(R.id.test_root).getVisibility());
        app.click(R.id.test_webview);
        ((EditText) app.dialog().findViewById(R.id.edit_input)).setText(root + "pages/today");
        app.clickInDialog(R.id.enter_btn);
        assertEquals("InnerWebViewActivity " + root + "pages/today", started());
        // The routed tester may open a different screen, so only the url at the end is checked.
        app.click(R.id.test_game_webview);
        ((EditText) app.dialog().findViewById(R.id.edit_input)).setText(root + "pages/money");
        app.clickInDialog(R.id.enter_btn);
        assertTrue(started().endsWith(" " + root + "pages/money"));
        app.click(R.id.test_vibrator);
        assertEquals("VibratorTestActivity", started());
    }

    @Test
    public void aboutShowsVersionAndProtocolLinks() {
        settings("13800138123");
        // Without the isDebug override, the debug block stays hidden.
        assertEquals("no debug block in a release build", View.GONE, app.view(R.id.test_root).getVisibility());
        app.click(R.id.tv_item_about);
        Activity about = app.follow("AboutActivity");
        assertEquals(about.getString(R.string.setting_app_version, DeviceInfo.productName), ((TextView) app.view(R.id.tv_logo)).getText().toString());
        TextView protocol = app.view(R.id.tv_protocol);
        // The protocol text carries exactly two clickable spans, the user agreement first and
        // privacy second; calling onClick directly skips touch handling.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(protocol);
        assertEquals("InnerWebViewActivity https://www.app.example/user.html", started());
        links[1].onClick(protocol);
        assertEquals("InnerWebViewActivity https://www.app.example/privacy.html", started());

        // closing starts with a confirmation; cancelling it keeps the account
        app.click(R.id.tv_unregister);
        assertEquals(about.getString(R.string.str_unregister_tip1), ((TextView) app.dialog().findViewById(R.id.tv_content)).getText().toString());
        // Cancelling at the first step dismisses the dialog without sending a request, so the user
        // stays signed in.
        app.clickInDialog(R.id.btn_left);
        app.idleFor(300);
        assertNull(app.dialog());
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void updateTypesNoneOptionalOnceAndForced() throws Exception {
        // Clears the forced flag in case an earlier test in this JVM set it.
        Utils.setForceUpdate(false);
        app.server.setClientUpdate(0, "", "无");
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13800138124");
        // Type 0 is given a second to answer and still produces no dialog.
        app.idleFor(1000);
        assertNull("type 0: no dialog", main.getSupportFragmentManager().findFragmentByTag("tag_cu"));

        app.server.setClientUpdate(1, "", "可选");
        resume(main);
        DialogFragment optional = updateDialog(main);
        assertTrue(optional.isCancelable());
        optional.getDialog().findViewById(R.id.btn_left).performClick();
        app.idleFor(300);
        resume(main); // optional: once per process
        app.idleFor(1000);
        // The optional prompt is not shown a second time, even after resuming.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tag_cu"));

        // Type 2 is still shown, even after an optional prompt was dismissed.
        app.server.setClientUpdate(2, "", "必须更新");
        resume(main);
        DialogFragment forcedFragment = updateDialog(main);
        assertFalse("forced: not cancelable", forcedFragment.isCancelable());
        Dialog forced = forcedFragment.getDialog();
        assertEquals("必须更新", ((TextView) forced.findViewById(R.id.tv_content)).getText().toString());
        // The forced dialog hides its dismiss button, and btn_right opens the store page for this
        // package.
        assertTrue(forced.findViewById(R.id.btn_left).getVisibility() != View.VISIBLE);
        forced.findViewById(R.id.btn_right).performClick();
        app.idle();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + AppHarness.PKG, started());
    }

    /**
     * Pausing and then resuming through Instrumentation fires onResume, which runs the update
     * check, without restarting the activity.
     */
    private void resume(Activity a) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        app.idle();
    }

    private DialogFragment updateDialog(FragmentActivity main) {
        // Waits up to 5 s for the tagged fragment, then idles once more so its dialog exists
        // before the method returns it.
        assertTrue("update dialog", app.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tag_cu") != null, 5000));
        app.idle();
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag_cu");
        assertNotNull(d.getDialog());
        return d;
    }
}
