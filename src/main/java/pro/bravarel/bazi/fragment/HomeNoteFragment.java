/*
 * Shows a month calendar with a list of the selected day's records. Each month's records are
 * fetched from the server page by page and cached under a year-month key. A month change starts
 * loading that month. When the last page arrives, day markers are computed and the selected day's
 * list is refreshed. Added or edited records arrive by local broadcast and are merged into the
 * cache and the adapter. Deletion goes through a menu and a server call. The receiver and the
 * timer listener registered in onCreateView are removed in onDestroyView.
 */
package pro.bravarel.bazi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.sdk.http.bean.HTTPEmptyBean;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.ui.dialog.ListDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pro.bravarel.bazi.activity.AddTimeRecordActivity;
import pro.bravarel.bazi.activity.SMSLoginActivity;
import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.CalendarListDtd;
import pro.bravarel.bazi.bean.CalendarListRespBean;
import pro.bravarel.bazi.bean.SchemeCalendarCount;
import pro.bravarel.bazi.bean.YMDBean;
import pro.bravarel.bazi.manager.TimeRecordManager;
import pro.bravarel.bazi.util.Utils;

import unnamed.ApiClient2;
import unnamed.CalendarRecordAdapter;
import unnamed.DensityUtils;
import unnamed.DialogHelper;
import unnamed.EventBuilder;
import unnamed.FragmentHomeNoteBinding;
import unnamed.HttpCallback;
import unnamed.ItemActionListener;
import unnamed.ListItemBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.OnDialogItemClickListener;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;
import unnamed.ViewIds;

public class HomeNoteFragment extends Fragment implements CalendarView.OnCalendarSelectListener, View.OnClickListener, CalendarView.OnMonthChangeListener, TimeRecordManager.Listener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null between a destroyed view and
     * a new one; the server success callback checks for that.
     */
    private FragmentHomeNoteBinding binding;

    /**
     * Next paging offset per month key. A missing entry is read as 0 when a request is built, and
     * the response's offset is stored here while more pages remain.
     */
    private final Map<String/**year-month*/,Integer> monthOffsets = new HashMap<>();
    /**
     * Records gathered per month key. A key appears as soon as the first page succeeds, so with
     * loadingMonths it tells ensureMonthLoaded whether a month needs fetching.
     */
    private final Map<String/**year-month*/, List<CalendarListDtd>> monthRecords = new HashMap<>();
    /**
     * Months with a request in flight, keyed by monthKey.
     */
    private final Set<String> loadingMonths = new HashSet<>();
    /**
     * Day markers for every loaded month, keyed by each Calendar's toString. The same map instance
     * is handed to the calendar view, and markers accumulate across months.
     */
    private final Map<String, Calendar> schemeCalendars = new HashMap<>();
    /**
     * Holds the records currently shown; it is updated directly by broadcasts, deletes and day
     * selection.
     */
    private CalendarRecordAdapter recordAdapter;
    /**
     * Kept so onDestroyView can unregister the same instance.
     */
    private BroadcastReceiver recordUpdateReceiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentHomeNoteBinding.inflate(inflater, container, false);
        // 初始化事件
        initViews();
        // 注册广播
        registerRecordReceiver();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering the receiver and removing the timer listener stops broadcasts and ticks
        // from reaching a fragment whose view is gone.
        super.onDestroyView();
        binding = null;
        if (recordUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(recordUpdateReceiver);
        }
        TimeRecordManager.getInstance().removeListener(this);
    }

    private void registerRecordReceiver() {
        // The shared marker map is given to the view before the current month's fetch, so markers
        // added later can be applied to the same map.
        binding.calendarView.setSchemeDate(schemeCalendars);
        ensureMonthLoaded(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        recordUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Serializable recordObj = intent.getSerializableExtra("RecordUpdateData");
                // A missing type reads as 0, and the check below then ignores the broadcast.
                int type = intent.getIntExtra("RecordUpdateDataType", 0);
                // Any nonzero type other than 10 is handled as a newly added record further down.
                if ((recordObj instanceof CalendarListDtd) && type != 0) {
                    CalendarListDtd record = (CalendarListDtd) recordObj;
                    // type 10: an existing record was edited
                    if (type == 10) {
                        // Entries with the same recordId are replaced in the record's own month and
                        // removed from every other cached month. If the own month is cached but
                        // did not hold the record, it is added there.
                        String newKey = monthKey(record.getYear(), record.getMonth());
                        // True once the record's own cached month held an entry with the same id
                        // and that entry was replaced.
                        boolean replaced = false;
                        for (Map.Entry<String, List<CalendarListDtd>> entry : monthRecords.entrySet()) {
                            List<CalendarListDtd> cachedList = entry.getValue();
                            // Walks backwards so that remove(i) does not shift an unvisited entry
                            // into index i. With two matches at indices 1 and 3 in another month,
                            // index 3 is removed first and index 1 stays valid.
                            for (int i = cachedList.size() - 1; i >= 0; i--) {
                                if (cachedList.get(i).getRecordId() != record.getRecordId()) {
                                    continue;
                                }
                                if (entry.getKey().equals(newKey)) {
                                    cachedList.set(i, record);
                                    replaced = true;
                                } else {
                                    cachedList.remove(i);
                                }
                            }
                        }
                        List<CalendarListDtd> monthCalendarList = monthRecords.get(newKey);
                        // If the own month is not cached at all, nothing is added; its fetch
                        // brings the record from the server.
                        if (!replaced && monthCalendarList != null) {
                            monthCalendarList.add(record);
                        }
                        // The adapter gets the edited record whether or not its month is cached.
                        recordAdapter.updateRecord(record);
                        return;
                    }
                    // Only a month that is already cached takes the record. Other months get it
                    // from the server when they are fetched.
                    List<CalendarListDtd> monthCalendarList = monthRecords.get(monthKey(record.getYear(), record.getMonth()));
                    if (monthCalendarList != null) {
                        monthCalendarList.add(record);
                    }
                    // The adapter gets the record even when its month is not cached.
                    recordAdapter.addRecord(record);
                }
            }
        };
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(recordUpdateReceiver
                        , new IntentFilter("RecordUpdate"));
        TimeRecordManager.getInstance().addListener(this);
    }

    private void initViews() {
        binding.titleBinding.pageTitle.setText(StringResources.calendar_page_title);
        binding.titleBinding.backButton.setVisibility(View.INVISIBLE);
        updateTitle(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        binding.currentMonthText.setOnClickListener(this);
        binding.imageViewPrev.setOnClickListener(this);
        binding.imageViewNext.setOnClickListener(this);
        binding.addRecordText.setOnClickListener(this);
        binding.addMenstruationText.setOnClickListener(this);
        binding.addTimeBackground.setOnClickListener(this);
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        // 18dp converted once to pixels and reused as the gap under every list item.
        int divider = DensityUtils.dp2px(getActivity(), 18F);
        binding.recordList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                // Only the bottom edge gets space, so the gap separates each item from the one
                // below it.
                outRect.bottom = divider;
            }
        });
        recordAdapter = new CalendarRecordAdapter();
        recordAdapter.setOnItemActionListener(new ItemActionListener() {
            @Override
            public void onItemAction(int actionGroup, int action, Object data) {
                // 1: edit the record, 2: open the record menu
                if (action == 1) {
                    // Action 1 opens the add screen prefilled with the tapped record.
                    AddTimeRecordActivity.startWithRecord(HomeNoteFragment.this.getActivity(), (CalendarListDtd) data);
                } else if (action == 2) {
                    showRecordMenu((CalendarListDtd)data);
                }
            }
        });

        binding.recordList.setAdapter(recordAdapter);
    }

    private void updateTitle(int year, int month) {
        // The month is formatted through Utils.padTwoDigits before it is placed into the title
        // string.
        binding.currentMonthText.setText(getString(StringResources.calendar_current_yymm, year, Utils.padTwoDigits(month)));
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == ViewIds.tv_current_yymm) {
            binding.calendarView.scrollToCurrent(true);
        } else if (viewId == ViewIds.iv_pre_mon) {
            MonthViewPager pager = binding.calendarView.getMonthViewPager();
            int nextIndex = pager.getCurrentItem();
            // Page 0 is the earliest month the pager holds, so there is no earlier page to move
            // to.
            if (nextIndex < 1) {
                return;
            }
            binding.calendarView.getMonthViewPager().setCurrentItem(nextIndex - 1, true);
        } else if (viewId == ViewIds.iv_next_mon) {
            MonthViewPager pager = binding.calendarView.getMonthViewPager();
            // Page count of the pager's adapter; valid indices run from 0 to count - 1.
            int count = pager.getAdapter().getCount();
            int nextIndex = pager.getCurrentItem() + 1;
            // Stops when the next index equals the pager's page count.
            if (nextIndex == count) {
                return;
            }
            binding.calendarView.getMonthViewPager().setCurrentItem(nextIndex, true);
        } else if (viewId == ViewIds.tv_add_record) {
            // Adding needs a signed-in user; otherwise a prompt is shown and the SMS login screen
            // opens instead.
            if (!UserManager.getInstance().isLoggedIn()) {
                ToastHelper.showToast(getString(StringResources.login_require));
                SMSLoginActivity.launch(getContext());
                return;
            }
            // The selected day is copied into the bean so the add screen starts on that date.
            YMDBean ymdBean = new YMDBean();
            ymdBean.year = binding.calendarView.getSelectedCalendar().getYear();
            ymdBean.month = binding.calendarView.getSelectedCalendar().getMonth();
            ymdBean.day = binding.calendarView.getSelectedCalendar().getDay();
            // Mode 1 is passed for the record button; the menstruation button below passes 2.
            AddTimeRecordActivity.startWithYmd(getActivity(), 1, ymdBean);
        } else if (viewId == ViewIds.tv_add_menstruation) {
            if (!UserManager.getInstance().isLoggedIn()) {
                ToastHelper.showToast(getString(StringResources.login_require));
                SMSLoginActivity.launch(getContext());
                return;
            }
            YMDBean ymdBean = new YMDBean();
            ymdBean.year = binding.calendarView.getSelectedCalendar().getYear();
            ymdBean.month = binding.calendarView.getSelectedCalendar().getMonth();
            ymdBean.day = binding.calendarView.getSelectedCalendar().getDay();
            AddTimeRecordActivity.startWithYmd(getActivity(), 2, ymdBean);
        } else if (viewId == ViewIds.tv_add_time_bg) {
            // A fragment already shown under this tag means the timer is open, so a second one is
            // not stacked.
            if (getParentFragmentManager().findFragmentByTag("TimeRecordFragment") != null) {
                return;
            }
            TimeRecordFragment.showTimeRecord(getParentFragmentManager());
            // Reports a click event with category bgm and action timer after the timer is shown.
            new EventBuilder.Builder()
                    .click()
                    .setCategory("bgm")
                    .setAction("timer")
                    .report();
        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only year and month are passed; showDayRecords reads the day from the view's selected
        // calendar.
        showDayRecords(calendar.getYear(), calendar.getMonth());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        updateTitle(year, month);
        // Every month the user pages to is fetched at most once while cached or loading.
        ensureMonthLoaded(year, month);
    }

    private void ensureMonthLoaded(int year, int month) {
        // Skips months that are cached or already being fetched, so repeated month changes do not
        // send duplicate requests.
        if (monthRecords.containsKey(monthKey(year, month)) || loadingMonths.contains(monthKey(year, month))) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading();
        // Marked before the request so a second month change during the call hits the check above.
        loadingMonths.add(monthKey(year, month));
        loadMonthRecords(year, month);
    }

    private void showDayRecords(int year, int month) {
        // Only the month's cached list is searched. A month not loaded yet, or with no records,
        // clears the list and returns early.
        List<CalendarListDtd> monthRecordList = monthRecords.get(monthKey(year, month));
        // An empty or missing month clears the list rather than leaving the previous day's records
        // on screen.
        if (monthRecordList == null || monthRecordList.isEmpty()) {
            recordAdapter.setRecords(new ArrayList<>());
            return;
        }
        // The day comes from the view's selection, not from the arguments, so a matching year and
        // month alone is not enough.
        int day = binding.calendarView.getSelectedCalendar().getDay();
        List<CalendarListDtd> dayRecordList = new ArrayList<>();
        for (CalendarListDtd calendarListDtd : monthRecordList) {
            // A record matches only when year, month and day all equal the selection.
            if (year != calendarListDtd.getYear()
                    || month != calendarListDtd.getMonth()
                    || day != calendarListDtd.getDay()) {
                continue;
            }
            dayRecordList.add(calendarListDtd);
        }
        binding.recordList.setNestedScrollingEnabled(false);
        recordAdapter.setRecords(dayRecordList);
    }

    private void loadMonthRecords(int year, int month) {
        Map<String,Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        // The first request for a month uses offset 0; later pages use the offset stored from the
        // previous response.
        Integer offset = monthOffsets.computeIfAbsent(monthKey(year, month), key -> 0);
        params.put("offset", offset);
        // Up to 180 records are asked for per page.
        params.put("count", 180);
        ApiClient2 apiClient2 = ApiClient2.getInstance();
        // Without a login no request is sent, and the month is unmarked as loading so a later
        // month change can try again.
        if (!UserManager.getInstance().isLoggedIn()) {
            loadingMonths.remove(monthKey(year, month));
            ((BaseActivity) getActivity()).hideLoading();
            return;
        }
        apiClient2.postMap("fm/calendar/list", params, new HttpCallback<CalendarListRespBean>() {
            @Override
            public void onError(Throwable t) {
                // Discards cached pages and the offset so a retry starts at offset 0 instead of
                // appending to partial data.
                dropMonthLoad(monthKey(year, month));
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
            }

            @Override
            public void onFail(int code, String message, CalendarListRespBean data, String originResponse) {
                dropMonthLoad(monthKey(year, month));
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).hideLoading();
            }

            @Override
            public void onSuccess(int code, String message, CalendarListRespBean resp, String originResponse) {
                final String monthKey = monthKey(year, month);
                // With no activity the loading indicator cannot be hidden, and partial data is
                // dropped so a later visit refetches.
                if (getActivity() == null) {
                    dropMonthLoad(monthKey);
                    return;
                }
                if (binding == null) {
                    // The view is gone, so the month is fetched again when it is shown.
                    dropMonthLoad(monthKey);
                    ((BaseActivity) getActivity()).hideLoading();
                    return;
                }
                if (resp != null) {
                    // Pages are appended to one list. Suppose the first page returns 180 items
                    // with hasMore and offset 180: the items are kept, 180 is stored, and the next
                    // request asks from 180 and appends its items.
                    List<CalendarListDtd> monthRecordList = monthRecords.computeIfAbsent(monthKey, key -> new ArrayList<>());
                    monthRecordList.addAll(resp.getCalendarList());
                    if (resp.isHasMore()) {
                        // fetch the next page from the stored offset
                        monthOffsets.put(monthKey(year, month), resp.getOffset());
                        // The month stays in loadingMonths and the loading indicator stays up
                        // until the last page arrives.
                        loadMonthRecords(year, month);
                        return;
                    }
                    // Markers are computed only after the final page, so each day's count covers
                    // the whole month.
                    markSchemeDates(year, month);
                }
                // Reached after the last page, or after a null response; then nothing is added and
                // markers are left unchanged, but the month no longer counts as loading.
                loadingMonths.remove(monthKey);
                ((BaseActivity) getActivity()).hideLoading();
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<CalendarListRespBean>>() {
                }.getType();
            }
        });
    }

    /**
     * Builds day markers from a month's cached records and shows them, then refreshes the list for
     * the selected day.
     */
    private void markSchemeDates(int year, int month) {
        List<CalendarListDtd> monthRecordList = monthRecords.get(monthKey(year, month));
        if (monthRecordList == null || monthRecordList.isEmpty()) {
            return;
        }
        Map<String, SchemeCalendarCount> schemeCalendarMap = new HashMap<>();
        // Groups the month's records into counts, keyed by a string, in the new map.
        SchemeCalendarCount.countSchemes(schemeCalendarMap, monthRecordList);
        for (Map.Entry<String, SchemeCalendarCount> entry : schemeCalendarMap.entrySet()) {
            Calendar calendar = SchemeCalendarCount.getSchemeCalendar(entry.getValue());
            // Entries from earlier months stay; an entry whose toString matches an existing one
            // replaces it.
            schemeCalendars.put(calendar.toString(), calendar);
        }
        // Setting the shared map again makes the view pick up the newly added markers.
        binding.calendarView.setSchemeDate(schemeCalendars);
        // The records only now exist, so the visible list is rebuilt from them.
        showDayRecords(year, month);
    }

    private String monthKey(int year, int month) {
        // No zero padding: year 5 and month 3 give "5-3", and month 12 gives "5-12".
        return year + "-" + month;
    }

    /**
     * Clears all three maps so the next ensureMonthLoaded for this key starts a fresh fetch from
     * offset 0.
     */
    private void dropMonthLoad(String key) {
        loadingMonths.remove(key);
        monthRecords.remove(key);
        monthOffsets.remove(key);
    }

    @Override
    public void onTick(int elapsedTime) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The text comes from the manager's own formatting, not from the elapsedTime argument.
        binding.addTimeText.setText(TimeRecordManager.getInstance().formatElapsed());
    }

    @Override
    public void onStatusChanged(TimeRecordManager.TIME_STATUS status) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Only STOP resets the label to the add-time text; other statuses leave it to the next
        // tick.
        if (status == TimeRecordManager.TIME_STATUS.STOP) {
            binding.addTimeText.setText(getString(StringResources.calendar_add_time));
        }
    }

    /**
     * Opens a one-item menu for the record; choosing delete calls deleteRecord.
     */
    private void showRecordMenu(CalendarListDtd record) {
        List<String> list = new ArrayList<>();
        list.add(getString(StringResources.calendar_record_menu_delete));
        ListDialogFragment.ListBuilder builder = ListDialogFragment.<String, DialogHelper<String>>newBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setShowCancel(true)
                .setShowTitleLayout(false)
                .setAdapter(new ListItemBinder<String>() {

                    @Override
                    public CharSequence getTitle(String item) {
                        return item;
                    }

                    @Override
                    public int getNormalColor(DialogHelper.ListItemHolder listItemHolder, String item) {
                        // The delete entry is found by comparing text and drawn in red; any other
                        // entry keeps the default color.
                        if (TextUtils.equals(getString(StringResources.calendar_record_menu_delete), item)) {
                            return Color.RED;
                        }
                        return super.getNormalColor(listItemHolder, item);
                    }
                }).setOnItemClickListener(new OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(BaseDialogFragment fragment, int position, String item) {
                        if (TextUtils.equals(getString(StringResources.calendar_record_menu_delete), item)) {
                            deleteRecord(record);
                        }
                    }
                }).setData(list)
                .setCancelable(true);
        builder.show();
    }

    private void deleteRecord(CalendarListDtd record) {
        ((BaseActivity) getActivity()).showLoading();
        ApiClient2 apiClient2 = ApiClient2.getInstance();
        Map<String, Object> param = new HashMap<>();
        param.put("recordId", record.getRecordId());
        apiClient2.postMap("fm/calendar/deleteRecord", param, new HttpCallback<HTTPEmptyBean>() {
            @Override
            public void onError(Throwable t) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
            }

            @Override
            public void onFail(int code, String message, HTTPEmptyBean httpEmptyBean, String originResponse) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
            }

            @Override
            public void onSuccess(int code, String message, HTTPEmptyBean httpEmptyBean, String originResponse) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // The cache is changed only after the server confirms the delete, and if the
                // record's month is not cached the method returns before the adapter is touched.
                List<CalendarListDtd> monthCalendarList = monthRecords.get(monthKey(record.getYear(), record.getMonth()));
                if (monthCalendarList == null || monthCalendarList.isEmpty()) {
                    return;
                }
                for (CalendarListDtd item : monthCalendarList) {
                    if (record.getRecordId() == item.getRecordId()) {
                        // Only the first entry with the matching id is removed, and the loop exits
                        // right after removing it, so iteration does not go on over the changed
                        // list.
                        monthCalendarList.remove(item);
                        break;
                    }
                }
                // The adapter drops the record after the cached month list has been updated.
                recordAdapter.removeRecord(record);
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<HTTPEmptyBean>>(){}.getType();
            }
        });
    }

}
