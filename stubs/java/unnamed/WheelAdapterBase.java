// Stand-in for the lljjcoder city picker (not served here): base of the text adapters of a WheelView.
// Item views come from the item layout (setItemLayoutId) with the text in setItemTextId's TextView,
// or are plain TextViews when no layout is set.
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelAdapterBase implements ViewDataAdapter {
    public final Context context;
    private int itemLayoutId;
    private int itemTextId;
    private final List<DataSetObserver> observers = new ArrayList<>();

    public WheelAdapterBase(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setItemTextId(int itemTextId) {
        this.itemTextId = itemTextId;
    }

    @Override
    public int getCount() {
        return getItemsCount();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null && itemLayoutId != 0) {
            view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        } else if (view == null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.DKGRAY);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setMaxLines(1);
            view = text;
        }
        View text = itemTextId != 0 ? view.findViewById(itemTextId) : view;
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
        }
        return view;
    }

    /** The view of a row past either end of a non-cyclic wheel. */
    @Override
    public View getDropDownView(View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
