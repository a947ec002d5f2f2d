/*
 * Shows a bottom dialog that lays out items as a grid across swipeable pages, with at most 8 items
 * per page and dot tabs as a page indicator. onViewCreated reads GridParams, sets the title,
 * subtitle and cancel views, and computes the item width and column count from the item count and
 * orientation. It then splits the data into pages for GridPageAdapter. Item clicks arrive through
 * onItemClick, which maps the in-page position back to the full list, notifies the listener and
 * dismisses if clickDismiss is set.
 */
package com.selbedex.sdk.ui.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.sdk.ui.dialog.base.BaseDialogFragment;
import com.selbedex.sdk.ui.dialog.base.BaseParams;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DialogHelper;
import unnamed.Drawables;
import unnamed.ViewIds;
import unnamed.Layouts;
import unnamed.OnDialogItemClickListener;
import unnamed.Styles;

/**
 * DATA is the item type; the grid's per-item adapter type is DialogHelper of DATA.
 */
public class GridDialogFragment<DATA, Adapter extends DialogHelper<DATA>> extends BaseDialogFragment<GridDialogFragment.GridParams<DATA>>
        implements DialogHelper.OnItemClickListener<DATA>, View.OnClickListener {
    public TextView titleView;
    public TextView subtitleView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public TextView cancelView;

    /**
     * Each adapter entry is one page, a list of up to 8 items.
     */
    public GridPageAdapter pageAdapter;
    public OnDialogItemClickListener<DATA> itemListener;
    /**
     * itemWidth, spacing and columnCount are recomputed in onViewCreated from screen size,
     * orientation and item count.
     */
    public int itemWidth;
    public int spacing;
    /**
     * Default of 4 columns, lowered to 1, 2 or 3 when the data has that many items.
     */
    public int columnCount = 4;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.ui_dialog_grid, container, false);
        viewPager = view.findViewById(ViewIds.viewpager);
        tabLayout = view.findViewById(ViewIds.tab_layout);
        titleView = view.findViewById(ViewIds.tv_title);
        subtitleView = view.findViewById(ViewIds.tv_subtitle);
        cancelView = view.findViewById(ViewIds.tv_cancel);
        // In landscape, tapping the empty area closes the dialog, allowing state loss so it also
        // works after state has been saved.
        if (isLandscape())
            view.findViewById(ViewIds.empty_view).setOnClickListener(v -> GridDialogFragment.this.dismissAllowingStateLoss());
        pageAdapter = new GridPageAdapter();
        viewPager.setAdapter(pageAdapter);
        // The mediator creates one tab per pager page, each a 7dp dot drawn with the selector
        // drawable; attach keeps tab selection and pager position in sync.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            View view1 = new View(getContext());
            view1.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(getContext(), 7), dpToPx(getContext(), 7)));
            view1.setBackgroundResource(Drawables.ui_indicator_selector);
            tab.setCustomView(view1);
        }).attach();
        return view;
    }

    @Override
    public int getAnimationStyle() {
        return Styles.ui_dialog_anim_bottom;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width with content height, anchored at the bottom by getGravity.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onItemClick(View itemView, int position, DATA data) {
        if (itemListener != null) {
            // with several pages the position is within the page, so map it back to the full list
            if (params != null && params.data != null && params.data.size() > 8) {
                // indexOf uses equals, so equal items map to their first occurrence; for example,
                // with 10 items, the second page's item at in-page position 1 becomes index 9.
                int index = params.data.indexOf(data);
                if (index >= 0 && index < params.data.size()) {
                    position = index;
                }
            }
            // With 8 items or fewer, the position is passed on unchanged.
            itemListener.onItemClick(this, position, data);
        }
        // Dismisses after any item click when clickDismiss is set, even if no listener is
        // registered.
        if (params != null && params.clickDismiss) {
            dismiss();
        }
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached here because cancelView only exists after createContentView has run.
        cancelView.setOnClickListener(this);
        if (params != null) {
            // 可选标题
            if (titleView != null) {
                if (!isStringEmpty(params.title)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(params.title);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
            // 可选副标题
            if (subtitleView != null) {
                if (!isStringEmpty(params.subTitle)) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(params.subTitle);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
            }
            if (params.showCancel) {
                cancelView.setVisibility(View.VISIBLE);
                // An empty cancelText keeps the layout's label.
                if (!isStringEmpty(params.cancelText)) {
                    cancelView.setText(params.cancelText);
                }
            } else {
                cancelView.setVisibility(View.GONE);
            }

            // 适配
            itemWidth = DensityUtils.getScreenWidth(getContext()) / 4;
            // The portrait width is a quarter of the screen, e.g. 1080px gives 270px; landscape
            // uses a quarter of 380dp instead.
            if (isLandscape()) {
                itemWidth = dpToPx(getContext(), 380) / 4;
            }
            // Fixed 27dp spacing regardless of orientation.
            spacing = dpToPx(getContext(), 27);

            if (params.data != null) {
                // One item gives itemWidth -1, the value of MATCH_PARENT. Two items each take half
                // the screen, and three use a fixed 121dp. Four or more keep 4 columns.
                if (params.data.size() == 1) {
                    columnCount = 1;
                    itemWidth = -1;
                } else if (params.data.size() == 2) {
                    columnCount = 2;
                    itemWidth = DensityUtils.getScreenWidth(getContext()) / columnCount;
                } else if (params.data.size() == 3) {
                    columnCount = 3;
                    itemWidth = dpToPx(getContext(), 121);
                }
            }
            // Example: 19 items give pagesNeeded (19+7)/8 = 3, with pages covering indexes 0–7,
            // 8–15 and 16–18.
            if (params.data != null && params.data.size() > 8) {
                int pageSize = 8; // Number of items per page
                int totalItems = params.data.size(); // Total items in the grid
                List<List<DATA>> pages = new ArrayList<>(); // Initialize the list for pages

                // Calculate the number of pages needed (data should not be empty at this point)
                int pagesNeeded = (totalItems + pageSize - 1) / pageSize;

                for (int i = 0; i < pagesNeeded; i++) {
                    int start = i * pageSize; // Starting index for the current page
                    int end = Math.min((i + 1) * pageSize, totalItems); // Ending index for the current page
                    // subList returns a view backed by params.data, so structural changes to that
                    // list afterwards invalidate the pages.
                    List<DATA> page = params.data.subList(start, end); // Get the sublist for the current page
                    pages.add(page); // Add the page to the list
                }

                pageAdapter.setData(pages);
                // The dot indicator is shown only when there is more than one page.
                tabLayout.setVisibility(View.VISIBLE);
            } else if (params.data != null) {
                // Four or fewer items fit in one row of 4 columns, so the pager height is fixed at
                // 78dp.
                if (params.data.size() <= 4 && viewPager.getLayoutParams() != null) {
                    viewPager.getLayoutParams().height = dpToPx(getContext(), 78);
                    viewPager.requestLayout();
                }
                List<List<DATA>> pages = new ArrayList<>();
                // The whole list becomes a single page, so no indicator is needed.
                pages.add(params.data);
                pageAdapter.setData(pages);
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * title, subTitle and cancelText are optional; an empty value hides the title views or keeps
     * the default cancel label.
     */
    public static class GridParams<DATA> extends BaseParams {
        public boolean showCancel = false;
        public ArrayList<DATA> data;
        public String title;
        public String subTitle;
        public String cancelText;
    }

    /**
     * Binds one page per pager position, using the ui_grid_pager_item layout that holds a
     * RecyclerView.
     */
    public class GridPageAdapter extends DialogHelper<List<DATA>> {
        @Override
        public int getLayoutId() {
            return Layouts.ui_grid_pager_item;
        }

        @Override
        public void onBindViewHolder(@NonNull ListItemHolder holder, int position, List<DATA> data) {
            // Looks up the page's grid RecyclerView; its items are replaced with this page's list
            // only when it already has an adapter.
            RecyclerView recyclerView = (RecyclerView) holder.getView(ViewIds.grid);
            DialogHelper<DATA> adapter;
            if (recyclerView.getAdapter() == null) {
                if (data != null) {
                    data.size();
                }
                adapter = null;
            } else {
                adapter = (DialogHelper<DATA>) recyclerView.getAdapter();
            }
            if (adapter != null) {
                adapter.setData(data);
            }
        }
    }
}
