package unnamed;

import androidx.annotation.NonNull;

/**
 * Row adapter of a list dialog whose subclass binds one item into its row.
 */
public abstract class BaseListBinder<DATA> extends DialogHelper<DATA> {

    public abstract void bind(ListItemHolder holder, int position, DATA data);

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position, DATA data) {
        bind(holder, position, data);
    }
}
