/*
 * Shows a bottom-sheet dialog with a timer driven by the TimeRecordManager singleton and a list of
 * saved time records loaded from the server. initViews reads the current timer status and elapsed
 * text first, then registers this fragment as the manager's listener, so onTick refreshes the
 * clock and onStatusChanged relabels the buttons; onDestroyView removes the listener again.
 * Stopping a running or paused timer builds a record from the current date and the elapsed text,
 * inserts it locally, posts it to the server and then resets the timer. Logged-in users see the
 * whole list and can delete rows by long press; other users see only the newest record plus a
 * footer that opens the VIP page.
 */
package pro.bravarel.bazi.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import unnamed.LayoutIds2;
import unnamed.Logger2;
import unnamed.OnItemLongClickListener;
import unnamed.StringResources;
import unnamed.UserManager;
import unnamed.VipNavigator;

public class TimeRecordFragment extends BottomSheetDialogFragment implements TimeRecordManager.Listener {

    private ImportTimeRecordBinding binding;
    /**
     * Both the adapter and every update path share this one list instance, so it is changed in
     * place and never reassigned after initViews. It holds server records, a single placeholder
     * row, or one record followed by a footer row.
     */
    private List<TimeRecordItemBean> records;
    /**
     * Created on the first long press and reused afterwards; onPause and removeRecordAt dismiss
     * it.
     */
    private PopupWindow popupWindow;
    private DateStringNormalizer adapter;

    /**
     * showNow commits the transaction at once, so the dialog exists when this returns.
     */
    public static void showTimeRecord(FragmentManager fragmentManager) {
        TimeRecordFragment dialog = new TimeRecordFragment();
        dialog.showNow(fragmentManager, "TimeRecordFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, AppThemes.TransparentBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImportTimeRecordBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // getDialog is null when the fragment is not shown as a dialog, so the window setup is
        // skipped then and only the views are wired.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(ColorRes2.transparent);
            // Clearing the decor padding together with MATCH_PARENT width lets the sheet reach
            // both screen edges; 0.6 dims the content behind it.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.6f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.startPauseButton.setOnClickListener(this::onStartPauseClick);
        binding.startStopButton.setOnClickListener(this::onStartStopClick);
        // The state is read once before the listener is added, so reopening the sheet while a
        // timer is already running shows the right buttons and time immediately.
        updateButtonState(TimeRecordManager.getInstance().getStatus());
        updateTimeText();
        TimeRecordManager.getInstance().addListener(this);


        records = new ArrayList<>();
        adapter = new DateStringNormalizer(records);

        adapter.setOnItemClickListener(new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                // Only footer rows carry footerLocal, so a tap on a normal record is just logged.
                if (records.get(index).footerLocal) {
                    Logger2.log("click footer");
                    VipNavigator.openVipFromSource(getActivity(), "timer");
                } else {
                    Logger2.log("click item");
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                Logger2.log("long click item");
                showDeletePopup(view, position);
            }
        });


        // Every row except the one at position 0 gets 10dp above it, giving gaps only between
        // rows; at 3x density rows 1 and 2 each get 30px of top offset.
        int spacing = DensityUtils.dpToPx(10.0f);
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
        binding.recyclerView.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);


        loadRecordList();
    }

    private void setRecordList(List<TimeRecordItemBean> newRecords) {
        // Posting runs the swap on the UI thread, and the isAdded check drops results that arrive
        // after the fragment has been removed.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // Clearing and refilling keeps the list object the adapter holds, instead of
                // handing it a new one.
                records.clear();
                records.addAll(newRecords);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void showDeletePopup(View anchor, int index) {
        if (popupWindow == null) {
            View popupView = getLayoutInflater().inflate(LayoutIds2.delete_popup_window, null);
            popupWindow = new PopupWindow(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The listener is set again on every show so it captures the index of the row just
        // long-pressed.
        popupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap by a user who is not logged in does nothing, and the popup stays open.
                if (UserManager.getInstance().isLoggedIn()) {
                    // The server delete is fire-and-forget; the row is removed locally without
                    // waiting for the response.
                    deleteRecordOnServer(records.get(index).uuid);
                    removeRecordAt(index);
                }
            }
        });
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Shifts the popup right by half of the anchor width minus 30dp; with a 300px wide anchor
        // at 3x density, (300 - 90) / 2 = 105px.
        int xOffset = (rect.right - rect.left - DensityUtils.dpToPx(30.0f)) / 2;
        // showAsDropDown places the popup below the anchor, so moving it up by the anchor height
        // plus 36dp puts it above the row; a 150px tall anchor at 3x density gives -(108 + 150) =
        // -258px.
        int yOffset = -(DensityUtils.dpToPx(36.0f) + (rect.bottom - rect.top));
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.START);
    }

    private void removeRecordAt(int index) {
        // The index is the adapter position captured when the popup was opened.
        records.remove(index);
        adapter.notifyItemRemoved(index);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void deleteRecordOnServer(String uuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        ApiClient2.getJsonInstance().postMap("fm/deleteRecord", params, new EmptyApiResultCallBack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in initViews, so the manager stops calling into this fragment's
        // released views.
        TimeRecordManager.getInstance().removeListener(this);
    }

    private void updateRecordList(boolean emtpy, TimeRecordItemBean firstItem, int itemCount) {
        // getString needs an attached context, so nothing is built once the fragment is detached.
        if (getContext() == null || getActivity() == null || !isAdded()) {
            return;
        }
        List<TimeRecordItemBean> data = new ArrayList<>();
        if (emtpy) {
            // The placeholder has no uuid; addRecord relies on that empty uuid to recognise and
            // replace it.
            TimeRecordItemBean empty = new TimeRecordItemBean();
            empty.content = getString(StringResources.tr_no_record);
            data.add(empty);
        } else {
            data.add(firstItem);
            // The footer is what the item click listener checks, so tapping it opens the VIP page.
            TimeRecordItemBean footer = new TimeRecordItemBean();
            footer.footerLocal = true;
            footer.bufferTypeFooterLocal = TextView.BufferType.SPANNABLE;
            String text = getString(StringResources.tr_open_vip_one);
            SpannableString info = new SpannableString(text);
            String vip = getString(StringResources.tr_open_vip_key);
            // The span colours only the part of the footer text that matches the keyword string,
            // from its first occurrence up to its length.
            int index = text.indexOf(vip);
            info.setSpan(new ForegroundColorSpan(Color.parseColor("#5E77F0")), index, index + vip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            footer.textFooterLocal = info;
            data.add(footer);
        }
        setRecordList(data);
    }

    private void loadRecordList() {
        ApiClient2.getInstance().get("fm/recordList", new HttpCallback<List<TimeRecordItemBean>>() {
            @Override
            public void onSuccess(int httpCode, String code, @Nullable List<TimeRecordItemBean> data, String msg) {
                // A null or empty result shows the no-record placeholder.
                if (data == null || data.size() <= 0) {
                    updateRecordList(true, null, 0);
                } else {
                    // Logged-in users get the full server list unchanged; other users get only the
                    // first record followed by the footer.
                    if (UserManager.getInstance().isLoggedIn()) {
                        setRecordList(data);
                    } else {
                        updateRecordList(false, data.get(0), data.size());
                    }
                }
            }

            @Override
            public Type getType() {
                // The TypeToken keeps the generic type, so the response can be parsed into an
                // HTTPResponse wrapping a List of records.
                return new TypeToken<HTTPResponse<List<TimeRecordItemBean>>>() {
                }.getType();
            }

            @Override
            public void onError(int httpCode, String code, @Nullable List<TimeRecordItemBean> data, String msg) {
                // Server errors and network failures both fall back to the same placeholder as an
                // empty list.
                updateRecordList(true, null, 0);
            }

            @Override
            public void onFailure(Throwable t) {
                updateRecordList(true, null, 0);
            }
        });
    }

    private void uploadRecord(String uuid, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("content", text);
        ApiClient2.getJsonInstance().postMap("fm/createRecord", params, new EmptyApiResultCallBack());
    }

    /**
     * Chooses how to insert by list state: an empty list gets the item appended; a single row with
     * an empty uuid is the placeholder and is replaced in place; a single real record gets the new
     * one prepended. With two or more rows, logged-in users get it prepended, while other users
     * have the list rebuilt as the new record plus a fresh footer.
     */
    private void addRecord(String uuid, String text) {
        TimeRecordItemBean item = new TimeRecordItemBean();
        item.uuid = uuid;
        item.content = text;
        if (records.size() == 0) {
            records.add(item);
            adapter.notifyItemInserted(0);
        } else if (records.size() == 1) {
            if (TextUtils.isEmpty(records.get(0).uuid)) {
                records.remove(0);
                records.add(item);
                adapter.notifyItemChanged(0);
            } else {
                records.add(0, item);
                adapter.notifyItemInserted(0);
            }
        } else {
            if (UserManager.getInstance().isLoggedIn()) {
                records.add(0, item);
                adapter.notifyItemInserted(0);
            } else {
                // The guest list is the first record plus the footer, so rebuilding it makes the
                // new record the only one shown.
                updateRecordList(false, item, records.size());
            }
        }
        // The 500ms delay lets the insert animation begin before scrolling to the new row at the
        // top.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.recyclerView.smoothScrollToPosition(0);
            }
        }, 500);
    }


    private void onCloseClick(View view) {
        // Allowing state loss avoids the exception a plain dismiss throws after the activity has
        // saved its state.
        this.dismissAllowingStateLoss();
    }

    private void onStartPauseClick(View view) {
        // MSG_COUNT_PAUSE pauses a running timer, MSG_COUNT_CONTINUE resumes it
        if (TimeRecordManager.getInstance().getStatus() == TimeRecordManager.TIME_STATUS.RUNNING) {
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_PAUSE);
        } else {
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_CONTINUE);
        }
    }

    private void onStartStopClick(View view) {
        // MSG_COUNT_START starts a stopped timer; otherwise the elapsed time is recorded and
        // MSG_COUNT_RESET stops it
        if (TimeRecordManager.getInstance().getStatus() == TimeRecordManager.TIME_STATUS.STOP) {
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_START);
        } else {
            // The record is built and saved before MSG_COUNT_RESET, so its text carries the elapsed
            // time reached before stopping.
            String textUUID = UUID.randomUUID().toString();
            // The pattern comes from a string resource, and Locale.ENGLISH keeps any month or day
            // names in English whatever the device language.
            String dateFormat = AppContextHolder.getString(StringResources.tr_time_record_format);
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date currentDate = new Date(System.currentTimeMillis());
            String time = sdf.format(currentDate);
            String elapsed = TimeRecordManager.getInstance().formatElapsed();
            String text = time + " " + elapsed;
            addRecord(textUUID, text);
            uploadRecord(textUUID, text);
            TimeRecordManager.getInstance().sendCommand(TimeRecordManager.MSG_COUNT_RESET);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the delete popup from staying attached to a window that is going
        // to the background.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onTick(int seconds) {
        // The seconds argument is not used; the manager's own formatted elapsed text is shown
        // instead.
        updateTimeText();
    }

    private void updateTimeText() {
        String elapsed = TimeRecordManager.getInstance().formatElapsed();
        binding.timeText.setText(elapsed);
    }

    @Override
    public void onStatusChanged(TimeRecordManager.TIME_STATUS status) {
        updateButtonState(status);
    }

    private void updateButtonState(TimeRecordManager.TIME_STATUS state) {
        // Listener callbacks can arrive while the fragment is not attached, and the binding views
        // are not touched then.
        if (!isAdded()) {
            return;
        }
        switch (state) {
            case RUNNING:
                binding.actionsLayout.setVisibility(View.VISIBLE);
                binding.startStopButton.setText(StringResources.tr_stop);
                binding.startPauseButton.setText(StringResources.tr_pause);
                break;
            // Pause changes only the two labels; the actions layout stays as RUNNING left it.
            case PAUSE:
                binding.startPauseButton.setText(StringResources.tr_resume);
                binding.startStopButton.setText(StringResources.tr_stop);
                break;
            case STOP:
                // On STOP the clock shows the zero string resource and the actions layout is
                // hidden, leaving only the start label.
                binding.timeText.setText(StringResources.tr_time_zero);
                binding.actionsLayout.setVisibility(View.GONE);
                binding.startStopButton.setText(StringResources.tr_start);
                break;
            default:
                break;
        }
    }
}
