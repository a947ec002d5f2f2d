/*
 * Hosts a RecyclerView with a PagerSnapHelper, so swipes settle on one page, and a row of dots
 * drawn in code. currentIndex changes along two paths: the nextPage runnable adds one on a Handler
 * timer, and the scroll listener resets it to the first fully visible item once a scroll stops.
 * Both then redraw the dots. setPlaying starts the timer and a touch pauses it; detaching drops
 * the pending post and reattaching restarts it.
 */
package com.selbedex.sdk.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Banner: pages in a RecyclerView that snaps one page at a time, an optional row of dots and
 * autoplay. Subclasses fill adapter and bannerSize; currentIndex is the adapter position shown,
 * and the dot shown is currentIndex % bannerSize (adapters repeat their pages).
 */
public abstract class BannerLayout<A extends RecyclerView.Adapter, L extends RecyclerView.LayoutManager> extends FrameLayout {
    public A adapter;
    public RecyclerView recyclerView;
    public int currentIndex;
    public int bannerSize;
    public int orientation = RecyclerView.HORIZONTAL;

    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds between pages; setAutoPlayDuration stores its seconds times 1000.
     */
    private int autoPlayDuration = 4000;
    private boolean showIndicator;
    /**
     * True only while autoplay was requested and there are at least two pages.
     */
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so a post left over after stopping, or a banner cut down to
            // one page, ends the chain.
            if (!playing || bannerSize <= 1) {
                return;
            }
            currentIndex++;
            // Autoplay only counts upward; the dot still wraps because updateIndicator takes
            // currentIndex modulo bannerSize.
            recyclerView.smoothScrollToPosition(currentIndex);
            updateIndicator();
            handler.postDelayed(this, autoPlayDuration);
        }
    };

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // The page is read only once scrolling is idle, and only for a
                // LinearLayoutManager; in mid-swipe no item may be fully visible, and NO_POSITION
                // comes back.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getLayoutManager() instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION && first != currentIndex) {
                        currentIndex = first;
                        updateIndicator();
                    }
                }
            }
        });
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        indicator.setVisibility(GONE);
        addView(indicator, lp);
    }

    public abstract A createAdapter(Context context, List<String> res);

    public abstract L createLayoutManager(Context context, int orientation);

    /**
     * Seconds between pages.
     */
    public void setAutoPlayDuration(int seconds) {
        // Values below 1 are raised to 1, so 0 gives 1000 ms and 3 gives 3000 ms.
        autoPlayDuration = Math.max(1, seconds) * 1000;
    }

    public void setShowIndicator(boolean show) {
        showIndicator = show;
        updateIndicator();
    }

    /**
     * Starts or stops turning the pages; with one page there is nothing to play.
     */
    public void setPlaying(boolean play) {
        // Removing first keeps a second call from leaving two posts queued, which would turn the
        // pages twice as often.
        handler.removeCallbacks(nextPage);
        playing = play && bannerSize > 1;
        if (playing) {
            handler.postDelayed(nextPage, autoPlayDuration);
        }
        updateIndicator();
    }

    /**
     * A finger on the banner holds autoplay until it lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN cancels the pending turn, and UP or CANCEL restarts a full delay, so a page
        // never turns right after a swipe; the event still goes on to the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(nextPage);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playing) {
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, autoPlayDuration);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so the Handler stops running the runnable for a detached view;
        // playing stays set, so reattaching can resume.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, autoPlayDuration);
        }
    }

    private void updateIndicator() {
        if (!showIndicator || bannerSize <= 1) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        // Dots are rebuilt only when bannerSize has changed; otherwise the existing views just get
        // new backgrounds.
        if (indicator.getChildCount() != bannerSize) {
            indicator.removeAllViews();
            for (int i = 0; i < bannerSize; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
        }
        // Keeps the index in 0..bannerSize-1 even when it is negative: currentIndex 7 with 3 pages
        // gives 1, and -1 gives ((-1)+3)%3 = 2.
        int selected = ((currentIndex % bannerSize) + bannerSize) % bannerSize;
        for (int i = 0; i < bannerSize; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        // Rounds dp to the nearest pixel: 6dp at density 2.75 is 16.5 + 0.5, which truncates to
        // 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
