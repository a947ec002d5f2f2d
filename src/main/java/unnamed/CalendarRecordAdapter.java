/*
 * Shows calendar records in a RecyclerView, each row parsing its JSON content through the shared
 * Gson to show a time and a horizontal strip of tags. Taps go to ItemActionListener with action
 * code 1 for the row and 2 for its menu icon. The items list backs both getItemCount and binding,
 * so each method that edits it also sends the matching notify call to keep the view in step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pro.bravarel.bazi.bean.CalendarListDtd;
import pro.bravarel.bazi.bean.CalendarRecordContentBean;

/**
 * Adapter for calendar records. updateRecord and removeRecord find rows by record id; removeAt and
 * addRecord work by list position.
 */
public class CalendarRecordAdapter extends RecyclerView.Adapter<CalendarRecordAdapter.RecordViewHolder> {
    /**
     * Public and mutable; editing it directly without a notify call leaves the displayed rows out
     * of step with the data.
     */
    public final List<CalendarListDtd> items = new ArrayList<>();
    /**
     * May be null; both click handlers check it before calling.
     */
    public ItemActionListener listener;

    /**
     * position must be in 0..size-1, or List.remove throws IndexOutOfBoundsException before any
     * notify is sent.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void addRecord(CalendarListDtd recordDtd) {
        items.add(recordDtd);
        // The new record is appended, so after the add its index is size - 1.
        notifyItemInserted(items.size() - 1);
    }

    public void removeRecord(CalendarListDtd recordDtd) {
        int index = -1;
        // Linear scan by record id; the first match wins, and when no row matches, nothing is
        // removed or notified.
        for (int i = 0; i < items.size(); i++) {
            if (recordDtd.getRecordId() == items.get(i).getRecordId()) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            removeAt(index);
        }
    }

    public void updateRecord(CalendarListDtd recordDtd) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (recordDtd.getRecordId() == items.get(i).getRecordId()) {
                index = i;
                break;
            }
        }
        // Replaces the whole row object and rebinds only that position; an unknown id is ignored.
        if (index >= 0) {
            items.set(index, recordDtd);
            notifyItemChanged(index);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecords(List<CalendarListDtd> records) {
        // The given list is copied into items, so later changes to the caller's list do not reach
        // the adapter.
        items.clear();
        items.addAll(records);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        CalendarListDtd dtd = items.get(position);
        // Content is parsed again on every bind; nothing is cached between binds.
        CalendarRecordContentBean record = GsonProvider.getGson().fromJson(dtd.getContent(),
                CalendarRecordContentBean.class);
        holder.timeView.setText(CalendarRecordContentBean.getTime(record));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured at bind time,
                // because rows can shift after binding. NO_POSITION means the holder no longer
                // maps to an item.
                int position = holder.getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemAction(position, 1, items.get(position));
                }
            }
        });
        holder.menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemAction(position, 2, items.get(position));
                }
            }
        });
        List<String> tagList = CalendarRecordContentBean.getOutTag(record);
        // The strip is hidden when there are no tags, but setTags still runs below so a recycled
        // holder drops the tags of its previous row.
        if (tagList.isEmpty()) {
            holder.tagList.setVisibility(View.GONE);
        } else {
            holder.tagList.setVisibility(View.VISIBLE);
        }
        holder.tagAdapter.setTags(tagList);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public ImageView menuView;
        public RecyclerView tagList;
        public TagAdapter tagAdapter;

        public RecordViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(AppLayouts.item_record, parent, false));
            timeView = (TextView) itemView.findViewById(ViewIds.tv_time_record);
            menuView = (ImageView) itemView.findViewById(ViewIds.iv_menu);

            // Init tag list
            tagList = (RecyclerView) itemView.findViewById(ViewIds.rv_tag);
            tagList.setLayoutManager(new LinearLayoutManager(parent.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            // The gap is converted once per holder from 12dp to pixels and reused by the
            // decoration.
            int tagSpacing = DensityUtils.dpToPx(parent.getContext(), 12.0F);
            // Every tag, including the last, gets only a right-side gap; the other three sides are
            // zeroed after the default offsets.
            tagList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = 0;
                    outRect.right = tagSpacing;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            });
            tagAdapter = new TagAdapter();
            tagList.setAdapter(tagAdapter);
            // Keeps the inner strip out of nested scrolling with the outer list.
            tagList.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holds the tag strings for one row; setTags copies the list and redraws the whole strip.
     */
    public static class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
        public final List<String> tags = new ArrayList<>();

        public static class TagViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public TagViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(ViewIds.tv_tag);
            }
        }

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(AppLayouts.item_record_tag,
                    parent, false);
            return new TagViewHolder(itemView);
        }


        @SuppressLint("NotifyDataSetChanged")
        public void setTags(List<String> tags) {
            this.tags.clear();
            this.tags.addAll(tags);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            holder.textView.setText(tags.get(position));
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }
}
