/*
 * Holds a list of strings for a wheel, reports its size as the count, and returns an empty string
 * for a null list or an index past the end.
 */
package com.lljjcoder.date;

import android.content.Context;

import java.util.List;

import unnamed.WheelAdapterBase;

public class TextWheelAdapter extends WheelAdapterBase {

    public List<String> items;

    @Override
    public CharSequence getItemText(int index) {
        if (items == null) {
            return "";
        }
        if (index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public TextWheelAdapter(Context context) {
        super(context);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
