/*
 * Renders group tabs whose isSelected flag drives two things: the view's selected state and its
 * text colour, which is white when selected and gray otherwise.
 */
package pro.bravarel.bazi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import pro.bravarel.bazi.base.BaseAdapter;
import pro.bravarel.bazi.bean.GroupBean;

import unnamed.BaseViewHolder;
import unnamed.LayoutIds2;
import unnamed.ViewIds;

public class GroupAdapter extends BaseAdapter<GroupBean> {

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i, GroupBean groupBean) {
        return LayoutIds2.group_item_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, GroupBean groupBean, int i) {
        // The selected flag is set on the view itself, so any state-dependent styling follows the
        // same flag as the colour below.
        holder.findView(ViewIds.groupNameTv).setSelected(groupBean.isSelected);
        ((TextView) holder.findView(ViewIds.groupNameTv)).setText(groupBean.tabName);
        ((TextView) holder.findView(ViewIds.groupNameTv))
                .setTextColor(Color.parseColor(groupBean.isSelected ? "#ffffff" : "#8F8F8F"));
    }
}
