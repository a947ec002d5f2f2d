/*
 * Draws a month grid where each day cell can show a circle and a coloured day number.
 * onPreviewHook sets the shared radius and outline style, which the two circle-drawing methods
 * then use. The selected day gets a circle drawn with mSelectedPaint. Any scheme whose type is not
 * 2 adds an outlined circle. A type-2 scheme changes the colours used for the day number.
 */
package com.haibin.calendarview.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CircleMonthView extends MonthView {

    /**
     * Stays 0 until onPreviewHook runs, so circles drawn before that have no size.
     */
    public float radius;

    @Override
    public void onLoopStart(float w, float h) {
    }

    @Override
    public void onPreviewHook() {
        // Radius is two fifths of the smaller of mItemWidth and mItemHeight, for example 50 and 40
        // give 40 / 5 * 2 = 16.
        radius = Math.min(mItemWidth, mItemHeight) / 5.0f * 2;
        // Stroke style makes the circle drawn with mSchemePaint in onDrawScheme an outline, not a
        // filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme) {
        canvas.drawCircle(x + (mItemWidth / 2f), y + (mItemHeight / 2f), radius, mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, float x, float y) {
        // True when at least one scheme has a type other than 2. For example, types {2, 1} give
        // true and {2} gives false.
        if (hasOtherScheme(calendar)) {
            // Uses the same centre and radius as onDrawSelected, so the outline lines up with that
            // circle.
            canvas.drawCircle(x + (mItemWidth / 2f), y + (mItemHeight / 2f), radius, mSchemePaint);
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme, boolean isSelected) {


        float baselineY = y + mTextBaseLine;
        float cx = x + mItemWidth / 2f;

        // 判断是否有圆形背景标记
        if (hasTypeTwoScheme(calendar)) {
            // The shared paints are recoloured on every cell, because an earlier cell may have
            // left them in the other state.
            mSchemeTextPaint.setColor(0xfff14141);
            mOtherMonthTextPaint.setColor(0x66f14141);
        } else {
            mSchemeTextPaint.setColor(0xe6ffffff);
            mOtherMonthTextPaint.setColor(0x66ffffff);
        }

        // Priority is selected, then scheme, then plain. In the last two branches the current
        // day's paint wins over the month-based paints.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }


    /**
     * 是否有Type为2的圆形背景标记
     */
    public final boolean hasTypeTwoScheme(Calendar calendar) {
        // A null or empty scheme list returns false without looping.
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
     * This is the inverse test of hasTypeTwoScheme, but a day with mixed scheme types satisfies
     * both.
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
