/*
 * Exercises the profile editor end to end against the harness server. profile() reaches
 * EditUserInfoActivity from the settings tab and waits until the server's user info fills the name
 * field. The first test walks the permission prompt, image picker, 1:1 crop, upload, saving name
 * and gender, reopening and a local logout; apiStatus then shows the old ticket still works on the
 * server. The second test walks the two-step account-closing confirmation, first cancelled and
 * then confirmed, and checks that the server refuses the ticket afterwards. UserManager holds the
 * sign-in state both tests inspect.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import pro.bravarel.bazi.activity.EditUserInfoActivity;
import unnamed.UserManager;

/** The profile: load, name, gender, avatar (picker, crop, upload), save, logout; closing the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final AppHarness app = new AppHarness();

    /**
     * current is set to main first because click and follow act on app.current. The 300 ms idle
     * lets the settings page settle before its avatar row is tapped. The method returns only once
     * the name field is non-empty, meaning the user info request has answered.
     */
    private EditUserInfoActivity profile(Activity main) {
        app.current = main;
        app.click(R.id.main_nav_setting);
        app.idleFor(300);
        app.click(R.id.user_avatar_container);
        EditUserInfoActivity edit = (EditUserInfoActivity) app.follow("EditUserInfoActivity");
        assertTrue("fm/userInfo", app.idleUntil(() -> edit.binding.usernameEdit.length() > 0, 5000));
        return edit;
    }

    /** HTTP status of an API call the server answers only for a valid ticket. */
    private int apiStatus(String ticket) throws Exception {
        // A new connection is opened for each call, so the status reflects what the server thinks
        // of the ticket now. The tests expect 200 for an accepted ticket and 401 for a refused
        // one.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.rootUrl() + "api/agent/info").openConnection();
        c.setRequestProperty("ticket", ticket);
        int status = c.getResponseCode();
        c.disconnect();
        return status;
    }

    @Test
    public void editNameGenderAvatarSaveThenLogout() throws Exception {
        Activity main = app.startSignedIn("13800138131");
        EditUserInfoActivity edit = profile(main);
        // The expected default name ends with the phone's last four digits, 8131.
        assertEquals("用户8131", edit.binding.usernameEdit.getText().toString());
        assertFalse("no avatar yet: save off", edit.binding.saveUserInfo.isEnabled());

        // the avatar: storage permission asked, granted; the picker answers with an image file
        ShadowActivity shadow = shadowOf(edit);
        edit.binding.userAvatarContainer.performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Answers the permission request directly with request code 1, which lets the activity go
        // on and start the picker.
        edit.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is a real 90x60 PNG, so the cropper has pixels to cut.
        File png = new File(edit.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.idle();

        // the crop screen (1:1) answers the profile, which uploads the crop
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // 69 is the request code of the crop start, which tells it apart from the picker's start.
        assertEquals(69, crop.requestCode);
        // Both starts are drained here, so later nextStartedIntent calls see only what comes after
        // them.
        app.nextStartedIntent(); // the picker's and the crop's starts, as the system saw them
        app.nextStartedIntent();
        // The crop activity runs for real from its intent and finishes by itself with RESULT_OK;
        // its result intent is then handed back to the profile as the crop's answer.
        Activity cropper = app.open(crop.intent);
        assertTrue(app.idleUntil(cropper::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // current switches back so lastToast reads the profile's toasts; avatarUrl becomes
        // non-empty only after the upload has answered.
        app.current = edit;
        assertTrue("uploaded: " + app.lastToast(), app.idleUntil(() -> edit.avatarUrl != null && !edit.avatarUrl.isEmpty(), 10000));
        String url = edit.avatarUrl;
        assertTrue(url, url.startsWith(app.server.rootUrl() + "files/"));
        File cropped = new File(edit.getCacheDir(), "crop/me.png");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        // Bounds-only decoding reads the size without loading pixels. A 1:1 crop of 90x60 keeps
        // the short side, which gives 60x60.
        assertEquals("1:1 from 90x60", "60x60", size.outWidth + "x" + size.outHeight);
        // The bytes served at the returned URL must equal the cropped file, which proves the crop
        // was uploaded and not the original image.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue("the crop was uploaded", Arrays.equals(Files.readAllBytes(cropped.toPath()), in.readAllBytes()));
        }

        // name and gender, saved with user/updateUserInfo
        edit.binding.usernameEdit.setText("");
        // An empty name turns save off even though an avatar is now set.
        assertFalse(edit.binding.saveUserInfo.isEnabled());
        edit.binding.usernameEdit.setText("甲子");
        // maleLayout selects gender 1, which the reopened profile reads back from the server.
        edit.binding.maleLayout.performClick();
        assertTrue(edit.binding.saveUserInfo.isEnabled());
        edit.binding.saveUserInfo.performClick();
        assertTrue(app.idleUntil(() -> edit.getString(R.string.setting_update_success).equals(app.lastToast()), 5000));
        // After a successful save the editor closes itself.
        assertTrue(app.idleUntil(edit::isFinishing, 3000));

        // opened again: the server's copy; logout is local only
        EditUserInfoActivity again = profile(main);
        assertEquals("甲子", again.binding.usernameEdit.getText().toString());
        assertEquals(1, again.gender);
        assertEquals(url, again.avatarUrl);
        // The ticket is captured before logout so the server's view of it can be checked
        // afterwards.
        String ticket = UserManager.getInstance().getTicket();
        again.binding.logoutText.performClick();
        app.idle();
        assertEquals(again.getString(R.string.setting_logout_success), app.lastToast());
        assertFalse(UserManager.getInstance().isLogin());
        app.follow("LoginActivity");
        // Logout clears only the local state, so the same ticket still gets 200 from the server.
        assertEquals("ticket still valid on the server", 200, apiStatus(ticket));
        app.current = main;
        app.click(R.id.user_avatar_container); // signed out, the settings avatar row signs in
        assertTrue(app.nextStartedIntent().getComponent().getClassName().endsWith(".SMSLoginActivity"));
    }

    @Test
    public void closeAccountTakesTwoConfirmationsThenSignsOut() throws Exception {
        Activity main = app.startSignedIn("13800138132");
        EditUserInfoActivity edit = profile(main);
        // The ticket is kept so it can be checked against the server after the account is closed.
        String ticket = UserManager.getInstance().getTicket();

        edit.binding.unregisterText.performClick();
        app.idle();
        assertEquals(edit.getString(R.string.str_unregister_tip1), ((TextView) app.dialog().findViewById(R.id.tv_content)).getText().toString());
        // btn_right moves from the first confirmation to the second. btn_left on the second step
        // cancels without sending anything, so the ticket still works and the user stays signed
        // in.
        app.clickInDialog(R.id.btn_right);
        assertEquals(edit.getString(R.string.str_unregister_tip2), ((TextView) app.dialog().findViewById(R.id.tv_content)).getText().toString());
        app.clickInDialog(R.id.btn_left); // second thoughts: nothing sent
        app.idleFor(300);
        assertEquals(200, apiStatus(ticket));
        assertTrue(UserManager.getInstance().isLogin());

        edit.binding.unregisterText.performClick();
        app.idle();
        // Two btn_right presses confirm both steps, and that sends the close request.
        app.clickInDialog(R.id.btn_right);
        app.clickInDialog(R.id.btn_right);
        assertTrue("signed out", app.idleUntil(() -> !UserManager.getInstance().isLogin(), 5000));
        assertEquals(edit.getString(R.string.str_unregister_ok), app.lastToast());
        // Once the account is closed, the server refuses the old ticket with 401.
        assertEquals("account closed on the server", 401, apiStatus(ticket));
        app.follow("LoginActivity");

        // closing needs a sign-in: no dialog now
        app.current = edit;
        edit.binding.unregisterText.performClick();
        app.idle();
        assertEquals(edit.getString(R.string.str_unregister_not_login), app.lastToast());
        assertNull(app.dialog());
    }
}
