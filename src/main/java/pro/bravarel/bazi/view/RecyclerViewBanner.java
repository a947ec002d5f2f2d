/*
 * Auto-scrolling banner of home-page block items, built on BannerLayout and backed by a
 * RecyclerView with BannerAdapter2. setData loads the items and, when there is more than one,
 * jumps to a far-off start position and turns on auto-play. Item clicks open the item's route
 * through RouterManager. The nested layout manager sets how fast smooth scrolls move between
 * pages.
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

public class RecyclerViewBanner extends BannerLayout<BannerAdapter2, RecyclerViewBanner.RecyclerViewBannerLayoutManager> {
    public RecyclerViewBanner(Context context) {
        this(context, null);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list must be non-null because its size is read first. Auto-play stays off while the
     * layout manager and adapter are replaced, and an existing adapter is reused with the new
     * items.
     */
    public void setData(List<HttpHomePageBean.BlockItemListBean> list) {
        setVisibility(VISIBLE);
        setPlaying(false);
        bannerSize = list.size();
        RecyclerViewBannerLayoutManager layoutManager = createLayoutManager(getContext(), orientation);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) adapter = new BannerAdapter2(getContext(), list);
        else adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        setAutoPlayDuration(5);
        setShowIndicator(true);
        // With more than one item the start is an exact multiple of the count, so index % size is
        // 0 with many positions on either side. For example, 3 items start at 30000. A single item
        // or an empty list stays at 0 without auto-play.
        if (bannerSize > 1) {
            currentIndex = 10000 * bannerSize;
            recyclerView.scrollToPosition(currentIndex);
            setPlaying(true);
        } else {
            currentIndex = 0;
        }
        adapter.setOnItemClickListener(RecyclerViewBanner.this::onBlockClick);
    }

    @Override
    public BannerAdapter2 createAdapter(Context context, List<String> res) {
        return adapter;
    }

    @Override
    public RecyclerViewBannerLayoutManager createLayoutManager(Context context, int orientation) {
        return new RecyclerViewBannerLayoutManager(context, orientation);
    }
    public void setAdapter(BannerAdapter2 adapter){
        this.adapter = adapter;
    }

    public static class RecyclerViewBannerLayoutManager extends LinearLayoutManager {

        public final Context context;
        // 每像素滚动耗时的系数
        public float scrollSpeedFactor = 10f;

        public RecyclerViewBannerLayoutManager(Context context, @RecyclerView.Orientation int orientation) {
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
                            // Milliseconds per pixel. With an Activity context the density cancels
                            // out: density 3 gives 0.3 / 3 = 0.1 ms, so a 1000 px page takes about
                            // 100 ms. With another context at density 2, it is 10 / 2 = 5 ms per
                            // pixel.
                            return scrollSpeedFactor / displayMetrics.density;
                        }

                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            // Uses LinearLayoutManager's own vector so the scroller knows in which
                            // direction the target lies.
                            return RecyclerViewBannerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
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
