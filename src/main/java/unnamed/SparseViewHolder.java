/*
 * A RecyclerView holder that also carries a per-holder map from int keys to child Views.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SparseViewHolder extends RecyclerView.ViewHolder {
   /**
    * SparseArray stores int keys without boxing them and starts empty for each holder.
    */
   public SparseArray<View> views = new SparseArray<>();

   public SparseViewHolder(View view) {
      super(view);
   }
}
