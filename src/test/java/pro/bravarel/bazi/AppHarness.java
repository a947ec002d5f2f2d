package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BaziServer;

/**
 * Runs the app in its Robolectric host against the server replacement. Use as a rule:
 * {@code @Rule public final AppHarness app = new AppHarness();} — each test gets a fresh server on a
 * free port, and the app's region lookup (System property selbedex.region.url) points at it.
 * Screens are driven by view id (R.id.*) like a user would: type, click, read texts.
 */
public class AppHarness extends ExternalResource {
    public static final String PKG = "pro.bravarel.bazi";
    public BaziServer server;
    /** The activity in front: the last one launched, opened or followed. */
    public Activity current;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Override
    protected void before() {
        server = BaziServer.start(0);
        System.setProperty("selbedex.region.url", server.rootUrl());
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // an activity that already failed may not wind down cleanly
            }
        }
        server.stop();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity as the home screen does: MAIN/LAUNCHER, new task. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        assertEquals("one launcher activity", 1, found.size());
        ActivityInfo info = found.get(0).activityInfo;
        return open(main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Builds the activity the intent names and brings it to the front (created, resumed, focused). */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            // the window gets focus once shown, as on a device
            c.windowFocusChanged(true);
            current = c.get();
            idle();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + intent.getComponent(), e);
        }
    }

    /** Opens an app screen by its simple class name (package pro.bravarel.bazi.activity). */
    public Activity open(String activity, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        return open(intent.setClassName(PKG, PKG + ".activity." + activity));
    }

    /** Runs what is due on the main thread now. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets about ms pass on both clocks: the main looper's (timers, posted work) and the real one
     * (OkHttp's threads talking to the server), in 10 ms steps.
     */
    public void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    /** Like idleFor, but stops as soon as cond holds; returns whether it did. */
    public boolean idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The intent of the next activity some screen started, waiting up to 5 s for one; null if none. */
    public Intent nextStartedIntent() {
        Intent[] got = new Intent[1];
        idleUntil(() -> (got[0] = shadowOf(app()).getNextStartedActivity()) != null, 5000);
        return got[0];
    }

    /** Builds the activity that was started next (asserting there is one) and makes it current. */
    public Activity nextStartedActivity() {
        Intent next = nextStartedIntent();
        assertNotNull("no activity was started (front: " + name(current) + ")", next);
        windDownFinished();
        return open(next);
    }

    /** Follows the app to the next screen, asserting its simple class name. */
    public Activity follow(String expectedActivity) {
        Activity next = nextStartedActivity();
        assertEquals(expectedActivity, name(next));
        return next;
    }

    /** Activities that finished are paused, stopped and destroyed, as the system does. */
    private void windDownFinished() {
        for (ActivityController<? extends Activity> c : controllers) {
            Activity a = c.get();
            if (a.isFinishing() && !a.isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /**
     * Back to a screen below, as when the screens over it close: finished ones wind down, then a
     * is paused, stopped, restarted and resumed (its fragments too) and becomes current.
     */
    public Activity backTo(Activity a) {
        windDownFinished();
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == a) {
                c.pause().stop().restart().resume().postResume();
            }
        }
        current = a;
        idle();
        return a;
    }

    public static String name(Activity a) {
        return a == null ? "none" : a.getClass().getSimpleName();
    }

    // ---- the screen ----

    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        V v = (V) current.findViewById(id);
        assertNotNull("no view " + current.getResources().getResourceEntryName(id) + " on " + name(current), v);
        return v;
    }

    public void click(int id) {
        assertTrue("tap on " + current.getResources().getResourceEntryName(id), view(id).performClick());
        idle();
    }

    public void type(int id, String text) {
        TextView v = view(id);
        v.setText(text);
        idle();
    }

    /** The shown dialog (a DialogFragment's too), or null. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps a view of the shown dialog. */
    public void clickInDialog(int id) {
        Dialog d = dialog();
        assertNotNull("no dialog showing on " + name(current), d);
        View v = d.findViewById(id);
        assertNotNull("no view " + current.getResources().getResourceEntryName(id) + " in the dialog", v);
        v.performClick();
        idle();
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown on the current screen (and its dialog), in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The texts shown under v, in layout order. */
    public static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    // ---- sign-in ----

    /**
     * Signs in with phone through the app's own SMS screen (the one in front, else opened as the
     * login chooser opens it): number, agreement box, send, then the code the server sent. Returns
     * the intent of the screen the app opens afterwards (the main screen), not yet built.
     */
    public Intent signIn(String phone) {
        if (!"SMSLoginActivity".equals(name(current))) {
            open("SMSLoginActivity", new Intent().putExtra("nextGo", 30).putExtra("showClose", true));
        }
        type(R.id.et_card, phone);
        ((android.widget.CheckBox) view(R.id.tv_user)).setChecked(true);
        click(R.id.tv_submit);
        assertTrue("code field shown", idleUntil(() -> view(R.id.et_code).getVisibility() == View.VISIBLE, 10000));
        String code = server.lastSmsCode(phone);
        assertNotNull("server sent a code to " + phone, code);
        type(R.id.et_code, code);
        assertTrue("signed in", idleUntil(() -> current.isFinishing(), 10000));
        return nextStartedIntent();
    }

    /**
     * The app from its start to the main screen, signed in: the launcher, the consent dialog, the
     * login chooser's agreement box and SMS way, the SMS sign-in; returns MainActivityV3, current.
     */
    public Activity startSignedIn(String phone) {
        launch();
        idleUntil(() -> dialog() != null, 5000); // shown 300 ms (main clock) after focus
        clickInDialog(R.id.tv_up_agree);
        follow("LoginActivity");
        ((android.widget.CheckBox) view(R.id.tv_user)).setChecked(true);
        click(R.id.bg_login_sms);
        follow("SMSLoginActivity");
        return open(signIn(phone));
    }
}
