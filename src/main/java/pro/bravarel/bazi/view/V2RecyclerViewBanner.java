/*
 * Auto-scrolling banner of home-page block items, built on BannerLayout with a RecyclerView and
 * BannerV2Adapter. setData fills it, and for more than one item it starts far from position 0 and
 * turns on auto-play. Item clicks are routed through RouterManager using each item's opt value.
 * The nested layout manager controls how many milliseconds smooth scrolls spend per pixel.
 */
package pro.bravarel.bazi.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.selbedex.sdk.ui.widget.banner.BannerLayout;

import java.util.List;

import pro.bravarel.bazi.bean.HttpHomePageBean;
import pro.bravarel.bazi.util.RouterManager;

public class V2RecyclerViewBanner extends BannerLayout<BannerV2Adapter, V2RecyclerViewBanner.V2RecyclerViewBannerLayoutManager> {
    public V2RecyclerViewBanner(Context context) {
        this(context, null);
    }

    public V2RecyclerViewBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public V2RecyclerViewBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null list fails at the size read. Auto-play is off while the layout manager and adapter
     * are replaced, and an adapter that already exists just receives the new items.
     */
    public void setData(List<HttpHomePageBean.BlockItemListBean> list) {
        setVisibility(VISIBLE);
        setPlaying(false);
        bannerSize = list.size();
        V2RecyclerViewBannerLayoutManager layoutManager = createLayoutManager(getContext(), orientation);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) adapter = new BannerV2Adapter(getContext(), list);
        else adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        setAutoPlayDuration(5);
        setShowIndicator(true);
        // The start is an exact multiple of the item count, so index % size is 0 with room to
        // scroll both ways. For example, 4 items start at 40000. With zero or one item the index
        // stays at 0 and auto-play stays off.
        if (bannerSize > 1) {
            currentIndex = 10000 * bannerSize;
            recyclerView.scrollToPosition(currentIndex);
            setPlaying(true);
        } else {
            currentIndex = 0;
        }
        adapter.setOnItemClickListener(V2RecyclerViewBanner.this::onBlockClick);
    }

    @Override
    public BannerV2Adapter createAdapter(Context context, List<String> res) {
        return adapter;
    }

    @Override
    public V2RecyclerViewBannerLayoutManager createLayoutManager(Context context, int orientation) {
        return new V2RecyclerViewBannerLayoutManager(context, orientation);
    }
    public void setAdapter(BannerV2Adapter adapter){
        this.adapter = adapter;
    }

    public static class V2RecyclerViewBannerLayoutManager extends LinearLayoutManager {

        public final Context context;
        // 每像素滚动耗时的系数
        public float scrollSpeedFactor = 10f;

        public V2RecyclerViewBannerLayoutManager(Context context, @RecyclerView.Orientation int orientation) {
            super(context, orientation, false);
            this.context = context;
            updateScrollSpeed();
        }

        /**
         * Only an Activity context changes the factor, to 0.1 × density; any other context keeps
         * the default of 10.
         */
        public void updateScrollSpeed() {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Resources resources = activity.getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                float density = metrics.density;
                this.scrollSpeedFactor = 0.1f * density;
            }
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        //每像素滚动耗时，按屏幕密度缩放
                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Milliseconds per pixel. An Activity context makes the density
                            // cancel: density 2 gives 0.2 / 2 = 0.1 ms, so 800 px take about 80
                            // ms. With another context at density 2, it is 10 / 2 = 5 ms per
                            // pixel.
                            return scrollSpeedFactor / displayMetrics.density;
                        }

                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            // Uses LinearLayoutManager's own vector so the scroller moves toward
                            // the target position.
                            return V2RecyclerViewBannerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                        }
                    };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onBlockClick(HttpHomePageBean.BlockItemListBean item) {
        // Null items are ignored; the item's opt value decides what RouterManager opens.
        if (item == null) return;
        RouterManager.openWithIdentify(getContext(), getContext(), item.getOpt());
    }
}
