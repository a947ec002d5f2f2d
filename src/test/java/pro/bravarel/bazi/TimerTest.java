package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.bravarel.bazi.fragment.HomeNoteFragment;

/** The timer sheet (TimeRecordFragment) opened from HomeNoteFragment's tv_add_time_bg. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private static final String FOOTER = "免费用户只保留最近一条记录，开通会员保存全部记录";

    @Rule
    public final AppHarness app = new AppHarness();

    @Test
    public void timerStartsPausesResumesSavesListsAndDeletes() {
        hostNotes((FragmentActivity) app.startSignedIn("13800138201"));
        openSheet();
        assertTrue("empty list", app.idleUntil(() -> rows().equals(List.of("暂无记录")), 5000));
        assertEquals("00:00", text(R.id.tv_tr_time));
        assertEquals(View.GONE, sheet(R.id.group_time_run).getVisibility());

        tapSheet(R.id.tv_tr_toggle); // start: the first second at once
        assertEquals("00:01", text(R.id.tv_tr_time));
        assertEquals("结束", text(R.id.tv_tr_toggle));
        assertEquals("暂停", text(R.id.tv_tr_pause));
        pass(2);
        assertEquals("00:03", text(R.id.tv_tr_time));
        tapSheet(R.id.tv_tr_pause);
        assertEquals("继续", text(R.id.tv_tr_pause));
        pass(5);
        assertEquals("00:03", text(R.id.tv_tr_time));
        tapSheet(R.id.tv_tr_pause); // resume adds a second at once
        pass(60);
        assertEquals("01:04", text(R.id.tv_tr_time)); // mm:ss
        assertEquals("01:04", ((TextView) app.view(R.id.tv_add_time)).getText().toString());

        tapSheet(R.id.tv_tr_toggle); // stop saves "date time mm:ss"
        assertEquals("00:00", text(R.id.tv_tr_time));
        assertEquals("开始", text(R.id.tv_tr_toggle));
        assertEquals("添加计时", ((TextView) app.view(R.id.tv_add_time)).getText().toString());
        assertEquals(1, rows().size());
        assertTrue(rows().get(0), rows().get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 01:04"));
        String saved = rows().get(0);

        tapSheet(R.id.iv_tr_close); // reopened, the list comes from the server
        openSheet();
        assertTrue("saved on the server", app.idleUntil(() -> rows().equals(List.of(saved)), 5000));
        View row = ((RecyclerView) sheet(R.id.rv_time)).getLayoutManager().findViewByPosition(0);
        assertTrue(row.performLongClick());
        shadowOf(app.app()).getLatestPopupWindow().getContentView().performClick();
        app.idle();
        assertEquals(List.of(), rows());
        tapSheet(R.id.iv_tr_close);
        openSheet();
        assertTrue("deleted on the server", app.idleUntil(() -> rows().equals(List.of("暂无记录")), 5000));
    }

    @Test
    public void signedOutKeepsOnlyTheNewestRecordAndOffersVip() {
        app.launch();
        app.idleFor(400);
        app.clickInDialog(R.id.tv_up_agree);
        hostNotes((FragmentActivity) app.follow("LoginActivity"));
        app.click(R.id.tv_add_record); // notes need a sign-in
        assertEquals("请先登录", app.lastToast());
        assertTrue("sign-in opens", starts("SMSLoginActivity"));

        openSheet();
        app.idleFor(300); // no region known yet: ApiClient2 sends nothing, the list stays empty
        for (int i = 0; i < 3; i++) {
            tapSheet(R.id.tv_tr_toggle);
            pass(i + 1);
            tapSheet(R.id.tv_tr_toggle);
        }
        List<String> shown = rows();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0), shown.get(0).endsWith(" 00:04"));
        assertEquals(FOOTER, shown.get(1));
        ((RecyclerView) sheet(R.id.rv_time)).getLayoutManager().findViewByPosition(1).performClick();
        assertTrue("the footer opens VIP", starts("VIPActivityV2"));
    }

    // ---- helpers ----

    /** HomeNoteFragment has no host in the app: it is put over the activity's content. */
    private void hostNotes(FragmentActivity host) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeNoteFragment()).commitNow();
        app.idle();
    }

    private void openSheet() {
        app.click(R.id.tv_add_time_bg);
    }

    private DialogFragment sheetFragment() {
        return (DialogFragment) ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("TimeRecordFragment");
    }

    private View sheet(int id) {
        return sheetFragment().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) sheet(id)).getText().toString();
    }

    private void tapSheet(int id) {
        sheet(id).performClick();
        app.idle();
    }

    private List<String> rows() {
        return AppHarness.textsOf(sheet(R.id.rv_time));
    }

    /** Lets seconds pass on the main looper's clock (the timer's ticks). */
    private void pass(int seconds) {
        for (int i = 0; i < seconds; i++) { // a second at a time: each tick schedules the next
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Whether the app starts that screen soon. Signed out, the notes' requests get HTTP 401 and
     * open the login chooser at any moment, so other screens may be started in between.
     */
    private boolean starts(String activity) {
        return app.idleUntil(() -> {
            for (android.content.Intent i; (i = shadowOf(app.app()).getNextStartedActivity()) != null; ) {
                if (activity.equals(shortName(i.getComponent().getClassName()))) {
                    return true;
                }
            }
            return false;
        }, 5000);
    }

    private static String shortName(String cls) {
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
