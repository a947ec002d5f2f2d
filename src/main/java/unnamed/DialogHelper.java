/*
 * Adapts a list of items to RecyclerView rows. Subclasses give one layout id and bind each row
 * from its item; this class inflates the rows, counts the items and wires each row's tap to the
 * listener. setData replaces the list and redraws every row. The tap handler reads the holder's
 * position at tap time, so a row that moved since it was bound still reports the item it shows
 * now.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the rows of the SDK's list and grid dialogs: one layout per row, bound from one data
 * item, with a tap reported as (row view, position, item).
 */
public abstract class DialogHelper<DATA> extends RecyclerView.Adapter<DialogHelper.ListItemHolder> {
    /**
     * Never null after setData, which swaps null for an empty list; the list passed in is kept as
     * the same object.
     */
    public List<DATA> data = new ArrayList<>();
    public ItemClickListener<DATA> itemClickListener;

    public interface ItemClickListener<DATA> {
        void onItemClick(View itemView, int position, DATA data);
    }

    public interface OnItemClickListener<DATA> extends ItemClickListener<DATA> {
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ListItemHolder holder, int position, DATA data);

    /**
     * A short message to the user.
     */
    public static void showMessage(Context context, String message) {
        // A null context shows nothing instead of failing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void setData(List<DATA> list) {
        data = list == null ? new ArrayList<>() : list;
        // Redraws every row, since no finer change is known here.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<DATA> listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to itself.
        return new ListItemHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        DATA item = data.get(position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound; a tap is
            // dropped when it is NO_POSITION, for example on a row already removed.
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, pos, data.get(pos));
            }
        });
        // The click listener is set before the subclass binds, so a subclass may replace it.
        onBindViewHolder(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ListItemHolder extends BaseViewHolder {
        public ListItemHolder(@NonNull View itemView) {
            super(itemView, itemView.getContext());
        }

        public View getView(int id) {
            return findView(id);
        }
    }
}
