/*
 * Shows timer records in a RecyclerView, one TextView per row, built in code with padding, size
 * and colour. Click and long-click listeners are read at click time rather than at bind time, so a
 * listener set later also applies to rows already on screen. normalize() is static and needs no
 * adapter instance.
 */
package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pro.bravarel.bazi.bean.TimeRecordItemBean;

/**
 * List of saved timer records, one text row each (a footer row shows its own styled text); it
 * shows the caller's list itself, so the caller changes the list and notifies. normalize() tidies
 * a record's text before it is parsed as a date.
 */
public class DateStringNormalizer extends RecyclerView.Adapter<DateStringNormalizer.RecordHolder> {
    private final List<TimeRecordItemBean> records;
    private IndexListener indexListener;
    private OnItemLongClickListener longClickListener;

    public DateStringNormalizer(List<TimeRecordItemBean> records) {
        this.records = records;
    }

    /**
     * Trims, turns full-width digits, colons, dashes and spaces into ASCII, and collapses runs of
     * white space into one space; null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // A space is dropped when it would lead the text or follow another space, so runs collapse
        // to one, and the final trim removes a single trailing space. Example: an ideographic
        // space, then full-width 1, 2, colon, 3, 0, then two spaces, gives "12:30". The leading
        // space is skipped because the builder is still empty, and the trailing one is trimmed.
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\uFF10' && c <= '\uFF19') {
                // Full-width digits are in the same order as ASCII ones, so the offset from U+FF10
                // gives the digit; for example U+FF15 becomes '5'.
                c = (char) ('0' + (c - '\uFF10'));
            } else if (c == '\uFF1A') {
                c = ':';
            } else if (c == '\uFF0D') {
                c = '-';
            } else if (c == '\u3000' || Character.isWhitespace(c)) {
                c = ' ';
            }
            if (c == ' ' && (sb.length() == 0 || sb.charAt(sb.length() - 1) == ' ')) {
                continue;
            }
            sb.append(c);
        }
        return sb.toString().trim();
    }

    public void setIndexListener(IndexListener listener) {
        indexListener = listener;
    }

    /**
     * Another name for setIndexListener: a single click reports the row's index.
     */
    public void setOnItemClickListener(IndexListener listener) {
        setIndexListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = DensityUtils.dpToPx(parent.getContext(), 12f);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Context.getColor(int) needs API 23 or later.
        text.setTextColor(parent.getContext().getColor(ColorRes.color_3d3d3d));
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecordHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        TimeRecordItemBean item = records.get(position);
        // A footer row shows its own text only when that text is set; otherwise it falls back to
        // content like any other row. A missing buffer type is treated as NORMAL.
        if (item.footerLocal && item.textFooterLocal != null) {
            holder.text.setText(item.textFooterLocal, item.bufferTypeFooterLocal == null
                    ? TextView.BufferType.NORMAL : item.bufferTypeFooterLocal);
        } else {
            holder.text.setText(item.content);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, because rows can move after binding.
            // NO_POSITION means the row is being removed, so the click is ignored.
            int pos = holder.getAdapterPosition();
            if (indexListener != null && pos != RecyclerView.NO_POSITION) {
                indexListener.onIndexChanged(pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Returning false when nothing handles the long press leaves the event unconsumed.
            if (longClickListener == null || pos == RecyclerView.NO_POSITION) {
                return false;
            }
            longClickListener.onItemLongClick(v, pos);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RecordHolder(@NonNull TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
