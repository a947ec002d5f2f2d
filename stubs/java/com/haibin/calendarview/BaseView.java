// Stand-in for com.haibin.calendarview (not served here): what month and week views share: the
// delegate, the days shown, the cell size and the paints subclasses draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    public CalendarViewDelegate OooO0o0;
    /** The days shown, row by row. */
    public List<Calendar> OooOOoo = new ArrayList<>();
    /** Cell width and height, in pixels. */
    public int OooOo0;
    public int OooOo00;
    /** Text baseline below a cell's top edge. */
    public float OooOo0O;
    /** Day text of the shown month. */
    public Paint OooO0o = text(0xff333333);
    /** Day text of the leading and trailing days of other months. */
    public Paint OooO0oO = text(0xffcccccc);
    /** Mark (scheme) drawing. */
    public Paint OooOO0o = fill(0xff5e77f0);
    /** Day text of a marked day. */
    public Paint OooOOO = text(0xff5e77f0);
    /** Selected day background. */
    public Paint OooOOO0 = fill(0xff5e77f0);
    /** Selected day text. */
    public Paint OooOOOO = text(0xffffffff);
    /** Today's text. */
    public Paint OooOOOo = text(0xfff14141);

    public BaseView(Context context) {
        super(context);
    }

    private Paint text(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getContext().getResources().getDisplayMetrics()));
        return p;
    }

    private static Paint fill(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (OooO0o0 == null) {
            return;
        }
        OooOo0 = (w - 2 * OooO0o0.OooO0o()) / 7;
        OooOo00 = OooO0o0.itemHeight;
        Paint.FontMetrics fm = OooO0o.getFontMetrics();
        OooOo0O = OooOo00 / 2f - (fm.ascent + fm.descent) / 2f;
        onSizesReady();
    }

    void onSizesReady() {
    }

    /** The day under a touch at (x, y), or null. */
    Calendar dayAt(float x, float y) {
        if (OooOo0 <= 0 || OooOo00 <= 0 || x < OooO0o0.OooO0o()) {
            return null;
        }
        int col = (int) (x - OooO0o0.OooO0o()) / OooOo0;
        int index = (int) y / OooOo00 * 7 + col;
        return col < 7 && index >= 0 && index < OooOOoo.size() ? OooOOoo.get(index) : null;
    }
}
