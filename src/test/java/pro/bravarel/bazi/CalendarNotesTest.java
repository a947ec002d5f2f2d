/*
 * Drives the calendar-notes screens against the harness's server. Notes are seeded through the
 * same HTTP API another device of the account would use (api, note, list), and then the activity
 * is opened. The first test adds, edits and deletes a note through the template editor. It then
 * moves to the previous month, whose 181 seeded notes need two pages, and checks the colours, that
 * type-2 notes are marked RED and others BLUE, and that a month is not fetched again on return.
 * The second test imports a timing record into the editor's duration field and expects only the
 * newest record plus a footer leading to the VIP screen.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.MonthViewPager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pro.bravarel.bazi.activity.CalendarActivity;
import unnamed.UserManager;

/** Calendar notes (CalendarActivity, AddTimeRecordActivity), and importing a time record into a duration field. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // tall enough for the day's rows below the month
public class CalendarNotesTest {
    /**
     * Compared with the scheme colours the calendar puts on a day: RED is expected for type-2
     * notes and BLUE for any other type.
     */
    private static final int RED = 0xFFF14141;
    private static final int BLUE = 0xFF5E77F0;

    /**
     * A fresh app, account and server per test; app.current is the activity that view lookups and
     * clicks act on, and it is set by hand below when an editor finishes.
     */
    @Rule
    public final AppHarness app = new AppHarness();

    @Test
    public void calendarMarksAddsEditsDeletesAndLoadsEachMonthOnce() throws Exception {
        // Notes are seeded before the calendar opens so its first load sees them; day 0 in note()
        // means the given date's own day, so this note lands on today.
        app.startSignedIn("13800138101");
        LocalDate today = LocalDate.now();
        LocalDate prev = today.minusMonths(1);
        note(2, today, 0);
        // 180 type-1 notes on day 1 fill the previous month beyond its first page, so the extra
        // type-2 note on day 28 can only arrive through a second request.
        for (int i = 0; i < 180; i++) {
            note(1, prev, 1);
        }
        note(2, prev, 28); // the 181st record of that month: only on the second page

        // nothing in the app opens it: opened as the host would
        CalendarActivity cal = (CalendarActivity) app.open("CalendarActivity", null);
        // Marks are set after the month's list returns asynchronously, so the test waits up to 5 s
        // before comparing colours.
        assertTrue("today marked", app.idleUntil(() -> marks(cal, today, today.getDayOfMonth()) != null, 5000));
        assertEquals(List.of(RED), marks(cal, today, today.getDayOfMonth()));
        // The header shows the year and a two-digit month, e.g. 2024 and March give "2024年03月".
        assertEquals(String.format("%d年%02d月", today.getYear(), today.getMonthValue()), ((TextView) app.view(R.id.tv_current_yymm)).getText().toString());
        RecyclerView rows = app.view(R.id.rv_record_list);
        // The rows show the selected day's notes; today is selected and holds the one seeded note.
        assertEquals(1, rows.getAdapter().getItemCount());

        // add a note with a tag through the template editor
        app.click(R.id.tv_add_record);
        app.follow("AddTimeRecordActivity");
        // Once loaded, the template shows six field rows; row 3 holds the tag choices and row 4
        // the duration, as both tests use them.
        assertTrue("template fields", app.idleUntil(() -> ((RecyclerView) app.view(R.id.rv_record_detail)).getAdapter().getItemCount() == 6, 5000));
        assertTrue(tap(field(3), "工作"));
        app.click(R.id.tv_save);
        assertTrue("saved", app.idleUntil(() -> app.current.isFinishing(), 5000));
        assertEquals("保存成功", app.lastToast());
        // The harness does not switch back when the editor finishes, so the calendar is made
        // current again before idling.
        app.current = cal;
        app.idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(app.texts().contains("工作"));

        // edit it: the "RecordUpdate" broadcast with type 10 replaces the row
        View added = rows.getLayoutManager().findViewByPosition(1);
        added.performClick();
        app.follow("AddTimeRecordActivity");
        app.idle();
        assertTrue(tap(field(3), "学习"));
        app.click(R.id.tv_save);
        assertTrue("saved", app.idleUntil(() -> app.current.isFinishing(), 5000));
        app.current = cal;
        app.idle();
        // Still two rows and two notes on the server for today, so saving an edit replaced the
        // note rather than adding one.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(app.texts().containsAll(List.of("工作", "学习")));
        assertEquals(2, list(today).size());

        // delete it from the row menu
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_menu).performClick();
        app.idle();
        tapInDialogs("删除");
        assertTrue("row removed", app.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 5000));
        assertEquals(1, list(today).size());

        // the previous month comes in two pages, then its marks: type 2 red, others blue
        app.click(R.id.iv_pre_mon);
        // Waiting on day 28 proves the second page was requested, since that note is the 181st of
        // the month.
        assertTrue("second page marked", app.idleUntil(() -> marks(cal, prev, 28) != null, 5000));
        assertEquals(List.of(RED), marks(cal, prev, 28));
        assertEquals(List.of(BLUE), marks(cal, prev, 1));
        // Moving to a month selects its 1st, whose 180 notes fill the rows.
        assertEquals(180, rows.getAdapter().getItemCount()); // the 1st is selected
        // a month is loaded once: a record added elsewhere is not fetched on coming back
        note(2, prev, 15);
        app.click(R.id.iv_next_mon);
        app.click(R.id.iv_pre_mon);
        // A fixed wait instead of idleUntil because nothing should change; 500 ms gives any
        // unwanted fetch time to land.
        app.idleFor(500);
        assertNull(marks(cal, prev, 15));
        assertEquals(List.of(RED), marks(cal, prev, 28));
        // a month with no notes shows no rows for its selected day
        app.click(R.id.iv_pre_mon);
        app.idleFor(500);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void importIntoDurationFieldOffersNonVipOnlyTheNewestRecord() throws Exception {
        app.startSignedIn("13800138102");
        // Two timing records created in order; the sheet should list only the second one.
        api("fm/createRecord", "{\"uuid\":\"u1\",\"content\":\"2024-03-05 09:10:11 00:42\"}");
        api("fm/createRecord", "{\"uuid\":\"u2\",\"content\":\"2024-03-06 18:20:30 12:34\"}");
        app.open("CalendarActivity", null);
        app.click(R.id.tv_add_record);
        app.follow("AddTimeRecordActivity");
        assertTrue("template fields", app.idleUntil(() -> ((RecyclerView) app.view(R.id.rv_record_detail)).getAdapter().getItemCount() == 6, 5000));
        View duration = field(4);
        // Tapping the unset value opens a choice dialog, whose import option then opens the record
        // sheet.
        assertTrue(tap(duration, "未设置"));
        app.idle();
        tapInDialogs("从计时记录导入");
        assertTrue("sheet lists", app.idleUntil(() -> dialogTexts().contains("2024-03-06 18:20:30 12:34"), 5000));
        List<String> shown = dialogTexts();
        assertFalse(shown.contains("2024-03-05 09:10:11 00:42"));
        assertTrue(shown.contains("免费用户只保留最近一条记录，开通会员保存全部记录"));

        // Drains already recorded activity starts so that nextStartedIntent below returns the one
        // the footer started.
        while (shadowOf(app.app()).getNextStartedActivity() != null) {
            // only what the footer starts is checked
        }
        tapInDialogs("免费用户只保留最近一条记录，开通会员保存全部记录");
        // Only the simple class name is compared: the regex strips everything up to the last dot,
        // e.g. "a.b.VIPActivityV2" gives "VIPActivityV2".
        assertEquals("VIPActivityV2", app.nextStartedIntent().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(AppHarness.textsOf(duration).contains("未设置"));

        tapInDialogs("2024-03-06 18:20:30 12:34");
        app.idle();
        // The chosen record's start is shown cut to minutes, and that value is what the saved
        // note's JSON content carries as tagValue.
        assertTrue(AppHarness.textsOf(duration).contains("2024-03-06 18:20"));
        app.click(R.id.tv_save);
        assertTrue("saved", app.idleUntil(() -> app.current.isFinishing(), 5000));
        // The account is fresh, so today's only note is the one just saved.
        String content = list(LocalDate.now()).get(0).getAsJsonObject().get("content").getAsString();
        assertTrue(content, content.contains("\"tagValue\":\"2024-03-06 18:20\""));
    }

    // ---- helpers ----

    /** The mark colours the calendar shows on a day, or null for an unmarked day. */
    private static List<Integer> marks(CalendarActivity cal, LocalDate month, int day) {
        // Scans every MonthView the pager holds; only days flagged as in the current month match,
        // so a grid's leading or trailing days of adjacent months are not mistaken for the wanted
        // day. Null covers both an unmarked day and a month no page shows.
        MonthViewPager pager = cal.binding.calendarView.getMonthViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            for (Calendar c : ((MonthView) pager.getChildAt(i)).mItems) {
                if (c.isCurrentMonth() && c.getYear() == month.getYear() && c.getMonth() == month.getMonthValue() && c.getDay() == day) {
                    if (!c.hasScheme()) {
                        return null;
                    }
                    List<Integer> colors = new ArrayList<>();
                    c.getSchemes().forEach(s -> colors.add(s.getSchemeColor()));
                    return colors;
                }
            }
        }
        return null;
    }

    /** The editor's field row at pos, scrolled into view. */
    private View field(int pos) {
        RecyclerView rv = app.view(R.id.rv_record_detail);
        // The row must be scrolled to and laid out first, because findViewByPosition returns null
        // for rows that are not laid out.
        rv.scrollToPosition(pos);
        app.idle();
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** Taps the view showing text (or its nearest clickable parent). */
    static boolean tap(View root, String text) {
        // Climbs to the nearest ancestor with a click listener; it returns false instead of
        // failing when the text is missing or nothing on the way up is clickable, so tapInDialogs
        // can try the next dialog.
        View v = ChartsAndRecordsTest.find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null && v.performClick();
    }

    private void tapInDialogs(String text) {
        // Tries each dialog still showing in ShadowDialog's order and stops at the first one where
        // the tap works; it fails the test if none offers the text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && tap(d.getWindow().getDecorView(), text)) {
                app.idle();
                return;
            }
        }
        throw new AssertionError("no shown dialog offers " + text);
    }

    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog keeps dismissed dialogs in its list, so only those still showing count.
            if (d.isShowing()) {
                out.addAll(AppHarness.textsOf(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    private void note(int type, LocalDate month, int day) throws Exception {
        // The note content is itself JSON inside a JSON string, hence the escaped quotes: type 2
        // gives content {"type":2,"fields":[]}. The day falls back to the date's own day when 0 is
        // passed.
        api("fm/calendar/createOrUpdate", String.format("{\"type\":%d,\"year\":%d,\"month\":%d,\"day\":%d,\"content\":\"{\\\"type\\\":%d,\\\"fields\\\":[]}\"}",
                type, month.getYear(), month.getMonthValue(), day == 0 ? month.getDayOfMonth() : day, type));
    }

    private com.google.gson.JsonArray list(LocalDate month) throws Exception {
        // Returns the month's calendarList, asking for up to 200 items in one request.
        return api("fm/calendar/list?count=200&year=" + month.getYear() + "&month=" + month.getMonthValue(), null)
                .getAsJsonObject().getAsJsonArray("calendarList");
    }

    /** Calls the server as the signed-in user (another device of the same account). */
    private JsonElement api(String path, String json) throws Exception {
        // Sends a GET when json is null; with a body, writing to the output stream turns the
        // request into a POST. The ticket header makes the call as the signed-in user. A non-zero
        // code fails with the response text as the message, and data must be present.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        c.setRequestProperty("ticket", UserManager.getInstance().getTicket());
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonObject r = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(r.toString(), 0, r.get("code").getAsInt());
        assertNotNull(r.get("data"));
        return r.get("data");
    }
}
