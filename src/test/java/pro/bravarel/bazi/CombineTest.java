/*
 * Robolectric tests that drive the chart-combining screen against the harness server. Each test
 * signs in with its own phone number and opens the combine screen from the home game entry. It
 * then fills or reads the two slots through the screen's adapter data. The first test fills one
 * slot from saved records and the other with a new chart, edits that chart, starts a combine and
 * checks the saved pair through the bazi/combineRecordList API. The second test seeds sixteen
 * combines directly and works the history screen's paging, delete, open and edit. The static
 * helpers from ChartsAndRecordsTest supply the API calls, row lookup, tapping and scrolling.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pro.bravarel.bazi.ChartsAndRecordsTest.api;
import static pro.bravarel.bazi.ChartsAndRecordsTest.dialogRoot;
import static pro.bravarel.bazi.ChartsAndRecordsTest.fragment;
import static pro.bravarel.bazi.ChartsAndRecordsTest.home;
import static pro.bravarel.bazi.ChartsAndRecordsTest.row;
import static pro.bravarel.bazi.ChartsAndRecordsTest.saveRecord;
import static pro.bravarel.bazi.ChartsAndRecordsTest.scrollToEnd;
import static pro.bravarel.bazi.ChartsAndRecordsTest.tap;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.bravarel.bazi.activity.CombineActivity;
import pro.bravarel.bazi.activity.CombineRecordActivity;
import pro.bravarel.bazi.activity.FullWebViewActivity;
import pro.bravarel.bazi.bean.HomeBean;
import pro.bravarel.bazi.bean.RecordBean;
import pro.bravarel.bazi.fragment.RecordFragment;
import pro.bravarel.bazi.fragment.UserListFragment;

/** Combining two charts, and the combine history. */
@RunWith(RobolectricTestRunner.class)
public class CombineTest {
    @Rule
    public final AppHarness app = new AppHarness();

    /**
     * Set by openCombine from the home fragment's data. Later asserts compare the web view's url
     * with its startCombineOpt, so openCombine must run before any test step.
     */
    private HomeBean homeBean;

    /**
     * Signs in, keeps the home data, and clicks the home game fragment's root view. follow then
     * returns the activity that click started, which is cast to CombineActivity.
     */
    private CombineActivity openCombine(String phone) {
        FragmentActivity main = (FragmentActivity) app.startSignedIn(phone);
        homeBean = home(app, main).homeBean;
        fragment(main, pro.bravarel.bazi.fragment.HomeGameFragment.class).binding.root.performClick();
        return (CombineActivity) app.follow("CombineActivity");
    }

    /**
     * The adapter keeps an entry for each slot even when it is empty, and an empty recordId marks
     * an unfilled one. So this returns null for an open slot instead of relying on the list size.
     */
    private String slot(CombineActivity c, int i) {
        RecordBean r = c.combineAdapter.getData().get(i);
        return r.recordId.isEmpty() ? null : r.name;
    }

    /** Taps a slot's add button and picks one of the two ways. */
    private void addToSlot(CombineActivity c, int i, int way) {
        // The add button opens a choice dialog. idle lets it appear before the option is tapped by
        // its text, which is the string resource `way`.
        row(c.binding.recyclerView, i).findViewById(R.id.addTv).performClick();
        app.idle();
        tap(app, dialogRoot(app), c.getString(way));
    }

    /**
     * Posts to bazi/combine directly, bypassing the UI, and returns the new combine's recordId. It
     * is used to seed history without driving the screen.
     */
    private static String combine(AppHarness app, String id1, String id2) {
        JsonObject o = new JsonObject();
        o.addProperty("recordId1", id1);
        o.addProperty("recordId2", id2);
        return api(app, "bazi/combine", o).get("recordId").getAsString();
    }

    @Test
    public void combineFromRecordAndNewChart() {
        CombineActivity c = openCombine("13900001101");
        // The record is saved after the screen opens, so the record list that the choice screen
        // loads later holds exactly this one entry.
        saveRecord(app, "张生", 0);
        c.binding.startButton.performClick(); // both slots empty: nothing is sent
        // Waiting 300 ms and then finding no started intent shows that the start button launched
        // nothing.
        app.idleFor(300);
        assertNull(app.nextStartedIntent());

        addToSlot(c, 0, R.string.choice_from_record);
        Activity choice = app.follow("ChoiceUserActivity");
        RecordFragment rf = fragment((FragmentActivity) choice, RecordFragment.class);
        // The choice screen loads its list asynchronously. This waits up to 10 s until the first
        // tab's adapter exists and holds the single saved record.
        assertTrue(app.idleUntil(() -> !rf.userListFragments.isEmpty() && rf.userListFragments.get(0).adapter != null
                && rf.userListFragments.get(0).adapter.getData().size() == 1, 10000));
        assertTrue(rf.isChoiceMode);
        UserListFragment list = rf.userListFragments.get(0);
        tap(app, row(list.binding.recyclerView, 0), "张生");
        assertTrue(choice.isFinishing());
        // backTo hands control back to the combine screen so it can take in the picked record
        // before the slots are read.
        app.backTo(c);
        assertEquals("张生", slot(c, 0));
        assertNull(slot(c, 1));
        c.binding.startButton.performClick(); // one slot empty: still nothing
        app.idleFor(300);
        assertNull(app.nextStartedIntent());

        // The start_panel option opens the chart editor with editType 2. Naming it, choosing girl
        // and tapping start saves the chart and closes the editor, and the chart lands in slot 1.
        addToSlot(c, 1, R.string.start_panel);
        Activity edit = app.follow("EditRecordActivity");
        assertEquals(2, edit.getIntent().getIntExtra("editType", 0));
        ((TextView) edit.findViewById(R.id.nameEt)).setText("崔莺莺");
        edit.findViewById(R.id.girlTV).performClick();
        edit.findViewById(R.id.startBut).performClick();
        assertTrue(app.idleUntil(edit::isFinishing, 10000));
        app.backTo(c);
        assertEquals("崔莺莺", slot(c, 1));

        // Tapping 编辑 on a filled slot reopens the editor with editType 3. After saving, slot 1
        // shows the new name in place, so the chart is edited rather than added.
        tap(app, row(c.binding.recyclerView, 1), "编辑");
        edit = app.follow("EditRecordActivity");
        assertEquals(3, edit.getIntent().getIntExtra("editType", 0));
        ((TextView) edit.findViewById(R.id.nameEt)).setText("崔双文");
        edit.findViewById(R.id.startBut).performClick();
        assertTrue(app.idleUntil(edit::isFinishing, 10000));
        app.backTo(c);
        assertEquals("崔双文", slot(c, 1));

        // With both slots filled, start opens the web view and then CombineRecordActivity, so both
        // are followed in that order. The recordId passed to the page must match the only history
        // entry, whose two record names are the slot names.
        c.binding.startButton.performClick();
        Activity web = app.follow("FullWebViewActivity");
        app.follow("CombineRecordActivity");
        assertEquals(homeBean.startCombineOpt, ((FullWebViewActivity) web).url);
        String id = ChartsAndRecordsTest.info(web).get("recordId").getAsString();
        JsonObject history = api(app, "bazi/combineRecordList", new JsonObject());
        JsonObject made = history.getAsJsonArray("combineRecordList").get(0).getAsJsonObject();
        assertEquals(id, made.get("recordId").getAsString());
        assertEquals("张生", made.getAsJsonObject("recordInfo1").get("name").getAsString());
        assertEquals("崔双文", made.getAsJsonObject("recordInfo2").get("name").getAsString());

        app.backTo(c);
        // The help button opens a fixed help page URL rather than one taken from the home data.
        c.binding.helpButton.performClick();
        web = app.follow("FullWebViewActivity");
        assertEquals("https://www.app-help.example/question1.html", ((FullWebViewActivity) web).url);
    }

    @Test
    public void historyPagesOpensEditsAndDeletes() {
        CombineActivity c = openCombine("13900001201");
        String a = saveRecord(app, "甲", 0);
        String b = saveRecord(app, "乙", 0);
        // Sixteen combines alternate the order of a and b: even i gives (a, b) and odd i gives (b,
        // a). The rows therefore differ in which name is first.
        for (int i = 0; i < 16; i++) {
            combine(app, i % 2 == 0 ? a : b, i % 2 == 0 ? b : a);
        }
        c.binding.recordButton.performClick();
        CombineRecordActivity h = (CombineRecordActivity) app.follow("CombineRecordActivity");
        RecyclerView rv = h.binding.recordList;
        // The first page shows 15 rows. Scrolling to the end loads the 16th.
        assertTrue(app.idleUntil(() -> h.recordAdapter.getData().size() == 15, 10000));
        scrollToEnd(app, rv);
        assertTrue(app.idleUntil(() -> h.recordAdapter.getData().size() == 16, 10000));
        // A seventeenth combine now exists on the server. Scrolling again after the short second
        // page must still leave 16 rows, so no further page is loaded.
        combine(app, a, b); // a further request would bring a row again
        scrollToEnd(app, rv);
        app.idleFor(500);
        assertEquals(16, h.recordAdapter.getData().size());

        // The id of the top row is taken before it is deleted. The server list is then searched
        // for it in quotes so that a longer id containing it cannot match.
        String first = ((pro.bravarel.bazi.bean.CombineBean) h.recordAdapter.getData().get(0)).recordId;
        tap(app, row(rv, 0), "删除");
        assertTrue(app.idleUntil(() -> h.recordAdapter.getData().size() == 15, 10000));
        JsonObject left = api(app, "bazi/combineRecordList", new JsonObject());
        assertFalse(left.toString().contains("\"" + first + "\""));

        // Tapping the top row by its first record's name opens the combine page at startCombineOpt
        // with that row's recordId.
        tap(app, row(rv, 0), ((pro.bravarel.bazi.bean.CombineBean) h.recordAdapter.getData().get(0)).recordInfo1.name);
        Activity web = app.follow("FullWebViewActivity");
        assertEquals(homeBean.startCombineOpt, ((FullWebViewActivity) web).url);
        String shown = ((pro.bravarel.bazi.bean.CombineBean) h.recordAdapter.getData().get(0)).recordId;
        assertEquals(shown, ChartsAndRecordsTest.info(web).get("recordId").getAsString());

        app.backTo(h);
        // The row is read before 编辑 because the history screen finishes on that tap. The combine
        // screen then gets both records of the pair, which are different records.
        pro.bravarel.bazi.bean.CombineBean pair = (pro.bravarel.bazi.bean.CombineBean) h.recordAdapter.getData().get(0);
        tap(app, row(rv, 0), "编辑");
        assertTrue(h.isFinishing());
        app.backTo(c);
        assertEquals(pair.recordInfo1.name, slot(c, 0));
        assertEquals(pair.recordInfo2.name, slot(c, 1));
        assertFalse(slot(c, 0).equals(slot(c, 1)));
    }
}
