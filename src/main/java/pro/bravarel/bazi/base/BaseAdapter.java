/*
 * Generic RecyclerView adapter that lays out header views, then the data rows (or a single empty
 * view when there is no data), then footer views. Subclasses supply getLayoutId and convert.
 * getItemViewType turns each layout id into a generated view type, and onCreateViewHolder maps
 * that type back to a layout to inflate. Item clicks are throttled and report the data index. An
 * optional entry animation runs for newly reached positions. In a GridLayoutManager, headers and
 * footers span the full width.
 */
package pro.bravarel.bazi.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.sdk.utils.animation.AnimationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AnimationBuilder;
import unnamed.BaseViewHolder;
import unnamed.ValueCallback3;
import unnamed.ViewClicks;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public List<T> data;

    /**
     * Two-way map between generated view types and layout ids, filled on demand by
     * getItemViewType.
     */
    public Map<Integer, Integer> viewTypeToLayout;
    public Map<Integer, Integer> layoutToViewType;
    public Context context;
    public LayoutInflater inflater;

    public OnItemClickListener itemClickListener;
    public ArrayList<View> headerViews;
    public ArrayList<View> footerViews;
    public View emptyView;
    public boolean animationEnabled = false;
    /**
     * Holds the last view type handed out. The first layout gets 264, which keeps generated types
     * clear of the reserved values 16 to 18.
     */
    public int viewTypeCounter = 263;
    public int animationDuration = 300;
    public boolean animateFirstOnly = false;
    /**
     * Highest adapter position animated so far; -1 means nothing has been animated yet.
     */
    public int lastAnimatedPosition = -1;
    public AnimationType animationType;
    public Interpolator interpolator;
    public float animationScale = 0.5f;
    public boolean loadMoreEnabled = false;
    public boolean fullSpanDisabled;

    /**
     * Next header and footer view for onCreateViewHolder to wrap. Both are reset in setData and
     * addData so the views are handed out again from the first one.
     */
    public int headerIndex = 0;
    public int footerIndex = 0;

    public BaseAdapter(Context context) {
        this(context, null);
    }

    public BaseAdapter(Context context, List<T> data) {
        // A null list becomes an empty one, so data is never null.
        this.data = data != null ? data : new ArrayList<T>();

        this.viewTypeToLayout = new HashMap<>();
        this.layoutToViewType = new HashMap<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int pos);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * A null list is ignored and the current data is kept. Any other list is stored by reference.
     */
    public void setData(List<T> data) {
        if (data == null) {
            return;
        }
        headerIndex = 0;
        footerIndex = 0;
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, which may be the very list passed to the constructor
     * or to setData.
     */
    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        headerIndex = 0;
        footerIndex = 0;
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public abstract int getLayoutId(int viewType, T t);

    public abstract void convert(final BaseViewHolder baseViewHolder, T t, int i);

    public final void bindClickListener(final BaseViewHolder viewHolder) {
        if (itemClickListener != null) {
            // Only the first click in each 500 ms window reaches the listener. Only data rows get
            // this binding; headers, footers and the empty view do not.
            ViewClicks.clicks(viewHolder.itemView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ValueCallback3<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Converts the adapter position to a data index. A holder that is no longer
                    // placed yields -1, which stays negative after the subtraction and is dropped.
                    int position = viewHolder.getAdapterPosition() - getHeaderCount();
                    if (position >= 0) {
                        itemClickListener.onItemClick(viewHolder.itemView, data.get(position), position);
                    }
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void onItemCountChanged(int count) {

    }

    public final void onViewHolderCreated(BaseViewHolder viewHolder) {

    }

    public final void bindAnimation(BaseViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (animationType == null) {
            return;
        }
        // With animateFirstOnly false, a position animates only if it is past the last animated
        // one. For example, after position 5 animates, rebinding position 3 does nothing. With
        // animateFirstOnly true, every bind animates.
        if (!animateFirstOnly && position <= lastAnimatedPosition) {
            return;
        }
        new AnimationBuilder().setAnimation(animationType)
                .target(viewHolder.itemView)
                .duration(animationDuration)
                .interpolator(interpolator)
                .start();
        lastAnimatedPosition = position;
    }

    public int getHeaderCount() {
        return headerViews == null ? 0 : headerViews.size();
    }

    public final int getFooterCount() {
        return footerViews == null ? 0 : footerViews.size();
    }

    // View types: 16 header, 17 empty view, 18 footer
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 16:
                // headerIndex advances on each call, so successive header holders wrap successive
                // header views in list order.
                if (headerIndex < headerViews.size()) {
                    baseViewHolder = new BaseViewHolder(headerViews.get(headerIndex), context);
                    onViewHolderCreated(baseViewHolder);
                    headerIndex++;
                    return baseViewHolder;
                }
                break;
            case 17:
                return new BaseViewHolder(emptyView, context);
            case 18:
                if (footerIndex < footerViews.size()) {
                    baseViewHolder = new BaseViewHolder(footerViews.get(footerIndex), context);
                    onViewHolderCreated(baseViewHolder);
                    footerIndex++;
                    return baseViewHolder;
                }
                break;
            default:
                // Receives the generated view type and looks up the layout id registered for it in
                // getItemViewType.
                View itemView = inflater.inflate(viewTypeToLayout.get(viewType), parent, false);
                baseViewHolder = new BaseViewHolder(itemView, context);
                bindClickListener(baseViewHolder);
                return baseViewHolder;
        }
        return null;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            default:
                // Both the item and the index passed to convert are data positions: the adapter
                // position minus the header count.
                convert(holder, getItem(position - getHeaderCount()), position - getHeaderCount());
                bindAnimation(holder);

                break;
        }

    }

    @Override
    public int getItemCount() {
        // With no data and an empty view set, one slot is counted for the empty view. For example,
        // 2 headers and 1 footer give 4.
        if (data.size() == 0 && emptyView != null) {
            onItemCountChanged(getHeaderCount() + getFooterCount() + 1);
            return getHeaderCount() + getFooterCount() + 1;
        }
        onItemCountChanged(data.size() + getHeaderCount() + getFooterCount());
        return data.size() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return 16;
        } else if (data.size() == 0 && emptyView != null && position == getHeaderCount()) {
            return 17;
        } else if (position >= data.size() + getHeaderCount()) {
            return 18;
        }
        // getLayoutId is given the data index and the item, whatever its first parameter is
        // called.
        int viewType = getLayoutId(position - getHeaderCount(), data.get(position - getHeaderCount()));
        // A layout id seen for the first time gets the next counter value. Later lookups reuse
        // that value, so rows with equal layouts share one view type and can recycle each other's
        // holders.
        if (!layoutToViewType.containsKey(viewType)) {
            viewTypeCounter++;
            layoutToViewType.put(viewType, viewTypeCounter);
            viewTypeToLayout.put(layoutToViewType.get(viewType), viewType);
        }
        return layoutToViewType.get(viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager && !fullSpanDisabled) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take the whole span count; data rows and the empty
                    // view take one span.
                    return (getItemViewType(position) == 16
                            || getItemViewType(position) == 18) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
