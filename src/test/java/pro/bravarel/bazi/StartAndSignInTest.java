/*
 * Walks the app from a cold launch. It covers the splash consent dialog, the lookup that follows
 * agreeing, the login chooser and its agreement prompt, and SMS sign-in with a right code, a wrong
 * code and an unreachable server. It also covers the Google button without Google services and the
 * real-name screen. launchAndAgree() is the shared path from launch through consent to the
 * chooser. UserManager and HttpConfig hold the stored sign-in state that the tests read back,
 * including after the app class is created again.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.selbedex.sdk.http.HttpConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.UserManager;

/** Splash, consent, region, login chooser, SMS sign-in, Google sign-in, real-name screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
    private static final String PHONE = "13800138000";

    @Rule
    public final AppHarness app = new AppHarness();

    /**
     * Returns the LoginActivity that the splash starts once consent is given.
     */
    private Activity launchAndAgree() {
        app.launch();
        app.idleFor(400); // the consent dialog comes 300 ms after the window gets focus
        app.clickInDialog(R.id.tv_up_agree);
        return app.follow("LoginActivity");
    }

    @Test
    public void splashDisagreeCloses() {
        Activity splash = app.launch();
        assertEquals("StartActivity", AppHarness.name(splash));
        app.idleFor(400);
        assertNotNull("consent dialog", app.dialog());
        // Back on the dialog must not dismiss it; the user has to make a choice.
        app.dialog().onBackPressed();
        app.idle();
        assertNotNull("back leaves the choice open", app.dialog());
        app.clickInDialog(R.id.tv_up_disagree);
        assertTrue(splash.isFinishing());
        // Waits past any delayed start to prove that disagreeing opens nothing.
        app.idleFor(1500);
        assertNull("nothing opens", shadowOf(app.app()).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isPrivacyAgreed());
    }

    @Test
    public void splashAgreeSavesRegionAndIsRemembered() {
        launchAndAgree();
        assertTrue(UserManager.getInstance().isPrivacyAgreed());
        assertTrue(UserManager.getInstance().hasRegionCache());
        // Agreeing stores a host equal to the harness server's base url.
        assertEquals(app.server.baseUrl(), UserManager.getInstance().getHost());
        // next start: no dialog, straight on to the chooser
        app.launch();
        app.idleFor(400);
        assertNull(app.dialog());
        app.follow("LoginActivity");
    }

    @Test
    public void splashWithServerDownToastsAndCloses() {
        // With the server stopped, the request made after consent fails.
        app.server.stop();
        Activity splash = app.launch();
        app.idleFor(400);
        app.clickInDialog(R.id.tv_up_agree);
        assertTrue("gave up", app.idleUntil(splash::isFinishing, 10000));
        assertEquals(splash.getString(R.string.api_net_error), app.lastToast());
        // No region cache is written when that request fails.
        assertFalse(UserManager.getInstance().hasRegionCache());
        assertNull(shadowOf(app.app()).getNextStartedActivity());
    }

    @Test
    public void chooserNeedsAgreementThenOpensSms() {
        launchAndAgree();
        // no Google services here: the SMS way is shown, the Google one hidden
        assertEquals(View.VISIBLE, app.view(R.id.bg_login_sms).getVisibility());
        assertEquals(View.GONE, app.view(R.id.bg_login_google).getVisibility());
        // The agreement box starts unchecked, so the SMS button asks for agreement first.
        assertFalse(((CheckBox) app.view(R.id.tv_user)).isChecked());
        app.click(R.id.bg_login_sms);
        assertNotNull("agreement asked first", app.dialog());
        assertNull(shadowOf(app.app()).getNextStartedActivity());
        // btn_right accepts, which ticks the box and continues to the SMS screen.
        app.clickInDialog(R.id.btn_right);
        assertTrue(((CheckBox) app.view(R.id.tv_user)).isChecked());
        Activity sms = app.follow("SMSLoginActivity");
        assertEquals(30, sms.getIntent().getIntExtra("nextGo", 0));
    }

    @Test
    public void smsSignInSavesTicketAndSurvivesRestart() {
        Activity chooser = launchAndAgree();
        ((CheckBox) app.view(R.id.tv_user)).setChecked(true);
        app.click(R.id.bg_login_sms);
        app.follow("SMSLoginActivity");
        // signIn completes the SMS flow and returns the intent the SMS screen started.
        Intent next = app.signIn(PHONE);
        assertEquals(AppHarness.PKG + ".activity.MainActivityV3", next.getComponent().getClassName());
        assertTrue("the chooser closes too", chooser.isFinishing());
        String ticket = UserManager.getInstance().getTicket();
        assertFalse(ticket.isEmpty());
        assertFalse(UserManager.getInstance().getUid().isEmpty());
        // The ticket is also installed as the UserTicket header for later API calls.
        assertEquals(ticket, HttpConfig.getHeaders().get("UserTicket"));
        app.open(next);
        assertEquals("MainActivityV3", AppHarness.name(app.current));
        // restart: the process state is gone, the stored state is read again by the app class
        HttpConfig.setTicket("");
        app.app().onCreate();
        assertEquals(ticket, HttpConfig.getHeaders().get("UserTicket"));
        // A new launch now skips consent and the chooser and goes straight to the main screen.
        app.launch();
        app.follow("MainActivityV3");
    }

    @Test
    public void smsSubmitNeedsElevenDigits() {
        app.open("SMSLoginActivity", null);
        View submit = app.view(R.id.tv_submit);
        app.type(R.id.et_card, "");
        assertFalse(submit.isEnabled());
        // Seven digits keep submit off; the eleven of PHONE turn it on.
        app.type(R.id.et_card, "1380013");
        assertFalse(submit.isEnabled());
        app.type(R.id.et_card, PHONE);
        assertTrue(submit.isEnabled());
    }

    @Test
    public void smsWrongCodeIsRefused() {
        app.open("SMSLoginActivity", null);
        app.type(R.id.et_card, PHONE);
        ((CheckBox) app.view(R.id.tv_user)).setChecked(true);
        app.click(R.id.tv_submit);
        // The code field appears once the send request has succeeded.
        assertTrue(app.idleUntil(() -> app.view(R.id.et_code).getVisibility() == View.VISIBLE, 10000));
        // Picks a code that is sure to differ from the one the server sent.
        String wrong = "0000".equals(app.server.lastSmsCode(PHONE)) ? "1111" : "0000";
        app.type(R.id.et_code, wrong);
        assertTrue(app.idleUntil(() -> "验证码错误".equals(app.lastToast()), 10000));
        assertFalse(app.current.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void smsWithServerDownReportsSendFailure() {
        app.server.stop();
        app.open("SMSLoginActivity", null);
        app.type(R.id.et_card, PHONE);
        ((CheckBox) app.view(R.id.tv_user)).setChecked(true);
        app.click(R.id.tv_submit);
        String failed = app.current.getString(R.string.login_code_send_fail);
        assertTrue(app.idleUntil(() -> failed.equals(app.lastToast()), 10000));
        // After a failed send the code field stays hidden and the phone field stays editable for
        // another try.
        assertEquals(View.GONE, app.view(R.id.et_code).getVisibility());
        assertTrue(app.view(R.id.et_card).isEnabled());
    }

    @Test
    public void googleSignInReportsUnavailable() {
        launchAndAgree();
        // Clears earlier logs so the check sees only what this click writes.
        ShadowLog.clear();
        ((CheckBox) app.view(R.id.tv_user)).setChecked(true);
        app.click(R.id.bg_login_google);
        app.idleFor(200);
        // The unavailable case is reported only under the "bazi" log tag; no screen opens and the
        // chooser stays open.
        assertTrue(ShadowLog.getLogsForTag("bazi").stream().anyMatch(l -> l.msg.contains("unavailable")));
        assertNull("no screen opens", shadowOf(app.app()).getNextStartedActivity());
        assertFalse(app.current.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void realNameScreenWorksWhenStarted() {
        // Signs in first, then opens the real-name screen directly with showClose false and
        // showSkip true.
        app.signIn(PHONE);
        app.open("RealNameActivity", new Intent().putExtra("showClose", false).putExtra("showSkip", true));
        assertEquals(View.VISIBLE, app.view(R.id.menu_skip).getVisibility());
        // With showClose false, back is made INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, app.view(R.id.menu_back).getVisibility());
        app.type(R.id.et_name, "张三");
        app.type(R.id.et_card, "11010519491231002X");
        // the checks' patterns are scrubbed in this tree (""), so no filled-in form passes them
        assertFalse(app.view(R.id.tv_submit).isEnabled());
        // Skip finishes the screen and moves on to the main screen.
        app.click(R.id.menu_skip);
        assertTrue(app.current.isFinishing());
        app.follow("MainActivityV3");
    }
}
