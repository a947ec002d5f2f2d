/*
 * Shows home-page block items as a row of banner images in a RecyclerView. Each row loads the
 * item's icon URL into its image with Glide, and a tap passes that item to the one registered
 * OnItemClickListener. With two or more items the adapter reports Integer.MAX_VALUE rows and folds
 * each position back into the list by modulo, so scrolling runs past the last item and starts
 * over. setItems swaps in a new list and redraws every row.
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

public class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.BannerViewHolder> {
    public OnItemClickListener listener;
    public List<HttpHomePageBean.BlockItemListBean> items;
    public final Context context;

    public BannerAdapter2(Context context, List<HttpHomePageBean.BlockItemListBean> items) {
        this.items = items;
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<HttpHomePageBean.BlockItemListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(LayoutIds2.item_home_banner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // A null list hides the row and binds nothing to it.
        if (this.items == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Maps the virtual position onto the real list: with 3 items, position 7 gives index 7 % 3
        // = 1, the second item.
        int index = position % items.size();
        HttpHomePageBean.BlockItemListBean item = items.get(index);
        Glide.with(context)
                .load(item.getIconUrl())
                .into(holder.imageView);
        
        // 设置点击事件
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still gets clicks; with none set, a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(items.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty or single-item list reports its real size, so one banner is never repeated;
        // larger lists report Integer.MAX_VALUE so the modulo mapping looks endless.
        return items.size() <= 1 ? items.size() : Integer.MAX_VALUE;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HttpHomePageBean.BlockItemListBean item);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.iv_bg);
        }
    }
}
