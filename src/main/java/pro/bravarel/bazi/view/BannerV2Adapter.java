/*
 * Feeds home-page block items to a RecyclerView as banner images, inflating the v2 banner row
 * layout and loading each item's icon URL into its image with Glide. Once two or more items exist,
 * rows are counted as endless, and each bound position is folded back into the list by modulo. A
 * tap on an image goes to the single OnItemClickListenerV2 set through setOnItemClickListener.
 */
package pro.bravarel.bazi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import pro.bravarel.bazi.bean.HttpHomePageBean;

import unnamed.LayoutIds2;
import unnamed.ViewIds;

public class BannerV2Adapter extends RecyclerView.Adapter<BannerV2Adapter.BannerV2ViewHolder> {
    public OnItemClickListenerV2 listener;
    public List<HttpHomePageBean.BlockItemListBean> items;
    public final Context context;

    public BannerV2Adapter(Context context, List<HttpHomePageBean.BlockItemListBean> items) {
        this.items = items;
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<HttpHomePageBean.BlockItemListBean> items) {
        // Replaces the whole list and redraws every row, because no per-item change is computed.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerV2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerV2ViewHolder(LayoutInflater.from(context).inflate(LayoutIds2.item_home_banner_item_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerV2ViewHolder holder, int position) {
        // With no list the row is hidden and left unbound.
        if (this.items == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Example: with 4 items, position 10 binds index 10 % 4 = 2, the third item.
        int index = position % items.size();
        HttpHomePageBean.BlockItemListBean item = items.get(index);

        // 使用Glide加载图片
        Glide.with(context)
                .load(item.getIconUrl())
                .into(holder.imageView);

        // 设置点击事件
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index captured at bind time picks the item handed to the listener; nothing
                // is sent while no listener is registered.
                if (listener != null) {
                    listener.onItemClick(items.get(index));
                }
            }
        });
    }

    /**
     * Lists of zero or one item report their true count and never loop; the Integer.MAX_VALUE
     * count applies only from two items up.
     */
    @Override
    public int getItemCount() {
        // 无限循环滚动
        return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
    }

    public void setOnItemClickListener(OnItemClickListenerV2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListenerV2 {
        void onItemClick(HttpHomePageBean.BlockItemListBean item);
    }

    public static class BannerV2ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerV2ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.iv_bg);

        }
    }


}
