package com.haibin.calendarview.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CircleMonthView extends MonthView {

    public float radius;

    @Override
    public void OooOOo0(float w, float h) {
    }

    @Override
    public void OooOOo() {
        // Radius is two fifths of the smaller of OooOo0 and OooOo00, for example 50 and 40 give 40
        // / 5 * 2 = 16.
        radius = Math.min(OooOo0, OooOo00) / 5.0f * 2;
        // Stroke style makes the circle drawn with OooOO0o in OooOoO0 an outline, not a filled
        // disc.
        OooOO0o.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean OooOoO(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme) {
        canvas.drawCircle(x + (OooOo0 / 2f), y + (OooOo00 / 2f), radius, OooOOO0);
        return false;
    }

    @Override
    public void OooOoO0(Canvas canvas, Calendar calendar, float x, float y) {
        if (hasOtherScheme(calendar)) {
            // Uses the same centre and radius as OooOoO, so the outline lines up with that circle.
            canvas.drawCircle(x + (OooOo0 / 2f), y + (OooOo00 / 2f), radius, OooOO0o);
        }
    }

    @Override
    public void OooOoOO(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme, boolean isSelected) {


        float baselineY = y + OooOo0O;
        float cx = x + OooOo0 / 2f;

        // 判断是否有圆形背景标记
        if (hasTypeTwoScheme(calendar)) {
            // Type 2 schemes switch these paints to red; alpha 0x66 is 102 of 255, about 40%
            // opacity.
            OooOOO.setColor(0xfff14141);
            OooO0oO.setColor(0x66f14141);
        } else {
            OooOOO.setColor(0xe6ffffff);
            OooO0oO.setColor(0x66ffffff);
        }

        // Selection wins over scheme, and current day wins over current month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, OooOOOO);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? OooOOOo :
                            calendar.isCurrentMonth() ? OooOOO : OooO0oO);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, calendar.isCurrentDay() ? OooOOOo :
                            calendar.isCurrentMonth() ? OooO0o : OooO0oO);
        }
    }


    /**
     * 是否有Type为2的圆形背景标记
     */
    public final boolean hasTypeTwoScheme(Calendar calendar) {
        if (calendar.getSchemes() == null || calendar.getSchemes().isEmpty()) {
            return false;
        }
        for (Calendar.Scheme scheme : calendar.getSchemes()) {
            if (2 == scheme.getType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A day may hold type 2 and other types together, so both checks can be true.
     */
    public final boolean hasOtherScheme(Calendar calendar) {
        if (calendar.getSchemes() == null || calendar.getSchemes().isEmpty()) {
            return false;
        }
        for (Calendar.Scheme scheme : calendar.getSchemes()) {
            if (2 != scheme.getType()) {
                return true;
            }
        }
        return false;
    }

    public CircleMonthView(Context context) {
        super(context);
    }
}
