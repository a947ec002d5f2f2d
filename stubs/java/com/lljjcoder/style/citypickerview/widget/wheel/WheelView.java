// Stand-in for the lljjcoder city picker (not served here): a vertical wheel of items. It shows
// visibleItems rows around the current one, scrolls by dragging, selects by tapping a row, and tells
// its changing listeners of every change of the current item. Item views come from the adapter and
// are recycled through WheelRecycler.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.VisibleRange;
import unnamed.WheelAdapterBase;
import unnamed.WheelChangedListener;
import unnamed.WheelRecycler;

public class WheelView extends View {
    private WheelAdapterBase adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<WheelChangedListener> changingListeners = new ArrayList<>();
    private final WheelRecycler recycler = new WheelRecycler(this);
    private final LinearLayout itemsLayout;
    private int firstItem;
    private int itemHeight;
    private float offset;
    private float downY;
    private float lastY;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    /** isCyclic. */
    public boolean isCyclic() {
        return cyclic;
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public WheelAdapterBase getViewAdapter() {
        return adapter;
    }

    public void setViewAdapter(WheelAdapterBase adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects index; out of range it wraps on a cyclic wheel and is ignored otherwise. */
    public void setCurrentItem(int index) {
        offset = 0;
        moveTo(index);
        invalidate();
    }

    private boolean moveTo(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return false;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return false;
            }
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (WheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        return true;
    }

    /** Rebuilds the item views; clearCaches also drops the recycled ones. */
    public void invalidateWheel(boolean clearCaches) {
        if (adapter != null && adapter.getItemsCount() > 0) {
            firstItem = recycler.recycleOutOfRange(itemsLayout, firstItem, new VisibleRange(0, 0));
        }
        itemsLayout.removeAllViews();
        if (clearCaches) {
            recycler.clearAll();
            itemHeight = 0;
            requestLayout();
        }
        invalidate();
    }

    private int itemHeight() {
        if (itemHeight == 0) {
            View probe = adapter == null ? null : adapter.getView(0, null, itemsLayout);
            if (probe != null) {
                probe.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = probe.getMeasuredHeight();
            }
            if (itemHeight <= 0) {
                itemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }

    /** Puts the views of the rows around the current item into itemsLayout, reusing what it holds. */
    private void buildItems() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            itemsLayout.removeAllViews();
            return;
        }
        int half = visibleItems / 2 + 1;
        int first = currentItem - half;
        firstItem = recycler.recycleOutOfRange(itemsLayout, firstItem, new VisibleRange(first, 2 * half + 1));
        if (itemsLayout.getChildCount() == 0) {
            firstItem = first;
        }
        while (firstItem > first) {
            itemsLayout.addView(itemView(--firstItem, count), 0);
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= first + 2 * half; i++) {
            itemsLayout.addView(itemView(i, count));
        }
    }

    private View itemView(int index, int count) {
        View view = null;
        if (cyclic || (index >= 0 && index < count)) {
            view = adapter.getView((index % count + count) % count, recycler.getCachedView(), itemsLayout);
        } else {
            view = adapter.getDropDownView(recycler.getEmptyView(), itemsLayout);
        }
        if (view == null) {
            view = new View(getContext());
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(resolveSize(Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildItems();
        int h = itemHeight();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h * itemsLayout.getChildCount(), MeasureSpec.EXACTLY));
        itemsLayout.layout(0, 0, getWidth(), h * itemsLayout.getChildCount());
        float centerTop = (getHeight() - h) / 2f;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, centerTop - (currentItem - firstItem) * h + offset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        int h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down by half a row or more brings the previous item to the centre.
                while (offset > h / 2f && moveTo(currentItem - 1)) {
                    offset -= h;
                }
                while (offset < -h / 2f && moveTo(currentItem + 1)) {
                    offset += h;
                }
                offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A short tap here moves the wheel to the tapped row. In the android-wheel
                // WheelView that this picker's wheel follows, a tap only tells click listeners
                // which row was tapped, and releasing a drag can fling and then animate to the
                // nearest row; in this stub, release just drops the offset.
                if (Math.abs(event.getY() - downY) < h / 4f) {
                    moveTo(currentItem + Math.round((event.getY() - getHeight() / 2f) / h));
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
