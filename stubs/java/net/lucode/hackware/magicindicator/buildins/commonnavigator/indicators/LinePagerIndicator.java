// Stand-in for MagicIndicator (not served here): a line under the current title that slides along
// as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private float lineHeight;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xff5e77f0);
    }

    /** The line colour (the first given). */
    public void setColors(Integer... colors) {
        // Only the first colour is kept; MagicIndicator's LinePagerIndicator picks a colour per
        // page from the list and blends neighbouring colours while scrolling.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= positions.size()) {
            return;
        }
        PositionData from = positions.get(position);
        PositionData to = positions.get(Math.min(position + 1, positions.size() - 1));
        line.set(from.mLeft + (to.mLeft - from.mLeft) * positionOffset, getHeight() - lineHeight,
                from.mRight + (to.mRight - from.mRight) * positionOffset, getHeight());
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page moves the line at once here; MagicIndicator's LinePagerIndicator moves
        // its line only in onPageScrolled.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
