/*
 * Shows a bottom sheet with a timer driven by the shared TimeRecordManager and a list of saved
 * time records, and passes the content of a tapped record to a ContentSelectListener before
 * closing. onCreateView inflates the binding and calls initViews, which sets up the window, wires
 * the buttons, registers this fragment as a timer listener, creates the records list and its
 * adapter, and then calls loadRecords. Server results and local list rebuilds go through
 * replaceRecords, while addRecord edits the list in place when the user stops the timer. Users who
 * are not VIP see at most one record plus a footer that opens the VIP page. initViews must run
 * before addRecord or replaceRecords, because it creates the records list and the adapter.
 */
package pro.bravarel.bazi.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.sdk.http.EmptyApiResultCallBack;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import pro.bravarel.bazi.bean.TimeRecordItemBean;
import pro.bravarel.bazi.manager.SmoothScrollLayoutManager;
import pro.bravarel.bazi.manager.TimeRecordManager;

import unnamed.AppContextHolder;
import unnamed.AppThemes;
import unnamed.ApiClient2;
import unnamed.ColorRes2;
import unnamed.DateStringNormalizer;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.ImportTimeRecordBinding;
import unnamed.IndexListener;
import unnamed.Logger2;
import unnamed.OnItemLongClickListener;
import unnamed.StringResources;
import unnamed.UserManager;
import unnamed.VipNavigator;

public class ImportTimeRecordFragment extends BottomSheetDialogFragment implements TimeRecordManager.Listener {

    /**
     * Assigned in onCreateView before initViews runs; every view access in this class goes through
     * it.
     */
    public ImportTimeRecordBinding binding;

    /**
     * Gets the content of the tapped record; cleared in onDestroy.
     */
    public ContentSelectListener listener;

    /**
     * Backing list shared with the adapter, so every change here is followed by a notify call or a
     * full replace.
     */
    public List<TimeRecordItemBean> records;
    public DateStringNormalizer adapter;
    /**
     * Dismissed in onPause if it is set.
     */
    public PopupWindow popupWindow;

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * When stopped, only command MSG_COUNT_START is sent. Otherwise the label is built first, so
     * formatElapsed reads the current timer value, and command MSG_COUNT_RESET is sent only after
     * the record is stored and uploaded.
     */
    private void onStartClick(View view) {
        if (TimeRecordManager.getInstance().getStatus() == TimeRecordManager.TIME_STATUS.STOP) {
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_START);
        } else {
            // The same uuid is used for the local entry and the upload, which links the two copies
            // of one record.
            String uuid = UUID.randomUUID().toString();
            // The format pattern comes from a string resource, but Locale.ENGLISH keeps the day
            // and month names in English on any device locale.
            String dateTime = new SimpleDateFormat(AppContextHolder.getString(StringResources.tr_time_record_format), Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
            String label = dateTime + " " + TimeRecordManager.getInstance().formatElapsed();
            addRecord(uuid, label);
            uploadRecord(uuid, label);
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_RESET);
        }
    }

    /**
     * Picks the insert case by list size, as these examples show. With 0 items the bean is added.
     * With 1 item whose uuid is empty, which is the "no record" placeholder from
     * buildRecordList(true), the bean replaces it. With 1 real record, the bean is inserted on
     * top. With 2 or more items, a VIP user gets the bean inserted on top, and any other user gets
     * the list rebuilt as the new record plus the VIP footer, because the footer list already has
     * size 2.
     */
    public final void addRecord(String uuid, String label) {
        TimeRecordItemBean bean = new TimeRecordItemBean();
        bean.uuid = uuid;
        bean.content = label;
        if (records.size() == 0) {
            records.add(bean);
            adapter.notifyItemChanged(0);
        } else if (records.size() == 1) {
            if (TextUtils.isEmpty(records.get(0).uuid)) {
                records.remove(0);
                records.add(bean);
                adapter.notifyItemChanged(0);
            } else {
                records.add(0, bean);
                adapter.notifyItemInserted(0);
            }
        } else {
            if (UserManager.getInstance().isVip()) {
                records.add(0, bean);
                adapter.notifyItemInserted(0);
            } else {
                buildRecordList(false, bean, records.size());
            }
        }

        // The 500 ms delay gives the insert, or the replace that replaceRecords posts, time to
        // reach the RecyclerView before it scrolls back to the top.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.smoothScrollToPosition(0);
            }
        }, 500);

    }

    /**
     * Sends the record to "fm/createRecord" as a map with uuid and content keys.
     */
    public final void uploadRecord(String uuid, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("content", label);
        ApiClient2.getJsonInstance().postMap("fm/createRecord", map, new EmptyApiResultCallBack());
    }

    /**
     * With empty true, the list becomes one placeholder that has no uuid. Otherwise it becomes fm
     * followed by a footer item. The isAdded guard comes first because getString needs an attached
     * context.
     */
    public final void buildRecordList(boolean empty, TimeRecordItemBean fm, int count) {
        if (!isAdded()) return;
        List<TimeRecordItemBean> real = new ArrayList<>();
        if (empty) {
            TimeRecordItemBean zero = new TimeRecordItemBean();
            zero.content = getString(StringResources.tr_no_record);
            real.add(zero);
        } else {
            // Show only the given record, followed by a footer prompting to open VIP
            real.add(fm);
            TimeRecordItemBean footer = new TimeRecordItemBean();
            footer.footerLocal = true;
            footer.bufferTypeFooterLocal = TextView.BufferType.SPANNABLE;
            String text = getString(StringResources.tr_open_vip_one);
            SpannableString ss = new SpannableString(text);
            String key = getString(StringResources.tr_open_vip_key);
            // The key string must occur in text; if it does not, index is -1 and the span range is
            // invalid.
            int index = text.indexOf(key);
            // Colours only the key phrase inside the footer text.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#5E77F0"));
            ss.setSpan(span, index, index + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            footer.textFooterLocal = ss;
            real.add(footer);
        }
        replaceRecords(real);
    }

    /**
     * A VIP user gets the full server list. Any other user gets only the first record plus the
     * footer. Null or empty data, an error code and a network failure all show the placeholder.
     */
    public final void loadRecords() {
        ApiClient2.getInstance().get("fm/recordList", new HttpCallback<List<TimeRecordItemBean>>() {
            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<List<TimeRecordItemBean>>>() {
                }.getType();
            }

            @Override
            public void onSuccess(int code, String message, List<TimeRecordItemBean> data, String finalUrl) {
                if (data != null && data.size() > 0) {
                    if (UserManager.getInstance().isVip()) {
                        replaceRecords(data);
                    } else {
                        buildRecordList(false, data.get(0), data.size());
                    }
                } else {
                    buildRecordList(true, null, 0);
                }
            }

            @Override
            public void onError(int code, String message, List<TimeRecordItemBean> data, String finalUrl) {
                buildRecordList(true, null, 0);
            }

            @Override
            public void onFailure(Throwable t) {
                buildRecordList(true, null, 0);
            }
        });
    }


    /**
     * Posting to the RecyclerView makes the swap run on the UI thread. The isAdded check inside
     * the runnable skips it if the fragment was removed before it ran. The items of list are
     * copied into records, so records stays the same list object the adapter holds.
     */
    public final void replaceRecords(List<TimeRecordItemBean> list) {
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                records.clear();
                records.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * showNow commits at once, so the fragment is on screen when this returns; the listener is set
     * before that so it is in place when the views are built.
     */
    public static void showWithListener(FragmentManager manager, ContentSelectListener listener) {
        ImportTimeRecordFragment fragment = new ImportTimeRecordFragment();
        fragment.setListener(listener);
        fragment.showNow(manager, "TimeRecordFragment");
    }

    public interface ContentSelectListener {
        void onContentSelected(String content);
    }

    @Override
    public void onTick(int elapsedSeconds) {
        // Reads the formatted value from the manager rather than from the tick argument.
        updateDuration();
    }

    public void setListener(ContentSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatusChanged(TimeRecordManager.TIME_STATUS status) {
        updateButtons(status);
    }

    /**
     * Sends command MSG_COUNT_PAUSE while running and command MSG_COUNT_CONTINUE in any other state.
     */
    public static void onPauseResumeClick(View view) {
        if (TimeRecordManager.getInstance().getStatus() == TimeRecordManager.TIME_STATUS.RUNNING) {
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_PAUSE);
        } else {
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_CONTINUE);
        }
    }

    /**
     * Centres the sheet at the bottom at full width with a dimmed background, and lets an outside
     * touch or back press close it.
     */
    public final void initViews() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(ColorRes2.transparent);
            //去掉系统默认间距
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.6f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        binding.titleText.setText(StringResources.calendar_record_duration_import_title);
        binding.pauseButton.setVisibility(View.GONE);
        binding.startButton.setVisibility(View.GONE);

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.pauseButton.setOnClickListener(ImportTimeRecordFragment::onPauseResumeClick);
        binding.startButton.setOnClickListener(this::onStartClick);

        // Matches the buttons to the timer state, since the timer may already be running or paused
        // when the sheet opens.
        updateButtons(TimeRecordManager.getInstance().getStatus());

        updateDuration();
        // Paired with removeListener in onDestroyView.
        TimeRecordManager.getInstance().addListener(this);

        records = new ArrayList<>();
        adapter = new DateStringNormalizer(records);
        adapter.setIndexListener(new IndexListener() {
            @Override
            public void onIndexChanged(int position) {
                // A tap on the footer opens the VIP page and leaves the sheet open; a tap on a
                // record delivers its content and closes the sheet.
                if (records.get(position).footerLocal) {
                    VipNavigator.openVipFromSource(getActivity(), "timer");
                } else {
                    if (listener != null) {
                        listener.onContentSelected(records.get(position).content);
                    }
                    dismissAllowingStateLoss();
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int index) {
                Logger2.log("long click item");
            }
        });

        // Puts a 10 dp gap above every item except the one at adapter position 0.
        int spacing = DensityUtils.dp2px(10);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    outRect.top = spacing;
                }
            }
        });


        // Uses SmoothScrollLayoutManager for the smoothScrollToPosition call in addRecord.
        binding.recyclerView.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // Runs last, after the adapter is attached, so the results have somewhere to be shown.
        loadRecords();
    }

    public final void updateButtons(TimeRecordManager.TIME_STATUS status) {
        // Timer callbacks can arrive after the fragment is detached, and those calls are ignored.
        if (!isAdded()) return;
        switch (status) {
            case RUNNING:
                binding.stopButton.setVisibility(View.VISIBLE);
                binding.startButton.setText(StringResources.tr_stop);
                binding.pauseButton.setText(StringResources.tr_pause);
                break;
            // In PAUSE the stop button keeps whatever visibility it had before.
            case PAUSE:
                binding.pauseButton.setText(StringResources.tr_resume);
                binding.startButton.setText(StringResources.tr_stop);
                break;
            case STOP:
                // STOP also resets the shown duration to the zero text.
                binding.durationText.setText(StringResources.tr_time_zero);
                binding.stopButton.setVisibility(View.GONE);
                binding.startButton.setText(StringResources.tr_start);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, AppThemes.TransparentBottomSheetDialogTheme);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImportTimeRecordBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) listener = null;
    }

    public final void updateDuration() {
        binding.durationText.setText(TimeRecordManager.getInstance().formatElapsed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops timer ticks from reaching a view that no longer exists.
        TimeRecordManager.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
