/*
 * Supplies group tabs to a MagicIndicator CommonNavigator. getCount and getTitleView read the
 * group list held by reference, so the caller edits that list and calls refresh to rebuild the
 * titles. Each title shows its group's tabName, gray normally and darker when selected. A tap
 * passes the title's index to the listener, and getIndicator draws a rounded line in #B2955D.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

import pro.bravarel.bazi.bean.GroupBean;

/**
 * Group tabs of the records screen: one title per group of the live list it was given (the last
 * one the "添加" entry), and a line under the current one. A tap reports the title's index.
 */
public class GroupNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * May be null, which getCount reports as zero tabs, so getTitleView is then never asked for a
     * title.
     */
    public final List<GroupBean> groups;
    public OnItemClickListener onItemClickListener;

    public GroupNavigatorAdapter(List<GroupBean> groups) {
        this.groups = groups;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds the titles after the list changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(groups.get(index).tabName);
        titleView.setTextSize(15);
        titleView.setNormalColor(Color.parseColor("#8D8D8D"));
        titleView.setSelectedColor(Color.parseColor("#3D3D3D"));
        // The index is captured when the title is made; after the list changes, refresh must
        // rebuild the titles, or a tap reports a stale index.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(Color.parseColor("#B2955D"));
        // A 2dp radius converted to pixels: a density of 3 gives 6 pixels.
        indicator.setRoundRadius(2 * context.getResources().getDisplayMetrics().density);
        return indicator;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
