/*
 * Declares the adapter calls a view needs: an item count, a view per position, a drop-down view,
 * and observer registration for data changes.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface ViewDataAdapter {
    View getView(int position, View convertView, ViewGroup parent);

    View getDropDownView(View convertView, ViewGroup parent);

    int getCount();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
