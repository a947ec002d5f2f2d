/*
 * Holds one RecyclerView row and finds its child views by id, caching each lookup in a SparseArray
 * so later setters skip findViewById. Every setter returns this so calls can be chained, and
 * setImageResource loads URLs through Glide with the context given at construction.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Row holder of BaseAdapter with chainable setters for the row's child views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public BaseViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public View findView(int id) {
        // An id that is not in the row gives null. That null is stored but not treated as cached,
        // so findViewById runs again on the next call and the setter throws NullPointerException.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    /**
     * VISIBLE when visible, otherwise GONE.
     */
    public BaseViewHolder setVisible(int id, boolean visible) {
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The view is GONE unless shown is true.
     */
    public BaseViewHolder setGone(int id, boolean shown) {
        // shown is passed straight through, so true makes the view VISIBLE and false makes it
        // GONE.
        return setVisible(id, shown);
    }

    public BaseViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    /**
     * Loads the image at url (or clears it for an empty one).
     */
    public BaseViewHolder setImageResource(int id, String url) {
        ImageView imageView = (ImageView) findView(id);
        // A null or empty url clears the image, so a recycled row does not keep its previous
        // picture.
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
        return this;
    }

    public BaseViewHolder setImageRes(int id, String url) {
        return setImageResource(id, url);
    }
}
