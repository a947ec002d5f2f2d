/*
 * Typed holder for the views of the record fragment layout, built by inflating that layout or by
 * binding an already inflated root. bind looks up twelve children by ID in a fixed order and
 * constructs the holder only when all of them are found. The first missing ID becomes a
 * NullPointerException naming that resource. inflate always inflates without attaching, adds the
 * view to the parent itself when asked, and hands the result to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecordFragmentBinding {
    /**
     * The layout root, cast from the view passed to bind.
     */
    public final ConstraintLayout rootView;

    /**
     * Bound from ViewIds.backIv.
     */
    public final ImageView icon;

    /**
     * Bound from ViewIds.bgView.
     */
    public final View divider;

    /**
     * Bound from ViewIds.cancelTv.
     */
    public final TextView titleText;

    /**
     * Bound from ViewIds.choiceGp.
     */
    public final Group choiceGroup;

    /**
     * Bound from ViewIds.edit_input.
     */
    public final EditText inputField;

    /**
     * Bound from ViewIds.editTv.
     */
    public final TextView editText;

    public final MagicIndicator indicator;

    /**
     * Bound from ViewIds.recordGp.
     */
    public final Group recordGroup;

    /**
     * Bound from ViewIds.searchIv.
     */
    public final ImageView searchIcon;

    /**
     * Bound from ViewIds.titleTv.
     */
    public final TextView subtitle;

    /**
     * Bound from ViewIds.titleTv1.
     */
    public final TextView subtitleSecondary;

    /**
     * Bound from ViewIds.viewpager.
     */
    public final ViewPager2 pager;

    public RecordFragmentBinding(
            ConstraintLayout rootView, 
            ImageView icon, 
            View divider, 
            TextView titleText, 
            Group choiceGroup, 
            EditText inputField, 
            TextView editText, 
            MagicIndicator indicator, 
            Group recordGroup, 
            ImageView searchIcon, 
            TextView subtitle, 
            TextView subtitleSecondary, 
            ViewPager2 pager) {
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
        this.choiceGroup = choiceGroup;
        this.inputField = inputField;
        this.editText = editText;
        this.indicator = indicator;
        this.recordGroup = recordGroup;
        this.searchIcon = searchIcon;
        this.subtitle = subtitle;
        this.subtitleSecondary = subtitleSecondary;
        this.pager = pager;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static RecordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the returned view the layout root instead of the parent; when
        // attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(AppLayouts.record_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecordFragmentBinding bind(View rootView) {
        
        // viewId always holds the ID looked up last, so after a break it names the view that was
        // missing.
        int viewId = ViewIds.backIv;
        // 任一必需子视图缺失时跳出，并报告缺失的 ID
        findViews: {
            ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, viewId);
            if (icon == null) break findViews;
            
            viewId = ViewIds.bgView;
            View divider = ViewFinder.findChildViewById(rootView, viewId);
            if (divider == null) break findViews;
            
            viewId = ViewIds.cancelTv;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, viewId);
            if (titleText == null) break findViews;
            
            viewId = ViewIds.choiceGp;
            Group choiceGroup = (Group) ViewFinder.findChildViewById(rootView, viewId);
            if (choiceGroup == null) break findViews;
            
            viewId = ViewIds.edit_input;
            EditText inputField = (EditText) ViewFinder.findChildViewById(rootView, viewId);
            if (inputField == null) break findViews;
            
            viewId = ViewIds.editTv;
            TextView editText = (TextView) ViewFinder.findChildViewById(rootView, viewId);
            if (editText == null) break findViews;
            
            viewId = ViewIds.indicator;
            MagicIndicator indicator = (MagicIndicator) ViewFinder.findChildViewById(rootView, viewId);
            if (indicator == null) break findViews;
            
            viewId = ViewIds.recordGp;
            Group recordGroup = (Group) ViewFinder.findChildViewById(rootView, viewId);
            if (recordGroup == null) break findViews;
            
            viewId = ViewIds.searchIv;
            ImageView searchIcon = (ImageView) ViewFinder.findChildViewById(rootView, viewId);
            if (searchIcon == null) break findViews;
            
            viewId = ViewIds.titleTv;
            TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, viewId);
            if (subtitle == null) break findViews;
            
            viewId = ViewIds.titleTv1;
            TextView subtitleSecondary = (TextView) ViewFinder.findChildViewById(rootView, viewId);
            if (subtitleSecondary == null) break findViews;
            
            viewId = ViewIds.viewpager;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(rootView, viewId);
            if (pager == null) break findViews;
            
            // The root itself is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new RecordFragmentBinding(
                    (ConstraintLayout) rootView, icon, divider, titleText, choiceGroup, 
                    inputField, editText, indicator, recordGroup, searchIcon, 
                    subtitle, subtitleSecondary, pager);
        }

        // Reached only through a break; getResourceName turns the numeric ID into a readable name
        // for the exception message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
