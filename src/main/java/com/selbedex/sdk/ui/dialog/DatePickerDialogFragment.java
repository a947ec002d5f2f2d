package com.selbedex.sdk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;
import com.selbedex.sdk.ui.dialog.base.DialogBuilder;
import com.loper7.date_time_picker.DateTimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StyleRes;
import unnamed.TickListener;

/**
 * 选择日期时间的对话框
 */

public class DatePickerDialogFragment extends BaseDialogFragment<DatePickerDialogFragment.EditParams> implements View.OnClickListener {

    /**
     * Bottom dialog with a date-time picker. The confirm button reports the picked time in
     * milliseconds to the TickListener.
     */
    public TextView enterButton;
    public TextView cancelButton;
    public DateTimePicker dateTimePicker;
    public TickListener dateSelectListener;
    public long selectedTime = 0L;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(LayoutRes.ui_dialog_datepicker, container, false);
        enterButton = inflate.findViewById(ViewIds.tv_enter);
        dateTimePicker = inflate.findViewById(ViewIds.datePicker);
        dateTimePicker.setThemeColor(Color.parseColor("#3d3d3d"));
        // Bounds are parsed in the device's default time zone. A bound that fails to parse becomes
        // 0, the epoch.
        dateTimePicker.setMinMillisecond(parseTimeMillis("1900-01-01 00:00"));
        dateTimePicker.setMaxMillisecond(parseTimeMillis("2100-12-31 23:59"));
        dateTimePicker.setWrapSelectorWheel(false);
        cancelButton= inflate.findViewById(ViewIds.cancel_button);
        return inflate;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm", for example "2100-12-31 23:59", in the default locale and time
     * zone. Returns 0 on a parse error.
     */
    public long parseTimeMillis(String time) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = dateFormat.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width and content height. The dialog window must already exist here, because
        // getDialog() is dereferenced.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // With clickDismiss set, the dialog is dismissed before the listener runs, so the listener
        // must not expect it to still be showing.
        if (v == enterButton) {
            if (params.clickDismiss) {
                dismiss();
            }
            if (dateSelectListener != null) {
                dateSelectListener.onTick(dateTimePicker.getMillisecond());
            }
        } else {
            // Any other registered click, the cancel button, closes without notifying the
            // listener.
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dateTimePicker.setDisplayType(new int[] {0, 1, 2, 3, 4});
        // Without params, the picker keeps its own default time and the enter button keeps its
        // layout state.
        if (params != null) {
            // defaultTime is 0 when the builder never set it.
            dateTimePicker.setDefaultMillisecond(params.defaultTime);
            if (params.showEnterBtn) {
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setText(params.enterText);
            } else {
                enterButton.setVisibility(View.GONE);
            }
        }


    }

    public static DatePickerBuilder newBuilder(Context context, FragmentManager fm) {
        return new DatePickerBuilder(context, fm);
    }

    @Override
    public int getAnimationStyle() {
        return StyleRes.ui_dialog_anim_bottom;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Of these fields, this dialog reads only showEnterBtn, enterText and defaultTime.
     */
    public static class EditParams extends BaseParams {
        public CharSequence text;
        public CharSequence hitText;
        public CharSequence enterText;
        public boolean showEnterBtn = true;
        public int limitLength;
        public long defaultTime;
    }

    public void setDateSelectListener(TickListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * The listener is held on the builder, not in params, and is handed to each fragment it
     * creates.
     */
    public static class DatePickerBuilder extends DialogBuilder<DatePickerDialogFragment, DatePickerBuilder, EditParams> {

        public TickListener dateSelectListener;

        @Override
        public DatePickerDialogFragment createFragment() {
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            fragment.setDateSelectListener(dateSelectListener);
            return fragment;
        }

        public DatePickerBuilder(Context context, FragmentManager fm) {
            super(context, fm);
        }

        @Override
        public DatePickerBuilder self() {
            return this;
        }

        @Override
        public EditParams createParams() {
            return new EditParams();
        }
        public DatePickerBuilder setDefaultTime(long defaultTime) {
            this.params.defaultTime = defaultTime;
            return self();
        }
        public DatePickerBuilder setEnterText(CharSequence text) {
            this.params.enterText = text;
            return self();
        }
        public DatePickerBuilder setDateSelectListener(TickListener dateSelectListener) {
            this.dateSelectListener = dateSelectListener;
            return self();
        }

        // The names the app's caller uses (PanelInfoView).
        public DatePickerBuilder setConfirmText(CharSequence text) {
            return setEnterText(text);
        }

        public DatePickerBuilder setTimeMillis(long timeMillis) {
            return setDefaultTime(timeMillis);
        }

        public DatePickerBuilder setOnTimeSelectedListener(TickListener listener) {
            return setDateSelectListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
