/*
 * Holds typed references to the views of the home note layout. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * title child with ToolbarBinding, and calls the constructor with the results. If any lookup
 * returns null, bind throws a NullPointerException naming that id's resource, so a layout edit
 * that drops or renames one of these views fails at bind time rather than later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

public final class FragmentHomeNoteBinding {
    public final ImageView imageViewNext;
    public final ImageView imageViewPrev;
    public final ImageView imageViewThird;
    public final LinearLayoutCompat addButton;
    public final CalendarView calendarView;
    public final RecyclerView recordList;
    public final TextView addMenstruationText;
    public final TextView addRecordText;
    public final TextView addTimeText;
    public final ConstraintLayout addTimeBackground;
    public final ConstraintLayout root;
    public final TextView currentMonthText;
    public final ToolbarBinding titleBinding;
    public final View topBackgroundView;

    /**
     * Arguments are positional and several share a type, so swapping two ImageView or TextView
     * arguments still compiles but fills the wrong field. bind passes them in this order, so
     * imageViewThird, imageViewNext and imageViewPrev come from imageView3, iv_next_mon and
     * iv_pre_mon.
     */
    public FragmentHomeNoteBinding(ConstraintLayout constraintLayout, CalendarView calendarView2, ToolbarBinding toolbarBinding, ImageView imageView, ImageView imageView2, ImageView imageView3, RecyclerView recyclerView, LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, TextView textView4, View view) {
        this.root = constraintLayout;
        this.calendarView = calendarView2;
        this.titleBinding = toolbarBinding;
        this.imageViewThird = imageView;
        this.imageViewNext = imageView2;
        this.imageViewPrev = imageView3;
        this.recordList = recyclerView;
        this.addButton = linearLayoutCompat;
        this.addMenstruationText = textView;
        this.addRecordText = textView2;
        this.addTimeText = textView3;
        this.addTimeBackground = constraintLayout2;
        this.currentMonthText = textView4;
        this.topBackgroundView = view;
    }

    /**
     * The root is the view given to bind, cast to ConstraintLayout, so the layout's top element
     * must be one.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with attachToParent false and then adds the view itself only when z is true.
     * viewGroup still supplies layout parameters when it is given.
     */
    public static FragmentHomeNoteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_home_note, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i always holds the id of the lookup in progress, so when a check fails the throw below names
     * exactly that view, and later ids are never searched.
     */
    public static FragmentHomeNoteBinding bind(View view) {
        View child;
        int i = ViewIds.calendarView;
        CalendarView calendarView2 = (CalendarView) ViewFinder.findChildViewById(view, i);
        // child is reused, first for the title view and later for the top background. The title is
        // bound through ToolbarBinding before the remaining lookups continue.
        if (calendarView2 != null && (child = ViewFinder.findChildViewById(view, (i = ViewIds.common_title))) != null) {
            ToolbarBinding bind = ToolbarBinding.bind(child);
            i = ViewIds.imageView3;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
            if (imageView != null) {
                i = ViewIds.iv_next_mon;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = ViewIds.iv_pre_mon;
                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = ViewIds.rv_record_list;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = ViewIds.tv_add;
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findChildViewById(view, i);
                            if (linearLayoutCompat != null) {
                                i = ViewIds.tv_add_menstruation;
                                TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                                if (textView != null) {
                                    i = ViewIds.tv_add_record;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = ViewIds.tv_add_time;
                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            i = ViewIds.tv_add_time_bg;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                                            if (constraintLayout != null) {
                                                i = ViewIds.tv_current_yymm;
                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(view, i);
                                                // The last two checks share one condition, and the
                                                // assignment inside it updates i before v_bg_top is
                                                // searched.
                                                if (textView4 != null && (child = ViewFinder.findChildViewById(view, (i = ViewIds.v_bg_top))) != null) {
                                                    return new FragmentHomeNoteBinding((ConstraintLayout) view, calendarView2, bind, imageView, imageView2, imageView3, recyclerView, linearLayoutCompat, textView, textView2, textView3, constraintLayout, textView4, child);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
