/*
 * Renders a list of calendar record fields as editable rows and writes every edit back into the
 * field beans. The row layout and holder for each field are chosen from its tag type.
 * RecordListAdapter owns one list of fields: updateFields replaces its contents and the date, and
 * getFields returns that same list, so a caller reads the user's choices and values from it. Each
 * holder's bindData first sets the title and the lock click through RecordHolder, and most holders
 * then show either their input or the lock view depending on isAccessible. Choice rows nest a
 * horizontal ImageChoiceAdapter or TextChoiceAdapter over the field's own choice list. Date,
 * duration and free-text rows open pickers, a dialog or a text watcher that call setTagValue on
 * the bound field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selbedex.sdk.ui.dialog.ListDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import pro.bravarel.bazi.bean.CalendarRecordContentBean;
import pro.bravarel.bazi.bean.YMDBean;
import pro.bravarel.bazi.fragment.ImportTimeRecordFragment;
import pro.bravarel.bazi.util.Utils;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordHolder> {
    /**
     * Final list owned by the adapter; updateFields refills it in place instead of replacing it,
     * so the reference that callers get from getFields and that bound holders use stays the same.
     */
    public final List<CalendarRecordContentBean.FieldsBean> fields;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Passed unchanged to every DateTimeHolder; when it is 2, those rows show only the date and
     * ignore taps.
     */
    public final int mode;
    /**
     * Day used to prefill empty date-time rows; while it is null, empty rows stay empty.
     */
    public YMDBean date;

    public RecordListAdapter(Context context, List<CalendarRecordContentBean.FieldsBean> fields, int mode) {
        this.fields = fields;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the field's tag type from getItemViewType. Types 1 and 2 share one layout,
        // as do 3 and 6, and 4 and 5, so the holder class decides the behaviour. Any other value,
        // including 0, falls through to a free-text row.
        switch (viewType){
            case 1:
                return new SingleImageChoiceHolder(inflater.inflate(LayoutIds2.item_record_type1_2, parent, false),context);
            case 2:
                return new MultiImageChoiceHolder(inflater.inflate(LayoutIds2.item_record_type1_2, parent, false),context);
            case 3:
                // mode and date are copied into the holder when it is created. The date is copied
                // again on every bind.
                return new DateTimeHolder(inflater.inflate(LayoutIds2.item_record_type3_6, parent, false),context,mode,date);
            case 4:
                return new SingleTextChoiceHolder(inflater.inflate(LayoutIds2.item_record_type4_5, parent, false),context);
            case 5:
                return new MultiTextChoiceHolder(inflater.inflate(LayoutIds2.item_record_type4_5, parent, false),context);
            case 6:
                return new DurationHolder(inflater.inflate(LayoutIds2.item_record_type3_6, parent, false),context);
            default:
                return new MoreTextHolder(inflater.inflate(LayoutIds2.item_record_type0, parent, false),context);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateFields(YMDBean date ,List<CalendarRecordContentBean.FieldsBean> newFields){
        // The date is set before notifyDataSetChanged so that the rebinds it triggers pass the new
        // date into DateTimeHolder rows. The contents are copied into the existing list, so later
        // changes to the newFields list itself are not seen here.
        this.date = date;
        this.fields.clear();
        this.fields.addAll(newFields);
        // Every row is rebound because the whole list has been replaced.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; holders write selections and values into its beans, so
     * this is where edited data is read back.
     */
    public List<CalendarRecordContentBean.FieldsBean> getFields() {
        return fields;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        // Holders are reused across rebinds, so the date captured when the holder was created can
        // be stale after updateFields; refreshing it here keeps DateTimeHolder prefills on the
        // current day.
        if (holder instanceof DateTimeHolder) {
            ((DateTimeHolder) holder).date = date;
        }
        holder.bindData(holder, fields, position);
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The field's tag type doubles as the view type, so rows of the same type share recycled
        // holders.
        return fields.get(position).getTagType();
    }

    /**
     * Base holder with the title and lock views that every row layout must contain; subclasses
     * call super.bindData first and then toggle lockView against their own input view.
     */
    public static class RecordHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View lockView;
        public Context context;

        public RecordHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            titleView = itemView.findViewById(ViewIds.tv_record_title);
            lockView = itemView.findViewById(ViewIds.iv_record_lock);
        }

        /**
         * Decides whether a field can be edited: a field with no right key is open to everyone,
         * otherwise the key must be in the current user's right keys. Example: key "A" with user
         * keys {"A","B"} gives true, with {"B"} gives false, and a null key set gives false for
         * any non-empty key.
         */
        public boolean isAccessible(CalendarRecordContentBean.FieldsBean data) {
            String rightKey = data.getRightKey();
            if (TextUtils.isEmpty(rightKey)) {
                return true;
            }
            Set<String> rightKeys = UserManager.getInstance().getRightKeys();
            if (rightKeys == null) {
                return false;
            }
            return rightKeys.contains(rightKey);

        }

        /**
         * Sets the title from the field's tag key and makes a tap on the lock view call
         * VipNavigator.openVipFromSource with the source "Calendar".
         */
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            titleView.setText(list.get(position).getTagKey());
            lockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipNavigator.openVipFromSource(context, "Calendar");
                }
            });
        }
    }

    /**
     * Row of image choices where one at a time can be picked, shown in a nested horizontal
     * RecyclerView.
     */
    public static class SingleImageChoiceHolder extends RecordHolder {
        public RecyclerView recordList;
        public ImageChoiceAdapter imageAdapter;

        public SingleImageChoiceHolder(View itemView, Context context) {
            super(itemView, context);
            recordList = itemView.findViewById(ViewIds.rv_record_data);
            // The decoration is added once in the constructor, not in bindData, because each
            // rebind reuses this RecyclerView and a decoration added on every bind would stack the
            // right padding.
            int padding = DensityUtils.dpToPx(context, 14.0F);
            recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = padding;
                }
            });

        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            super.bindData(holder, list, position);
            // Visibility is set on every bind because a recycled holder may move between
            // accessible and locked fields.
            if (isAccessible(list.get(position))) {
                recordList.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }else {
                recordList.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
            }
            // A new layout manager and adapter are built on each bind so the nested list always
            // reflects the bound field; the adapter works on the field's own choice list, so taps
            // change the bean directly.
            recordList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // true puts the adapter in single-choice mode.
            imageAdapter = new ImageChoiceAdapter(context, list.get(position).getTagImageChoice(), true);
            recordList.setAdapter(imageAdapter);
        }
    }

    /**
     * Same layout and nesting as SingleImageChoiceHolder, but the adapter is created with
     * singleChoice false, so each image toggles on its own.
     */
    public static class MultiImageChoiceHolder extends RecordHolder {
        public RecyclerView recordList;
        public ImageChoiceAdapter imageAdapter;

        public MultiImageChoiceHolder(View itemView, Context context) {
            super(itemView, context);
            recordList = itemView.findViewById(ViewIds.rv_record_data);
            int padding = DensityUtils.dpToPx(context, 14.0F);
            recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = padding;
                }
            });
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            super.bindData(holder, list, position);
            recordList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            imageAdapter = new ImageChoiceAdapter(context, list.get(position).getTagImageChoice(), false);
            recordList.setAdapter(imageAdapter);
            if (isAccessible(list.get(position))) {
                recordList.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }else {
                recordList.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows each choice as an image and stores the chosen state in the beans it was given, so the
     * state outlives this adapter when the row is rebound.
     */
    public static class ImageChoiceAdapter extends RecyclerView.Adapter<ImageChoiceAdapter.ImageChoiceViewHolder> {
        public Context context;
        public List<CalendarRecordContentBean.FieldsBean.TagImageChoiceBean> items;
        public boolean singleChoice;

        public ImageChoiceAdapter(Context context, List<CalendarRecordContentBean.FieldsBean.TagImageChoiceBean> items, boolean singleChoice) {
            this.context = context;
            this.items = items;
            this.singleChoice = singleChoice;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageChoiceViewHolder holder, int position) {
            CalendarRecordContentBean.FieldsBean.TagImageChoiceBean tagImageChoiceBean = items.get(position);
            // A chosen item shows its selected image and an unchosen one its icon image; the
            // rebind after a click is what swaps the picture.
            Glide.with(context).load(tagImageChoiceBean.isChoose()?tagImageChoiceBean.getSelectedImage():tagImageChoiceBean.getIconImage()).into(holder.iconView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getBindingAdapterPosition instead
                    // of the captured position, so the listener still targets the right item after
                    // the list changes.
                    boolean choose = items.get(holder.getBindingAdapterPosition()).isChoose();
                    if (singleChoice) {
                        // In single-choice mode, tapping the chosen item does nothing, so a choice
                        // can be moved but not cleared.
                        if (choose) {
                            return;
                        }
                        for (CalendarRecordContentBean.FieldsBean.TagImageChoiceBean bean :
                                items) {
                            bean.setChoose(false);
                        }
                        items.get(holder.getBindingAdapterPosition()).setChoose(true);
                        // Every item is redrawn because the item that was chosen before also
                        // changes picture, and its index is not tracked. Example: with items A
                        // (chosen), B and C, tapping C clears all three flags, sets C, and redraws
                        // all three rows.
                        notifyDataSetChanged();
                    } else {
                        items.get(holder.getBindingAdapterPosition()).setChoose(!choose);
                        // Multi-choice flips only the tapped item, so only that row is redrawn.
                        notifyItemChanged(holder.getBindingAdapterPosition());
                    }

                }
            });
        }

        @NonNull
        @Override
        public ImageChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.item_image_check, parent, false);
            return new ImageChoiceViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ImageChoiceViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;

            public ImageChoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(ViewIds.iv_icon);
            }
        }
    }

    /**
     * Text counterpart of the single-image row, backed by TextChoiceAdapter in single-choice mode
     * over the field's text choices.
     */
    public static class SingleTextChoiceHolder extends RecordHolder {
        public RecyclerView recordList;
        public TextChoiceAdapter textAdapter;

        public SingleTextChoiceHolder(View itemView, Context context) {
            super(itemView, context);
            recordList = itemView.findViewById(ViewIds.rv_record_data);
            int padding = DensityUtils.dpToPx(context, 14.0F);
            recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = padding;
                }
            });
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            super.bindData(holder, list, position);
            recordList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            textAdapter = new TextChoiceAdapter(list.get(position).getTagTextChoice(), true);
            recordList.setAdapter(textAdapter);
            if (isAccessible(list.get(position))) {
                recordList.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }else {
                recordList.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Text choices that toggle independently; otherwise bound like the single-text row.
     */
    public static class MultiTextChoiceHolder extends RecordHolder {
        public RecyclerView recordList;
        public TextChoiceAdapter textAdapter;

        public MultiTextChoiceHolder(View itemView, Context context) {
            super(itemView, context);
            recordList = itemView.findViewById(ViewIds.rv_record_data);
            int padding = DensityUtils.dpToPx(context, 14.0F);
            recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = padding;
                }
            });
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            super.bindData(holder, list, position);
            recordList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            textAdapter = new TextChoiceAdapter(list.get(position).getTagTextChoice(), false);
            recordList.setAdapter(textAdapter);
            if (isAccessible(list.get(position))) {
                recordList.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }else {
                recordList.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same selection rules as ImageChoiceAdapter, but each item is a CheckedTextView whose checked
     * state mirrors the bean's chosen flag.
     */
    public static class TextChoiceAdapter extends RecyclerView.Adapter<TextChoiceAdapter.TextChoiceViewHolder> {
        public List<CalendarRecordContentBean.FieldsBean.TagTextChoiceBean> items;
        public boolean singleChoice;

        public TextChoiceAdapter(List<CalendarRecordContentBean.FieldsBean.TagTextChoiceBean> items, boolean singleChoice) {
            this.items = items;
            this.singleChoice = singleChoice;
        }

        @Override
        public void onBindViewHolder(@NonNull TextChoiceViewHolder holder, int position) {
            holder.textView.setText(items.get(position).getText());
            // The checked state is set on every bind, so a recycled view never keeps the previous
            // item's state.
            holder.textView.setChecked(items.get(position).isChoose());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean choose = items.get(holder.getBindingAdapterPosition()).isChoose();
                    if (singleChoice) {
                        if (choose) {
                            return;
                        }
                        for (CalendarRecordContentBean.FieldsBean.TagTextChoiceBean bean :
                                items) {
                            bean.setChoose(false);
                        }
                        items.get(holder.getBindingAdapterPosition()).setChoose(true);
                        // Full refresh so that the item which lost the choice is unchecked as
                        // well.
                        notifyDataSetChanged();
                    } else {
                        items.get(holder.getBindingAdapterPosition()).setChoose(!choose);
                        notifyItemChanged(holder.getBindingAdapterPosition());
                    }
                }
            });
        }

        @NonNull
        @Override
        public TextChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.item_text_check, parent, false);
            return new TextChoiceViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class TextChoiceViewHolder extends RecyclerView.ViewHolder {
            public CheckedTextView textView;

            public TextChoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(ViewIds.ctv_text);
            }
        }
    }

    /**
     * Row showing a date, or a date and time, that can be changed with a date picker unless mode
     * is 2.
     */
    public static class DateTimeHolder extends RecordHolder {
        public TextView valueView;
        public int mode;
        /**
         * Overwritten by the adapter before every bind, so it follows the adapter's current date
         * rather than the date at creation.
         */
        public YMDBean date;

        public DateTimeHolder(View itemView, Context context,int mode,YMDBean date) {
            super(itemView, context);
            valueView = itemView.findViewById(ViewIds.tv_record_value);
            this.mode = mode;
            this.date = date;
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            super.bindData(holder, list, position);
            String value = list.get(position).getTagValue();
            // Only an empty value is prefilled, and only when a date is known; the prefill is
            // written back into the bean, so it becomes the field's value even if the user never
            // taps the row.
            if (TextUtils.isEmpty(value) && date != null) {
                value = Utils.formatDate(date.year, date.month, date.day);
                // Any mode other than 2 appends the current time, after a space, to the formatted
                // date.
                if (mode != 2){
                    value = value + " " + Utils.getCurrentTime();
                }
                list.get(position).setTagValue(value);
            }
            valueView.setText(value);
            // The listener is replaced on every bind, so it always refers to this bind's list and
            // position.
            valueView.setOnClickListener(new View.OnClickListener() {

                // Called by the picker with the chosen time in milliseconds; formats it, shows it
                // and stores it in the bean. It returns null where the Kotlin callback expects
                // Unit.
                private Unit applyValue(List<CalendarRecordContentBean.FieldsBean> list, int position, Long time) {
                    String format = Utils.formatDateTime(time);
                    valueView.setText(format);
                    list.get(position).setTagValue(format);
                    return null;
                }

                @Override
                public void onClick(View v) {
                    // In mode 2 the value is display-only.
                    if (mode == 2) {
                        return;
                    }
                    CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(context);

                    // The picker starts from the shown text, parsed by Utils.parseDateTime with
                    // the current time passed as its second argument.
                    builder.setTitle(AppContextHolder.getString(StringResources.calendar_time_select_title))
                            .showBackNow(false)
                            .showFocusDateInfo(false)
                            .setDefaultTime(Utils.parseDateTime(valueView.getText().toString(),System.currentTimeMillis()))
                            .setDisplayType(3, 4)
                            .setOnChoose(AppContextHolder.getString(StringResources.common_queding), time -> applyValue(list, position, time));

                    builder.build().show();
                }
            });
        }
    }

    /**
     * Row holding a time value as text, set either by importing it through
     * ImportTimeRecordFragment or by choosing it in a picker.
     */
    public static class DurationHolder extends RecordHolder {
        public TextView valueView;
        /**
         * Ten minutes: 10 × 60,000 ms = 600,000 ms. Static, so every DurationHolder shares it.
         */
        public static long defaultDurationMillis = (10 * 60_000L);

        public DurationHolder(View itemView, Context context) {
            super(itemView, context);
            valueView = itemView.findViewById(ViewIds.tv_record_value);
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            super.bindData(holder, list, position);

            if (isAccessible(list.get(position))) {
                valueView.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }else {
                valueView.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
            }

            String initialValue = list.get(position).getTagValue();
            // An empty tag value is shown as Utils.unsetTimeText, which showLongDurationPicker
            // later checks with Utils.isUnsetTime.
            if (TextUtils.isEmpty(initialValue)){
                initialValue = Utils.unsetTimeText;
            }
            valueView.setText(initialValue);
            // Effectively final copy of the bind-time value so the click lambda can capture it;
            // the manual picker starts from this value, not from any value chosen after the bind.
            String finalInitialValue = initialValue;
                valueView.setOnClickListener(new View.OnClickListener() {
                    // Routes the dialog choice by comparing the picked label with the same two
                    // string resources used to build the list, so those labels must stay distinct.
                    private void handleSelection(FragmentActivity fragmentActivity, List<CalendarRecordContentBean.FieldsBean> list, int position, String finalInitialValue, BaseDialogFragment dialog, int index,String item) {
                        if (TextUtils.equals(dialog.getString(StringResources.calendar_record_duration_import), item)) {
                            importTimeFrom(DurationHolder.this, fragmentActivity.getSupportFragmentManager(), list, position);
                        } else if (TextUtils.equals(dialog.getString(StringResources.calendar_record_duration_manual), item)) {
                            showLongDurationFor(DurationHolder.this, finalInitialValue, list, position);
                        }
                    }

                    /**
                     * 显示选择对话框
                     */
                    @Override
                    public void onClick(View v) {
                        // The option dialog needs a FragmentManager, so the tap does nothing when
                        // the holder's context is not a FragmentActivity.
                        if (context instanceof FragmentActivity) {
                            FragmentActivity fragmentActivity = (FragmentActivity) context;
                            // Import is listed first and manual entry second; handleSelection
                            // matches by text, not by index.
                            List<String> items = new ArrayList<>();
                            items.add(DurationHolder.this.context.getString(StringResources.calendar_record_duration_import));
                            items.add(DurationHolder.this.context.getString(StringResources.calendar_record_duration_manual));
                            ListDialogFragment.<String, DialogHelper<String>>newBuilder(fragmentActivity, fragmentActivity.getSupportFragmentManager())
                                    .setShowCancel(true)
                                    .setShowTitleLayout(false)
                                    .setAdapter(new ListItemBinder<String>() {
                                        @Override
                                        public CharSequence getTitle(String item) {
                                            return item;
                                        }

                                        @Override
                                        public int getNormalColor(DialogHelper.ListItemHolder itemView, String item) {
                                            return super.getNormalColor(itemView, item);
                                        }
                                    })
                                    .setItemClickListener((dialog, index, item) ->handleSelection(
                                        fragmentActivity,
                                        list,
                                        position,
                                        finalInitialValue,
                                        dialog,
                                        index,
                                        item))
                                    .setData(items)
                                    .setCancelable(true)
                                    .show();
                        }
                    }
                });

        }

        /**
         * 显示时间选择器
         */
        public final void showLongDurationPicker(String initialValue, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            // Default start: Utils.parseDate of the current date with defaultDurationMillis as its
            // second argument, plus 600,000 ms when the value is unset; a value that is set
            // replaces this with Utils.parseOutputDate of that value.
            long time = Utils.parseDate(Utils.getCurrentDate(), defaultDurationMillis);
            if (Utils.isUnsetTime(initialValue)) {
                time += defaultDurationMillis;
            }else {
                time = Utils.parseOutputDate(initialValue);
            }

            CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(context);

            builder.setTitle(AppContextHolder.getString(StringResources.calendar_time_long_select_title))
                    .showBackNow(false)
                    .showFocusDateInfo(false)
                    .setDefaultTime(time)
                    .setDisplayType(4)
                    .setOnChoose(AppContextHolder.getString(StringResources.common_queding), time1 -> {
                        // Seconds and milliseconds are cleared before formatting; for example, a
                        // pick of 00:25:37.412 becomes 00:25:00.000.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(time1);
                        calendar.clear(Calendar.SECOND);
                        calendar.clear(Calendar.MILLISECOND);
                        String format = Utils.formatOutputDate(calendar.getTimeInMillis());
                        valueView.setText(format);
                        list.get(position).setTagValue(format);
                        return null;
                    });

            builder.build().show();

        }

        /**
         * Static bridge used by the click handler; forwards to showLongDurationPicker on the given
         * holder.
         */
        public static void showLongDurationFor(DurationHolder durationHolder, String finalInitialValue, List<CalendarRecordContentBean.FieldsBean> list, int index) {
            durationHolder.showLongDurationPicker(finalInitialValue, list, index);

        }

        /**
         * Static bridge used by the click handler; forwards to pickImportedTime on the given
         * holder.
         */
        public static void importTimeFrom(DurationHolder durationHolder, FragmentManager fragmentManager, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            durationHolder.pickImportedTime(fragmentManager, list, position);
        }

        /**
         * 从外部Fragment导入时间
         */
        public final void pickImportedTime(FragmentManager fragmentManager, List<CalendarRecordContentBean.FieldsBean> list, int position) {

            // 显示导入Fragment
            ImportTimeRecordFragment.showWithListener(
                    fragmentManager,
                    (result) -> setImportedTime(list, position, result));
        }

        /**
         * 设置导入的时间值
         */
        private void setImportedTime(List<CalendarRecordContentBean.FieldsBean> list, int position, String afterStr) {
            // The imported text is normalized by DateStringNormalizer, then reformatted from the
            // input pattern to the output pattern; if parsing fails, the row shows and stores
            // Utils.unsetTimeText.
            afterStr = convertTimeFormat(DateStringNormalizer.normalize(afterStr));
            valueView.setText(afterStr);
            list.get(position).setTagValue(afterStr);
        }

        /**
         * 转换时间格式
         */
        public final String convertTimeFormat(String timeStr) {
            // Both patterns come from string resources and use the default locale; a
            // ParseException is printed and the method returns Utils.unsetTimeText instead.
            try {
                // 解析输入时间
                SimpleDateFormat inputFormat = new SimpleDateFormat(AppContextHolder.getString(StringResources.calendar_time_format_input), Locale.getDefault());

                // 输出格式
                SimpleDateFormat outputFormat = new SimpleDateFormat(AppContextHolder.getString(StringResources.calendar_time_format_output), Locale.getDefault());

                // 解析并格式化
                java.util.Date date = inputFormat.parse(timeStr);
                if (date != null) {
                    return outputFormat.format(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return Utils.unsetTimeText;
        }
    }

    /**
     * Free-text row for any tag type not matched in onCreateViewHolder; each edit is written
     * straight into the bound bean.
     */
    public static class MoreTextHolder extends RecordHolder {
        public EditText editText;
        private TextWatcher textWatcher;

        public MoreTextHolder(View itemView, Context context) {
            super(itemView, context);
            editText = itemView.findViewById(ViewIds.et_more);
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, List<CalendarRecordContentBean.FieldsBean> list, int position) {
            super.bindData(holder, list, position);

            if (isAccessible(list.get(position))) {
                editText.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }else {
                editText.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
            }

            // The previous watcher is removed before setText; otherwise, setting the new row's
            // text would fire the old watcher and write that text into the bean at the position
            // this holder showed before.
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }
            editText.setText(list.get(position).getTagValue());
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes on every change, so the bean always matches the field without a
                    // separate save step.
                    list.get(position).setTagValue(editable.toString());
                }
            };
            // Added after setText so that the initial text is not written back through the
            // watcher.
            editText.addTextChangedListener(textWatcher);

        }
    }
}
