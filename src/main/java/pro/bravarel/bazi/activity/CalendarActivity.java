/*
 * Shows a month calendar with a list of the selected day's records, and caches each month's
 * records fetched page by page from the server. When the visible month changes, loadMonthIfAbsent
 * fetches that month only if recordMap has no entry for it. fetchCalendarList then repeats with
 * the server's offset until no more pages remain, and updateSchemeDates turns the cached records
 * into calendar marks and refreshes the day list. A local broadcast receiver patches the cache and
 * adapter when records are added or edited elsewhere. deleteRecord removes a record on the server
 * first, then drops it from the cache, the adapter and the marks.
 */
package pro.bravarel.bazi.activity;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.sdk.http.bean.HTTPEmptyBean;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.ui.dialog.ListDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.CalendarListDtd;
import pro.bravarel.bazi.bean.CalendarListRespBean;
import pro.bravarel.bazi.bean.SchemeCalendarCount;
import pro.bravarel.bazi.bean.YMDBean;
import pro.bravarel.bazi.util.Utils;

import unnamed.ActivityCalendarBinding;
import unnamed.ApiClient2;
import unnamed.CalendarRecordAdapter;
import unnamed.DensityUtils;
import unnamed.DialogHelper;
import unnamed.HttpCallback;
import unnamed.ItemActionListener;
import unnamed.ListItemBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.OnDialogItemClickListener;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * 日历页面
 */
public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, View.OnClickListener {
    public ActivityCalendarBinding binding;
    /**
     * 某个月已加载的分页偏移量
     */
    public final Map<String, Integer> offsetMap = new HashMap<>();
    /**
     * 某月的记录。 key:年-月 value:record
     */
    public final Map<String, List<CalendarListDtd>> recordMap = new HashMap<>();
    /**
     * 日历上面展示标记
     */
    public final Map<String, Calendar> schemeMap = new HashMap<>();

    /**
     * Created in initView and used by the receiver, the fetch callbacks and showDayRecords, so
     * initView must run before any of them can fire.
     */
    public CalendarRecordAdapter recordAdapter;
    /**
     * Assigned in registerRecordReceiver and unregistered in onDestroy only if that assignment
     * happened.
     */
    public BroadcastReceiver recordReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalendarBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // initView must come first: the month load started in registerRecordReceiver can end in
        // showDayRecords, which needs recordAdapter.
        initView();
        registerRecordReceiver();
    }

    public final void registerRecordReceiver() {
        // The field map is handed to the view here; later changes are pushed again with
        // setSchemeDate so the view redraws.
        binding.calendarView.setSchemeDate(schemeMap);
        // Loads the month shown when the page opens.
        loadMonthIfAbsent(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        recordReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Serializable serializableExtra = intent.getSerializableExtra("RecordUpdateData");
                int dataType = intent.getIntExtra("RecordUpdateDataType", 0);
                // A missing type extra reads as 0, so intents without both a record and a nonzero
                // type are ignored.
                if (serializableExtra instanceof CalendarListDtd && dataType != 0) {
                    CalendarListDtd record = (CalendarListDtd) serializableExtra;
                    // 10 为修改记录，其余为新增记录
                    if (dataType == 10) {
                        // An edit only patches a month already in the cache; if the month is
                        // absent or empty, the method returns before the adapter is told.
                        List<CalendarListDtd> menstruationList = recordMap.get(monthKey(record.getYear(), record.getMonth()));
                        if (menstruationList == null || menstruationList.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < menstruationList.size(); i++) {
                            // The loop has no break, so every cached entry with the same recordId
                            // is replaced.
                            if (menstruationList.get(i).getRecordId() == record.getRecordId()) {
                                menstruationList.set(i, record);
                            }
                        }
                        recordAdapter.updateRecord(record);
                    } else {
                        // A new record goes into its month's list, and the list is created if the
                        // month had none.
                        recordMap.computeIfAbsent(monthKey(record.getYear(), record.getMonth()), key -> new ArrayList<>()).add(record);
                        recordAdapter.addRecord(record);
                    }
                }
            }
        };
        // Senders must use the action "RecordUpdate" with the extras "RecordUpdateData" and
        // "RecordUpdateDataType" read above.
        LocalBroadcastManager.getInstance(this).registerReceiver(recordReceiver, new IntentFilter("RecordUpdate"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never reached registration.
        if (recordReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(recordReceiver);
        }
    }

    /**
     * 初始化
     */
    public final void initView() {
        binding.titleBar.tvTitle.setText(StringResources.calendar_page_title);
        binding.titleBar.menuBack.setOnClickListener(this);

        updateTitle(binding.calendarView.getCurYear(), binding.calendarView.getCurMonth());
        // 绑定事件监听器
        binding.tvCurrentYymm.setOnClickListener(this);
        binding.ivPreMon.setOnClickListener(this);
        binding.ivNextMon.setOnClickListener(this);
        binding.tvAddMenstruation.setOnClickListener(this);
        binding.tvAddRecord.setOnClickListener(this);
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        // 18dp is converted to pixels once and reused as the gap below each item.
        final int itemSpace = DensityUtils.dp2px(this, 18.0F);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom offset is set, so every item, the last included, gets the gap
                // beneath it.
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = itemSpace;
            }
        });
        recordAdapter = new CalendarRecordAdapter();
        // The adapter reports action codes; obj is cast to CalendarListDtd for both handled codes.
        recordAdapter.setOnItemActionListener(new ItemActionListener() {
            @Override
            public void onItemAction(int position, int action, Object obj) {
                // 1 为编辑记录，2 为打开操作菜单
                if (action == 1) {
                    AddTimeRecordActivity.startWithRecord(CalendarActivity.this, (CalendarListDtd) obj);
                } else if (action == 2) {
                    showRecordMenu((CalendarListDtd) obj);
                }
            }
        });
        binding.recyclerView.setAdapter(recordAdapter);
    }

    /**
     * 展示某日的记录
     */
    public final void showDayRecords(int year, int month) {
        // If the month is not cached or is empty, the adapter is cleared.
        List<CalendarListDtd> menstruationList = recordMap.get(monthKey(year, month));
        // The month's list is filtered by the year and month given and by the day of the currently
        // selected calendar cell.
        if (menstruationList == null || menstruationList.isEmpty()) {
            recordAdapter.setRecords(new ArrayList<>());
            return;
        }
        int day = binding.calendarView.getSelectedCalendar().getDay();
        List<CalendarListDtd> data = new ArrayList<>();
        for (CalendarListDtd MenstruationEntity : menstruationList) {
            if (year == MenstruationEntity.getYear() && month == MenstruationEntity.getMonth() && day == MenstruationEntity.getDay()) {
                data.add(MenstruationEntity);
            }
        }
        // Keeps the list from taking part in nested scrolling with its parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        recordAdapter.setRecords(data);
    }

    /**
     * The month is not zero-padded, so year Y with month 3 gives "Y-3"; the same key is used for
     * all three maps.
     */
    public final String monthKey(int year, int month) {
        return year + "-" + month;
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == ViewIds.menu_back) {//关闭
            onBackPressed();
        } else if (viewId == ViewIds.tv_current_yymm) {//年月标题
            binding.calendarView.scrollToCurrent(true);
        } else if (viewId == ViewIds.iv_pre_mon) {//前一个月
            // Page index 0 is the first month the view offers, so there is nothing earlier to move
            // to.
            int pre = binding.calendarView.getMonthViewPager().getCurrentItem();
            if (pre < 1) {
                return;
            }
            binding.calendarView.getMonthViewPager().setCurrentItem(pre - 1, true);
        } else if (viewId == ViewIds.iv_next_mon) {//下一个月
            // The last page index is count minus 1, so a next index equal to the count is out of
            // range.
            int itemCount = binding.calendarView.getMonthViewPager().getAdapter().getCount();
            int next = binding.calendarView.getMonthViewPager().getCurrentItem() + 1;
            if (next == itemCount) {
                return;
            }
            binding.calendarView.getMonthViewPager().setCurrentItem(next, true);
        } else if (viewId == ViewIds.tv_add_menstruation) {
            YMDBean ymd = new YMDBean();
            ymd.year = binding.calendarView.getSelectedCalendar().getYear();
            ymd.month = binding.calendarView.getSelectedCalendar().getMonth();
            ymd.day = binding.calendarView.getSelectedCalendar().getDay();
            // The menstruation button passes 2 and the record button passes 1, each with the
            // selected date.
            AddTimeRecordActivity.startWithYmd(CalendarActivity.this, 2, ymd);
        } else if (viewId == ViewIds.tv_add_record) {
            YMDBean ymd = new YMDBean();
            ymd.year = binding.calendarView.getSelectedCalendar().getYear();
            ymd.month = binding.calendarView.getSelectedCalendar().getMonth();
            ymd.day = binding.calendarView.getSelectedCalendar().getDay();
            AddTimeRecordActivity.startWithYmd(CalendarActivity.this, 1, ymd);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Titles first, then loads the month, which is skipped if it is already cached.
        updateTitle(year, month);
        // 更新记录数据
        loadMonthIfAbsent(year, month);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only year and month are passed; showDayRecords reads the day from the selected calendar
        // itself.
        showDayRecords(calendar.getYear(), calendar.getMonth());
    }

    /**
     * Selecting a date outside the view's range does nothing here.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 年月标题更新
     *
     * @param year  年
     * @param month 月
     */
    public final void updateTitle(int year, int month) {
        // The month goes through Utils.padTwoDigits before being formatted into the title string.
        binding.tvCurrentYymm.setText(getString(StringResources.calendar_current_yymm, year, Utils.padTwoDigits(month)));
    }

    /**
     * 获取某个月的记录列表，若本地未缓存则以分页形式获取
     *
     * @param year  年
     * @param month 月
     */
    public final void loadMonthIfAbsent(int year, int month) {
        String yymm = monthKey(year, month);
        // The test is for the key, not for completeness: once any page of a month has been stored,
        // the month is not requested again.
        if (recordMap.containsKey(yymm)) {
            return;
        }
        // Loading stays shown across all pages and is hidden only by the callbacks when paging
        // stops or fails.
        showLoading();
        fetchCalendarList(year, month);
    }

    public final void fetchCalendarList(int year, int month) {
        Map<String, Object> params = new HashMap<>();
        params.put("year", year);
        params.put("month", month);
        // A month never requested starts at offset 0; each page stores the server's next offset
        // here for the following request.
        params.put("offset", offsetMap.computeIfAbsent(monthKey(year, month), key -> 0));
        // Up to 180 records are requested per page.
        params.put("count", 180);
        ApiClient2.getInstance().postMap("fm/calendar/list", params, new HttpCallback<CalendarListRespBean>() {
            @Override
            public void onSuccess(int errorCode, String errorMessage, CalendarListRespBean data, String reqId) {
                // With null data, loading is hidden and no marks are drawn.
                if (data != null) {
                    // 将数据存到本地
                    recordMap.computeIfAbsent(monthKey(year, month), key -> new ArrayList<>()).addAll(data.getCalendarList());
                    // 判断分页数据里是否存在更多数据
                    if (data.isHasMore()) {
                        // 更新offset
                        offsetMap.put(monthKey(year, month), data.getOffset());
                        // Requests the next page; the return keeps the loading indicator up until
                        // the final page arrives.
                        fetchCalendarList(year, month);
                        return;
                    } else {//分页完毕，则更新日历的标识
                        // Marks are built only once the last page has been cached, so they reflect
                        // the whole month.
                        updateSchemeDates(year, month);
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
            }

            @Override
            public Type getType() {
                // Gson needs the full generic type to parse the wrapped response.
                return new TypeToken<HTTPResponse<CalendarListRespBean>>() {
                }.getType();
            }

            @Override
            public void onError(int errorCode, String errorMessage, CalendarListRespBean data, String reqId) {
                hideLoading();
            }
        });
    }

    /**
     * 更新日历标识
     *
     * @param year  年
     * @param month 月
     */
    public final void updateSchemeDates(int year, int month) {
        // Posted to the UI thread because it touches the calendar and list views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<CalendarListDtd> menstruationList = recordMap.get(monthKey(year, month));
                // For an empty month no marks are added and the day list is not refreshed.
                if (menstruationList == null || menstruationList.isEmpty()) {
                    return;
                }
                // This local map shadows the field, so the field is reached through
                // CalendarActivity.this below.
                Map<String, SchemeCalendarCount> schemeMap = new HashMap<>();
                // SchemeCalendarCount builds the entries from the month's records; each resulting
                // Calendar is stored in the field map under its toString, replacing any mark
                // already there for that key.
                SchemeCalendarCount.countSchemes(schemeMap, menstruationList);
                for (Map.Entry<String, SchemeCalendarCount> entry : schemeMap.entrySet()) {
                    Calendar calendar = SchemeCalendarCount.getSchemeCalendar(entry.getValue());
                    CalendarActivity.this.schemeMap.put(calendar.toString(), calendar);
                }
                binding.calendarView.setSchemeDate(CalendarActivity.this.schemeMap);
                showDayRecords(year, month);
            }
        });
    }

    /**
     * 操作菜单
     */
    public final void showRecordMenu(CalendarListDtd record) {
        // The menu has a single item, delete.
        List<String> datas = new ArrayList<>();
        datas.add(getString(StringResources.calendar_record_menu_delete));
        // The dialog can be dismissed with back or cancel but not by touching outside it.
        ListDialogFragment.newBuilder(this, getSupportFragmentManager())
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setItemBinder(new ListItemBinder<String>() {
                    @Override
                    public CharSequence getTitle(String s) {
                        return s;
                    }

                    @Override
                    public int getNormalColor(DialogHelper.ListItemHolder holder, String s) {
                        // Items are matched by their localized text, and the delete item is drawn
                        // red.
                        if (TextUtils.equals(getString(StringResources.calendar_record_menu_delete), s)) {
                            return Color.RED;
                        }
                        return super.getNormalColor(holder, s);
                    }
                })
                .setOnItemClickListener(new OnDialogItemClickListener<String>() {
                    @Override
                    public void onItemClick(@NonNull BaseDialogFragment dialog, int position, String s) {
                        // Only the delete text triggers deletion; the cancel button does nothing
                        // to the record.
                        if (TextUtils.equals(getString(StringResources.calendar_record_menu_delete), s)) {
                            deleteRecord(record);
                        }
                    }
                })
                .setItems(datas)
                .setShowCancel(true)
                .show();
    }

    public final void deleteRecord(CalendarListDtd record) {
        // Loading is hidden in each callback: success, failure and error.
        showLoading();
        ApiClient2 apiClient = ApiClient2.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", record.getRecordId());
        apiClient.postMap("fm/calendar/deleteRecord", params, new HttpCallback<HTTPEmptyBean>() {
            @Override
            public void onSuccess(int errorCode, String errorMessage, HTTPEmptyBean data, String reqId) {
                hideLoading();
                // The cache is updated only after the server confirms the deletion; if the month
                // isn't cached, the adapter and marks are left as they were.
                List<CalendarListDtd> menstruationList = recordMap.get(monthKey(record.getYear(), record.getMonth()));
                if (menstruationList == null || menstruationList.isEmpty()) {
                    return;
                }
                for (CalendarListDtd _it : menstruationList) {
                    if (record.getRecordId() == _it.getRecordId()) {
                        // Only the first entry with the id is removed, and the break stops
                        // iteration right after the list is modified.
                        menstruationList.remove(_it);
                        break;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordAdapter.removeRecord(record);
                        // The Calendar is built from the record's date so its toString can match
                        // the key of that day's mark.
                        Calendar calendar = new Calendar();
                        calendar.setYear(record.getYear());
                        calendar.setMonth(record.getMonth());
                        calendar.setDay(record.getDay());
                        // The day's mark is dropped first, then marks are rebuilt from the
                        // remaining records; if the month is now empty, updateSchemeDates returns
                        // early and the mark stays removed.
                        schemeMap.remove(calendar.toString());
                        binding.calendarView.setSchemeDate(schemeMap);
                        updateSchemeDates(record.getYear(), record.getMonth());
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
            }

            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<HTTPEmptyBean>>() {
                }.getType();
            }

            @Override
            public void onError(int errorCode, String errorMessage, HTTPEmptyBean data, String reqId) {
                hideLoading();
            }
        });
    }
}
