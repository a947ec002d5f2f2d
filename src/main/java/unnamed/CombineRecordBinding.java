/*
 * Holds typed references to the views of the combine_record_activity layout, so callers skip id
 * lookups. inflate builds the layout and passes its root to bind. bind finds four required
 * children by id and either returns a binding or throws, naming the first one that is missing.
 * backButton is a second field pointing at the same ImageView as backImage.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The type Combine record binding.
 *
 */
public final class CombineRecordBinding {
    /**
     * The Root view.
     */
    public final ConstraintLayout rootView;
    /**
     * The Back image.
     */
    public final ImageView backImage;
    /**
     * The Record list.
     */
    public final SwipeRecyclerView recordList;
    /**
     * The Title layout.
     */
    public final RelativeLayout titleLayout;
    /**
     * The Title text.
     */
    public final TextView titleText;
    /**
     * The name CombineRecordActivity reads for backImage.
     */
    public final ImageView backButton;

    public CombineRecordBinding(ConstraintLayout rootView, ImageView backImage,
                                SwipeRecyclerView recordList,
                                RelativeLayout titleLayout,
                                TextView titleText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.recordList = recordList;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        // Same object as backImage, so either name reaches one view.
        this.backButton = backImage;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate combine record binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent   the attach to parent
     * @return the combine record binding
     */
    public static CombineRecordBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand, because inflating with true would
        // return parent instead of the layout's own root. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.combine_record_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind combine record binding.
     *
     * @param rootView the root view
     * @return the combine record binding
     */
    public static CombineRecordBinding bind(View rootView) {
        int id;
        // A failed lookup leaves id set to that resource and breaks out of this block. The return
        // inside runs only when all four views are found, so the code after the block runs only
        // for a missing view. Checks go backIv, recordRv, titleLayout, titleTv, so only the first
        // missing one is reported.
        missingId:
        {
            id = R.id.backIv;
            ImageView backImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.recordRv;
            SwipeRecyclerView recordList = (SwipeRecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return new CombineRecordBinding((ConstraintLayout) rootView, backImage, recordList,
                    titleLayout, titleText);
        }
        // getResourceName gives the package:type/entry form of the id, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
