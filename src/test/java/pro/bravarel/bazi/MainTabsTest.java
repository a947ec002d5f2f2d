/*
 * Drives the signed-in main screen through AppHarness under Robolectric. One test taps the bottom
 * navigation items, checks which ViewPager2 page is current, and then exercises the timed
 * double-back exit. The other has the harness server announce a client update and checks the
 * dialog the main screen shows when it resumes. Each test starts its own signed-in session, and
 * the harness rule owns the server and the current activity.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main tabs and back-to-exit, and the update check on resume. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public final AppHarness app = new AppHarness();

    @Test
    public void tabsSwitchPagesAndBackTwiceExits() {
        Activity main = app.startSignedIn("13800138001");
        assertEquals("MainActivityV3", AppHarness.name(main));
        // The navigation items map to pages 0 (game), 1 (note) and 2 (setting). The game item is
        // tapped last to prove it brings the pager back to page 0, not that page 0 is only where
        // it started.
        ViewPager2 pager = app.view(R.id.fragment_vp);
        assertEquals(0, pager.getCurrentItem());
        app.click(R.id.main_nav_note);
        assertEquals(1, pager.getCurrentItem());
        app.click(R.id.main_nav_setting);
        assertEquals(2, pager.getCurrentItem());
        app.click(R.id.main_nav_game);
        assertEquals(0, pager.getCurrentItem());

        // The first back press only shows the exit hint toast and keeps the activity alive; a
        // second press within the window finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_app_hint), app.lastToast());
        assertFalse(main.isFinishing());
        // After this pause, the next back press counts as a first press again, so finishing takes
        // two more presses.
        app.idleFor(2100); // too late: the hint again
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateCheckOnResumeOffersTheUpdate() {
        // Update type 1 with this content text is what the update check reads when the main screen
        // resumes.
        app.server.setClientUpdate(1, "", "新版本说明");
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13800138002");
        // Utils.showUpdateDialog shows it under the tag "tag_cu"
        assertTrue("update dialog", app.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tag_cu") != null, 10000));
        // The fragment can be found by its tag before it has created its dialog, so one more idle
        // comes before getDialog is read.
        app.idle();
        Dialog d = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag_cu")).getDialog();
        assertTrue(d.isShowing());
        assertEquals(app.current.getString(R.string.app_update_title), ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("新版本说明", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // btn_left dismisses the dialog and leaves the main screen running.
        d.findViewById(R.id.btn_left).performClick(); // later
        app.idle();
        assertFalse(d.isShowing());
        assertFalse(main.isFinishing());
    }
}
