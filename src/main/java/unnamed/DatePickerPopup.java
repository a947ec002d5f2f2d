/*
 * Shows a bottom-anchored popup holding a date picker, styled from a CityConfig, and reports the
 * user's choice to an AbstractEventListener. Callers set the context, listener and starting time
 * before show(), which rebuilds the view through initView() whenever the popup is not already
 * visible. Confirm saves the picker's time into timeMillis, then passes it with the lunar date
 * string to onTimedEvent. Cancel calls onEvent, and both buttons then dismiss. When the config
 * asks for a background, the host window is dimmed to half alpha while the popup shows, and the
 * dismiss listener restores full alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.date.ChineseDatePicker;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public class DatePickerPopup implements WheelChangedListener {
	public AbstractEventListener listener;
	public CityConfig config;
	public Context context;
	public ChineseDatePicker datePicker;
	public View contentView;
	public String logTag;
	public TextView cancelButton;
	public TextView confirmButton;
    /**
     * This is the picker's starting time in milliseconds, and it is overwritten on confirm so a
     * later show() reopens at the confirmed date.
     */
    public long timeMillis;
	public PopupWindow popupWindow;
	public TextView titleView;

	public DatePickerPopup() {
		this.logTag = "citypicker_log";
		this.config = new CityConfig.Builder().build();
	}

	public void dismiss() {
		// This requires popupWindow to exist, meaning show() must have run at least once.
		if (this.isShowing()) {
			this.popupWindow.dismiss();
		}
	}

	public final void initView() {
        contentView = LayoutInflater.from(context).inflate(Layouts.pop_datepicker, null);
		datePicker = contentView.findViewById(ViewIds.datePicker);
		confirmButton = contentView.findViewById(ViewIds.tv_confirm);
		titleView = contentView.findViewById(ViewIds.tv_title);
		cancelButton = contentView.findViewById(ViewIds.tv_cancel);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(Styles.AnimBottom);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restore the window background dimmed while showing
                if (config.isShowBackground()) {
                    WindowUtils.setBackgroundAlpha(context, 1.0F);
                }
            }
        });

		datePicker.setDateAndTime(timeMillis);
		// Each style override applies only when it is set: empty text, or a size of 0 or less,
		// keeps the layout's default.
		if (!TextUtils.isEmpty(config.getTitle())) {
			titleView.setText(config.getTitle());
		}
		if (config.getTitleTextSize() > 0) {
			titleView.setTextSize((float) config.getTitleTextSize());
		}
		if (!TextUtils.isEmpty(config.getTitleTextColor())) {
			String text = config.getTitleTextColor();
			// A color may be given with or without the leading '#'. For example, "FF0000" becomes
			// "#FF0000" before parsing.
			if (text.startsWith("#")) {
                titleView.setTextColor(Color.parseColor(config.getTitleTextColor()));
			} else {
                titleView.setTextColor(Color.parseColor('#' + config.getTitleTextColor()));
			}
		}
		if (!TextUtils.isEmpty(config.getConfirmText())) {
			confirmButton.setText(config.getConfirmText());
		}
		if (config.getConfirmTextSize() > 0) {
            confirmButton.setTextSize((float) config.getConfirmTextSize());
		}
		if (!TextUtils.isEmpty(config.getCancelText())) {
            cancelButton.setText(config.getCancelText());
		}
		if (config.getCancelTextSize() > 0) {
            cancelButton.setTextSize((float) config.getCancelTextSize());
		}
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEvent();
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time is saved so that reopening starts from the chosen date.
                timeMillis = datePicker.getTimeMills();
                listener.onTimedEvent(datePicker.getTimeMills(), datePicker.getLunarDateString());
                dismiss();
            }
        });

		CityConfig config = this.config;
		// This dims the host window to 0.5 alpha while the popup shows, and onDismiss sets it back
		// to 1.0.
		if (config != null && config.isShowBackground()) {
			WindowUtils.setBackgroundAlpha(context, 0.5f);
		}
	}

	/**
	 * Wheel changes are ignored, and values are read from the picker only when confirm is pressed.
	 */
	public void onChanged(WheelView wheelView, int i, int i2) {

	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setListener(AbstractEventListener abstractEventListener) {
		this.listener = abstractEventListener;
	}

	public void setTimeMillis(long time) {
		this.timeMillis = time;
	}

	public void show() {
		// A second show() while the popup is visible does nothing. Otherwise the view and window
		// are built again, so config or time changes made in between take effect.
		if (this.popupWindow != null && this.isShowing()) {
			return;
		}
		initView();
		if (!this.isShowing()) {
            popupWindow.showAtLocation(this.contentView, Gravity.BOTTOM, 0, 0);
		}
	}

	public boolean isShowing() {
		// This needs popupWindow to exist, so it must be called only after show().
		return this.popupWindow.isShowing();
	}

}
