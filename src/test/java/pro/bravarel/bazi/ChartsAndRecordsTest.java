/*
 * Exercises the home tab, the birth-chart form, the records list and record groups, with data
 * seeded through the server's HTTP API under the signed-in ticket. The static helpers find
 * fragments and texts, tap, fill input dialogs, lay out rows, scroll and call the API, and the
 * ones that act idle the harness afterwards so the next assertion sees settled UI. Each test signs
 * in to its own account and reaches its screen through main's fragments. It checks both the
 * widgets and the JSON that FullWebViewActivity receives as fullInfo. Server-side effects are
 * checked by reopening group pages on the records screen.
 */
package pro.bravarel.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.date.ChineseDatePicker;
import com.loper7.date_time_picker.DateTimePicker;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.bravarel.bazi.activity.FullWebViewActivity;
import pro.bravarel.bazi.bean.RecordBean;
import pro.bravarel.bazi.fragment.HomeGameFragment;
import pro.bravarel.bazi.fragment.RecordFragment;
import pro.bravarel.bazi.fragment.UserListFragment;
import pro.bravarel.bazi.view.PanelInfoView;
import unnamed.BaziDataStore;
import unnamed.LunarUtils;
import unnamed.UserManager;

/** Home tab, birth chart form, records, groups, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChartsAndRecordsTest {
    @Rule
    public final AppHarness app = new AppHarness();

    // ---- helpers shared with CombineTest ----

    /** The first fragment of that class the activity holds (pager pages included). */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        // Only fragments held directly by the activity's support manager are scanned, and here
        // that includes the pager pages; null when none matches, so callers assert on it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The shown view under v that holds text, or null. */
    static View find(View v, String text) {
        // A subtree that is not VISIBLE is skipped whole, so hidden copies of a text are never
        // found.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text equality, so "甲1" would not match a view showing "甲17"; the search is
        // depth-first in child order and returns the first hit.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the text shown under root: the nearest view holding it that listens for taps. */
    static void tap(AppHarness app, View root, String text) {
        // Unlike CalendarNotesTest.tap, a missing text fails the test here, and the climb goes up
        // to the nearest ancestor listening for clicks.
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.idle();
    }

    static View dialogRoot(AppHarness app) {
        // The harness's current dialog; asserting on it gives a clear message when the expected
        // dialog did not open.
        Dialog d = app.dialog();
        assertNotNull("a dialog shows", d);
        return d.getWindow().getDecorView();
    }

    /** Types into the shown input dialog and confirms. */
    static void enter(AppHarness app, String text) {
        View root = dialogRoot(app);
        ((TextView) root.findViewById(R.id.edit_input)).setText(text);
        root.findViewById(R.id.tv_enter).performClick();
        app.idle();
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView rv, int i) {
        // Measured and laid out at a fixed 1080x1920 right after scrolling;
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, h);
        return h.itemView;
    }

    /** Scrolls a list to its end as a finger does; the list asks for more if it will. */
    static void scrollToEnd(AppHarness app, RecyclerView rv) {
        // Lays out the last row, then feeds a dragging state and a 10 px scroll straight to the
        // list. Any scroll listener watching for the list's end then runs as it would after a
        // user's swipe.
        row(rv, rv.getAdapter().getItemCount() - 1);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        rv.onScrolled(0, 10);
        app.idle();
    }

    /** Calls the server's API with the signed-in ticket; returns data. */
    static JsonObject api(AppHarness app, String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
            // Always a POST with a JSON body; a non-zero code fails the test with the response as
            // the message.
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("ticket", UserManager.getInstance().getTicket());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject r = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(r.toString(), 0, r.get("code").getAsInt());
            // Callers can read fields without checking, because a data value that is not an object
            // becomes an empty object.
            return r.get("data").isJsonObject() ? r.getAsJsonObject("data") : new JsonObject();
        } catch (java.io.IOException e) {
            // Turned into an AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Every record gets the same birth date, which the record-opening checks compare against;
     * returns the server's recordId.
     */
    static String saveRecord(AppHarness app, String name, int tabId) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("date", "1990年05月06日 07:08");
        o.addProperty("tabId", tabId);
        return api(app, "bazi/createRecord", o).get("recordId").getAsString();
    }

    /**
     * Returns the new group's tabId from the server.
     */
    static int saveGroup(AppHarness app, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("tabName", name);
        return api(app, "bazi/createUserTab", o).get("tabId").getAsInt();
    }

    static HomeGameFragment home(AppHarness app, FragmentActivity main) {
        HomeGameFragment home = fragment(main, HomeGameFragment.class);
        // The home data arrives asynchronously; after homeBean is set, a further 100 ms lets the
        // views bound from it settle.
        assertTrue("home loaded", app.idleUntil(() -> home.homeBean != null, 10000));
        app.idleFor(100);
        return home;
    }

    static RecordFragment records(AppHarness app, FragmentActivity main) {
        // Returns to main and switches to the notes tab. Loading waits until both the tab
        // navigator and the page fragments exist.
        app.backTo(main);
        app.click(R.id.main_nav_note);
        RecordFragment rf = fragment(main, RecordFragment.class);
        assertNotNull(rf);
        assertTrue("groups loaded", app.idleUntil(() -> rf.navigatorAdapter != null && !rf.userListFragments.isEmpty(), 10000));
        app.idleFor(300);
        return rf;
    }

    static List<String> names(UserListFragment page) {
        List<String> out = new ArrayList<>();
        // Names in adapter order, which is newest first in the records test.
        for (Object r : page.adapter.getData()) {
            out.add(((RecordBean) r).name);
        }
        return out;
    }

    /** The page of group index i, shown and loaded. */
    static UserListFragment page(AppHarness app, RecordFragment rf, int i) {
        // Selects the page by tapping its group name in the indicator.
        tap(app, rf.binding.indicator, rf.groups.get(i).tabName);
        UserListFragment p = rf.userListFragments.get(i);
        // && binds tighter than ||: loaded means the adapter exists and either some rows arrived
        // (offset > 0) or the server reported no more, which covers an empty group.
        assertTrue("page " + i + " loaded", app.idleUntil(() -> p.adapter != null && p.offset > 0 || p.adapter != null && !p.hasMore, 10000));
        app.idleFor(200);
        return p;
    }

    static JsonObject info(Activity web) {
        // The JSON the chart page received from the form or the record list.
        return JsonParser.parseString(((FullWebViewActivity) web).fullInfo).getAsJsonObject();
    }

    // ---- home tab ----

    @Test
    public void homeShowsTodayAndOpensBannerChartAndForm() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13900000701");
        HomeGameFragment home = home(app, main);
        // The header texts must end with the home data's lunar time and start with its first time
        // entry.
        assertTrue(home.binding.lunar.getText().toString().endsWith(home.homeBean.lunarTime));
        assertTrue(home.binding.arr.getText().toString().startsWith(home.homeBean.times.get(0)));

        tap(app, home.binding.banner, home.homeBean.bannerConfigList.get(0).text);
        Intent banner = app.nextStartedIntent();
        // A banner tap starts an intent whose "url" extra is that banner's opt.
        assertEquals(home.homeBean.bannerConfigList.get(0).opt, banner.getStringExtra("url"));

        home.binding.logo.performClick();
        Activity web = app.follow("FullWebViewActivity");
        assertEquals(home.homeBean.paiPanOpt, ((FullWebViewActivity) web).url);
        // Only the day is compared, since the form sends the time of the tap, which this line
        // cannot know to the minute.
        String today = DateFormat.format("yyyy年MM月dd日", System.currentTimeMillis()).toString();
        assertTrue(info(web).get("date").getAsString().startsWith(today));
        // Opening from the logo sends today with dateType "0".
        assertEquals("0", info(web).get("dateType").getAsString());

        // The form panel stays hidden until the bord view is tapped.
        assertEquals(View.GONE, home.binding.plate.getVisibility());
        home.binding.bord.performClick();
        assertEquals(View.VISIBLE, home.binding.plate.getVisibility());
    }

    // ---- chart form + the group rule ----

    @Test
    public void chartFormSavesIntoItsGroupAndOpensTheChart() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13900000801");
        int other = saveGroup(app, "同事");
        HomeGameFragment home = home(app, main);
        home.binding.bord.performClick();
        app.idleFor(100);
        PanelInfoView plate = home.binding.plate;
        ((TextView) plate.findViewById(R.id.nameEt)).setText("林黛玉");
        plate.findViewById(R.id.girlTV).performClick();

        plate.findViewById(R.id.birthDayTv).performClick();
        app.idle();
        View picker = dialogRoot(app);
        ((DateTimePicker) picker.findViewById(R.id.datePicker)).setDefaultMillisecond(new java.util.GregorianCalendar(1990, 4, 6, 7, 8).getTimeInMillis());
        picker.findViewById(R.id.tv_enter).performClick();
        TextView birth = plate.findViewById(R.id.birthDayTv);
        assertEquals("1990年05月06日 07:08", birth.getText().toString());
        TextView sun = plate.findViewById(R.id.sunTimeTV);
        // Solar time is worked out asynchronously; the regex leaves the corrected hour and minutes
        // open.
        assertTrue(app.idleUntil(() -> sun.getText().toString().matches("真太阳时：1990年05月06日 0\\d:\\d\\d"), 10000));

        plate.findViewById(R.id.addressTv).performClick();
        app.idle();
        // The city chooser is a PopupWindow rather than a Dialog, so it comes from the application
        // shadow's latest popup.
        PopupWindow city = shadowOf(app.app()).getLatestPopupWindow();
        assertTrue(city.isShowing());
        String before = sun.getText().toString();
        tap(app, city.getContentView(), "确定");
        TextView address = plate.findViewById(R.id.addressTv);
        assertTrue(address.getText().toString().startsWith("北京市"));
        // Confirming the default city must change the solar time, because the correction depends
        // on the place.
        assertTrue("solar time for Beijing", app.idleUntil(() -> !sun.getText().toString().equals(before), 10000));

        RecyclerView groups = plate.findViewById(R.id.groupRv);
        int shown = groups.getAdapter().getItemCount();
        // The list's last row is the "+" button. After a group is added, the new group takes index
        // shown - 1 and "+" moves to the end.
        tap(app, row(groups, shown - 1), "+");
        enter(app, "亲友");
        assertTrue(app.idleUntil(() -> groups.getAdapter().getItemCount() == shown + 1, 10000));
        app.idleFor(100);
        assertNotNull(find(row(groups, shown - 1), "亲友"));

        plate.findViewById(R.id.startBut).performClick();
        Activity web = app.follow("FullWebViewActivity");
        JsonObject form = info(web);
        assertEquals("林黛玉", form.get("name").getAsString());
        assertEquals(1, form.get("gender").getAsInt());
        assertEquals("1990年05月06日 07:08", form.get("date").getAsString());
        assertEquals(address.getText().toString(), form.get("birthAddress").getAsString());
        // The save switch is on by default, so the chart opens with the new record's id.
        assertFalse(form.get("recordId").getAsString().isEmpty());

        RecordFragment rf = records(app, main);
        // Index 0 is the all-records group, then the groups in creation order: the one made before
        // the form, then the one added from the form. The record appears in its chosen group and
        // in the all-records group, but not in the other group.
        assertEquals("同事", rf.groups.get(1).tabName);
        assertEquals("亲友", rf.groups.get(2).tabName);
        assertTrue(names(page(app, rf, 2)).contains("林黛玉"));
        assertFalse(names(page(app, rf, 1)).contains("林黛玉"));
        assertTrue(names(page(app, rf, 0)).contains("林黛玉"));
    }

    @Test
    public void chartWithSaveOffOpensWithoutSaving() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13900000802");
        HomeGameFragment home = home(app, main);
        home.binding.bord.performClick();
        PanelInfoView plate = home.binding.plate;
        ((TextView) plate.findViewById(R.id.nameEt)).setText("过客");
        ((android.widget.CompoundButton) plate.findViewById(R.id.saveSwitch)).setChecked(false);
        plate.findViewById(R.id.startBut).performClick();
        Activity web = app.follow("FullWebViewActivity");
        assertEquals("过客", info(web).get("name").getAsString());
        // With saving off, fullInfo carries no recordId and the all-records group stays empty.
        assertFalse(info(web).has("recordId"));
        assertTrue(names(page(app, records(app, main), 0)).isEmpty());
    }

    @Test
    public void lunarPickerTurnedToAShorterMonthKeepsThatMonth() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13900000803");
        HomeGameFragment home = home(app, main);
        home.binding.bord.performClick();
        app.idleFor(100);
        PanelInfoView plate = home.binding.plate;
        plate.findViewById(R.id.nongTV).performClick();
        plate.findViewById(R.id.birthDayTv).performClick();
        app.idle();
        PopupWindow popup = shadowOf(app.app()).getLatestPopupWindow();
        ChineseDatePicker picker = popup.getContentView().findViewById(R.id.datePicker);
        // a year without a leap month where a 30-day month is followed by a 29-day one
        int year = 2000, month = 1;
        // Searches lunar months from year 2000 for a year without a leap month where month m has
        // 30 days and m + 1 has 29. Wrapping at 12 keeps m + 1 at most 12.
        while (LunarUtils.getLeapMonth(year) != 0 || LunarUtils.getLunarMonthDays(year, month) != 30
                || LunarUtils.getLunarMonthDays(year, month + 1) != 29) {
            if (++month == 12) {
                month = 1;
                year++;
            }
        }
        // With no leap month, wheel item m is month m + 1, so day 30 must be clamped to a 29-item
        // day list.
        picker.setLunarDate(year, month, 30);
        picker.monthWheel.setCurrentItem(month); // the next month, day 30 clamped to 29
        assertEquals(29, picker.dayAdapter.getItemsCount());
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Only the date part before the space is compared: year, the next month's name and the
        // name of day 29.
        assertEquals(year + "年" + LunarUtils.getMonthName(month + 1) + LunarUtils.getDayName(29),
                ((TextView) plate.findViewById(R.id.birthDayTv)).getText().toString().split(" ")[0]);
    }

    // ---- records ----

    @Test
    public void recordsPageSearchEditDeleteAndOpen() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13900000901");
        // 17 records, so the first page (15 rows, newest first) leaves two for load-more.
        for (int i = 1; i <= 17; i++) {
            saveRecord(app, String.format("甲%02d", i), 0);
        }
        home(app, main);
        RecordFragment rf = records(app, main);
        UserListFragment all = page(app, rf, 0);
        RecyclerView rv = all.binding.recyclerView;
        assertEquals(15, all.adapter.getData().size());
        assertEquals("甲17", names(all).get(0));
        scrollToEnd(app, rv);
        assertTrue(app.idleUntil(() -> all.adapter.getData().size() == 17, 10000));
        assertFalse(all.hasMore);
        // hasMore is false, so scrolling must not ask again even though the server now holds an
        // 18th record.
        saveRecord(app, "甲18", 0); // a further request would bring a row again
        scrollToEnd(app, rv);
        app.idleFor(500);
        assertEquals(17, all.adapter.getData().size());

        ((TextView) rf.binding.inputField).setText("甲03");
        rf.binding.searchIcon.performClick();
        assertTrue(app.idleUntil(() -> names(all).equals(java.util.Collections.singletonList("甲03")), 10000));
        // After a search the list holds one match; refreshing brings back the whole group with
        // paging, so load-more then reaches all 18.
        all.refreshData(); // pull to refresh: the whole group again, and load-more goes on with it
        assertTrue(app.idleUntil(() -> all.adapter.getData().size() == 15, 10000));
        scrollToEnd(app, rv);
        assertTrue(app.idleUntil(() -> all.adapter.getData().size() == 18, 10000));
        // Clearing the search reloads the group's first page.
        rf.binding.inputField.setText("");
        assertTrue(app.idleUntil(() -> all.adapter.getData().size() == 15, 10000));

        // Row 0 is the newest record, the 18th.
        tap(app, row(rv, 0), "删除");
        assertTrue(app.idleUntil(() -> !names(all).contains("甲18"), 10000));
        // Counted before the edit form opens, so the check after it closes shows the form removed
        // its own group listener.
        int groupListeners = BaziDataStore.getInstance().groupListeners.size();
        tap(app, row(rv, 0), "编辑");
        Activity edit = app.follow("EditRecordActivity");
        // The edit screen is opened with editType 1, shows the record's name and labels its button
        // "save".
        assertEquals(1, edit.getIntent().getIntExtra("editType", 0));
        TextView name = edit.findViewById(R.id.nameEt);
        assertEquals("甲17", name.getText().toString());
        assertEquals(edit.getString(R.string.save), ((TextView) edit.findViewById(R.id.startBut)).getText().toString());
        name.setText("乙17");
        edit.findViewById(R.id.startBut).performClick();
        assertTrue(app.idleUntil(edit::isFinishing, 10000));
        // Back on main the records screen reloads its groups and pages, so a fresh page is fetched
        // to see the new name.
        app.backTo(main); // the records screen reloads its groups and pages
        app.idleFor(300);
        assertEquals("the closed form's listener is gone", groupListeners, BaziDataStore.getInstance().groupListeners.size());
        UserListFragment again = page(app, rf, 0);
        assertEquals("乙17", names(again).get(0));
        assertFalse(names(again).contains("甲17"));

        // Tapping a row's name opens its chart with the stored name and the shared birth date.
        tap(app, row(again.binding.recyclerView, 1), "甲16");
        Activity web = app.follow("FullWebViewActivity");
        assertEquals("甲16", info(web).get("name").getAsString());
        assertEquals("1990年05月06日 07:08", info(web).get("date").getAsString());

        app.backTo(main);
        app.idleFor(300);
        UserListFragment shown = page(app, rf, 0);
        // With the server stopped, a refresh must end the spinner and show the network error
        // toast, not leave it spinning.
        app.server.stop();
        shown.binding.refreshLayout.setRefreshing(true);
        shown.refreshData();
        assertTrue("the spinner stops", app.idleUntil(() -> !shown.binding.refreshLayout.isRefreshing(), 10000));
        assertEquals(main.getString(R.string.api_net_error), app.lastToast());
    }

    // ---- groups ----

    @Test
    public void groupsAddRenameDeleteButAllStays() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13900001001");
        RecordFragment rf = records(app, main);
        // A new account has only the all-records group and the add tab.
        assertEquals("全部", rf.groups.get(0).tabName);
        assertEquals("添加", rf.groups.get(1).tabName);

        rf.binding.editText.performClick();
        app.idle();
        assertEquals("无法编辑\"全部\"分组", app.lastToast());
        // app.dialog() may be null; the ternary avoids dialogRoot's assertion, so the check passes
        // with no dialog or with a dialog that lacks the rename option.
        assertNull(app.dialog() == null ? null : find(dialogRoot(app), main.getString(R.string.rename_group)));

        tap(app, rf.binding.indicator, "添加");
        // An empty name is refused, so the group list keeps its two entries.
        enter(app, "");
        app.idleFor(500);
        assertEquals(2, rf.groups.size()); // an empty name is refused

        tap(app, rf.binding.indicator, "添加");
        enter(app, "同学");
        assertTrue(app.idleUntil(() -> rf.groups.size() == 3, 10000));
        app.idleFor(100);
        // A new group becomes the current one and gets its own indicator tab.
        assertEquals("同学", rf.getCurrentGroup().tabName);
        assertNotNull(find(rf.binding.indicator, "同学"));

        rf.binding.editText.performClick();
        app.idle();
        tap(app, dialogRoot(app), main.getString(R.string.rename_group));
        // The rename dialog opens filled with the current name.
        assertEquals("同学", ((TextView) dialogRoot(app).findViewById(R.id.edit_input)).getText().toString());
        enter(app, "老同学");
        assertTrue(app.idleUntil(() -> find(rf.binding.indicator, "老同学") != null, 10000));
        assertEquals("老同学", rf.groups.get(1).tabName);

        rf.binding.editText.performClick();
        app.idle();
        tap(app, dialogRoot(app), main.getString(R.string.delete_group));
        assertTrue(app.idleUntil(() -> rf.groups.size() == 2, 10000));
        assertEquals("全部", rf.groups.get(0).tabName);
        assertNull(find(rf.binding.indicator, "老同学"));
        // After the delete only the all-records group stays, in the data store as well as on
        // screen.
        assertEquals(1, unnamed.BaziDataStore.getInstance().getGroups().size());
    }

    @Test
    public void deletingAGroupShowsTheNextGroupsPageInItsPlace() {
        FragmentActivity main = (FragmentActivity) app.startSignedIn("13900001002");
        saveGroup(app, "甲");
        int second = saveGroup(app, "乙");
        RecordFragment rf = records(app, main);
        // Groups 2 then 1 are opened so that both pages exist before group 1 is deleted.
        page(app, rf, 2);
        page(app, rf, 1);
        rf.binding.editText.performClick();
        app.idle();
        tap(app, dialogRoot(app), main.getString(R.string.delete_group));
        assertTrue(app.idleUntil(() -> rf.groups.size() == 3, 10000));
        tap(app, rf.binding.indicator, "乙");
        app.idleFor(200);
        UserListFragment shown = null;
        // The last resumed UserListFragment is the shown page. It must belong to the remaining
        // group's tabId, not to a page left over from the deleted group.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) { // the pager's pages
            if (f instanceof UserListFragment && f.isResumed()) {
                shown = (UserListFragment) f;
            }
        }
        assertEquals(second, shown.tabId);
    }
}
