/*
 * Builds each product card in code as a padded, centred TextView and restyles it on every bind, so
 * its background, border and text colour follow the selection. The selection starts at -1 and is
 * set only by a tap; until then selectedPosition falls back to the first product flagged choose. A
 * tap stores the new position, redraws the whole list so the old card loses its highlight, and
 * then reports the position to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pro.bravarel.bazi.bean.ProductsListBean;

/**
 * Row of product cards on the VIP screens, each showing the product title. The tapped card is
 * marked selected (until then the first product flagged choose) and its position reported. The
 * caller's list is shown as is; the caller sets the card width.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<ProductsListBean.ProductList> products;
    private OnItemClickListener listener;
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means nothing has been tapped yet, so selectedPosition goes by the products' choose
     * flags.
     */
    private int selected = -1;

    public ProductAdapter(Context context, List<ProductsListBean.ProductList> products) {
        this.context = context;
        this.products = products;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItemWidth(int width) {
        itemWidth = width;
    }

    /**
     * Width of each card, as setItemWidth.
     */
    public void setItemSpacing(int width) {
        // This sets the card width, not the gap between cards.
        setItemWidth(width);
    }

    /**
     * A tapped position counts only while it still lies inside the list. For example, with three
     * products, selected -1 and only index 2 flagged choose, this returns 2; after a tap on index
     * 0 it returns 0; with no tap and no flag it returns -1, so no card is highlighted.
     */
    private int selectedPosition() {
        if (selected >= 0 && selected < products.size()) {
            return selected;
        }
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isChoose()) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is made in code, not from a layout. Its vertical padding is twice the
        // horizontal one.
        TextView card = new TextView(context);
        int pad = DensityUtils.dpToPx(context, 14f);
        card.setPadding(pad, pad * 2, pad, pad * 2);
        card.setGravity(Gravity.CENTER);
        card.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new ProductHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        ProductsListBean.ProductList product = products.get(position);
        // The layout params are set on every bind, so a width set after the cards were created
        // applies the next time they are bound.
        holder.card.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.card.setText(product.getTitle());
        // selectedPosition walks the list on each bind, so the fallback to the choose flag is
        // checked card by card.
        boolean isSelected = position == selectedPosition();
        holder.card.setSelected(isSelected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dpToPx(context, 10f));
        background.setColor(isSelected ? 0xFFFFF4E2 : Color.WHITE);
        background.setStroke(DensityUtils.dpToPx(context, isSelected ? 2f : 1f), isSelected ? 0xFFF7D3A1 : 0xFFE0E0E0);
        holder.card.setBackground(background);
        holder.card.setTextColor(isSelected ? 0xFF8B5A1A : 0xFF333333);
        holder.card.setOnClickListener(v -> {
            // The holder's current position is read when the tap happens, not the position
            // captured at bind time, which may have changed; NO_POSITION means the row is being
            // removed, so the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selected = pos;
            // A full refresh is needed because two cards change at once: the one losing the
            // highlight and the one gaining it.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        final TextView card;

        ProductHolder(@NonNull TextView itemView) {
            super(itemView);
            card = itemView;
        }
    }
}
