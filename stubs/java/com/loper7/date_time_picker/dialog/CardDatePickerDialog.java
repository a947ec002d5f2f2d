// Stand-in for com.loper7:date_time_picker (not served here): a bottom dialog around a DateTimePicker
// with a title, an optional "now" button and line showing the chosen time, and cancel/choose buttons;
// choose hands the picked time in milliseconds to the builder's callback.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loper7.date_time_picker.DateTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lays the dialog out in code as a white padded column: the title, then (when focus info is on) a
 * line refreshed as yyyy-MM-dd HH:mm on every picker change, then the picker, then a row of
 * equal-width cancel, optional now and choose buttons. A null title leaves its view hidden. The
 * window sits at the bottom at full width, and now only moves the picker without choosing.
 */
public class CardDatePickerDialog extends Dialog {
    private CardDatePickerDialog(Builder b) {
        super(b.context);
        Context context = b.context;
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = text(context, b.title);
        root.addView(title);
        final DateTimePicker picker = new DateTimePicker(context);
        picker.setDisplayType(b.displayType);
        picker.setDefaultMillisecond(b.defaultTime);
        final TextView focus = text(context, "");
        if (b.focusDateInfo) {
            picker.setOnDateTimeChangedListener(
                    () -> focus.setText(DateFormat.format("yyyy-MM-dd HH:mm", picker.getMillisecond())));
            focus.setText(DateFormat.format("yyyy-MM-dd HH:mm", picker.getMillisecond()));
            root.addView(focus);
        }
        root.addView(picker);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context, "取消");
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (b.backNow) {
            TextView now = text(context, "现在");
            now.setOnClickListener(v -> picker.setDefaultMillisecond(System.currentTimeMillis()));
            buttons.addView(now, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView choose = text(context, b.chooseText);
        choose.setOnClickListener(v -> {
            if (b.onChoose != null) {
                b.onChoose.invoke(picker.getMillisecond());
            }
            dismiss();
        });
        buttons.addView(choose, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, CharSequence s) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(s == null ? View.GONE : View.VISIBLE);
        return view;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private boolean backNow = true;
        private boolean focusDateInfo = true;
        private long defaultTime = System.currentTimeMillis();
        private int[] displayType = {0, 1, 2, 3, 4};
        private String chooseText = "确定";
        private Function1<Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Whether a button jumps the picker to the current time. */
        public Builder showBackNow(boolean show) {
            backNow = show;
            return this;
        }

        /** Whether a line above the wheels shows the chosen date and time. */
        public Builder showFocusDateInfo(boolean show) {
            focusDateInfo = show;
            return this;
        }

        public Builder setDefaultTime(long millis) {
            defaultTime = millis;
            return this;
        }

        /** The fields shown: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. */
        public Builder setDisplayType(int... types) {
            displayType = types;
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
