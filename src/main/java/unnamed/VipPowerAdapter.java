/*
 * Shows a list of ProductsListBean.RightList entries in a RecyclerView, one inflated
 * item_vip_power row per entry. Each holder looks up its three views once, and binding a position
 * sets the description text and loads the head image and the optional tail image with Glide.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pro.bravarel.bazi.bean.ProductsListBean;

public class VipPowerAdapter extends RecyclerView.Adapter<VipPowerAdapter.VipPowerViewHolder> {
    public final Context context;
    /**
     * Backing list read by index at bind time, so its size must match what getItemCount last
     * reported.
     */
    public final List<ProductsListBean.RightList> items;

    public VipPowerAdapter(Context context, List<ProductsListBean.RightList> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public VipPowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.item_vip_power, parent, false);
        return new VipPowerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VipPowerViewHolder holder, int position) {
        ProductsListBean.RightList item = items.get(position);
        holder.desc.setText(item.getDesc());
        com.bumptech.glide.Glide.with(context)
                .load(item.getHeadUrl())
                .into(holder.icon);
        // Holders are reused, so tag visibility is set on both branches; a null or empty tail URL
        // hides the tag but keeps its space in the layout.
        if (TextUtils.isEmpty(item.getTailUrl())) {
            holder.tag.setVisibility(View.INVISIBLE);
        } else {
            holder.tag.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context)
                    .load(item.getTailUrl())
                    .into(holder.tag);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class VipPowerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView desc;
        public ImageView tag;

        public VipPowerViewHolder(View view) {
            super(view);
            icon = view.findViewById(ViewIds.iv_icon);
            desc = view.findViewById(ViewIds.tv_desc);
            tag = view.findViewById(ViewIds.iv_tag);
        }
    }
}
