/*
 * Holds direct references to the views of the vibrator game layout. inflate builds the tree from
 * AppLayouts.activity_vibrator_game, attaches it to parent only on request, and passes the root to
 * bind. bind looks up nine children by id through ViewFinder and fails with a NullPointerException
 * naming the first one absent. The root must be a ConstraintLayout, since bind casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

public final class VibratorGameBinding {
    public final View barBg;
    public final TextView barTv;
    public final SeekBar barUnlock;
    /**
     * A ConstraintLayout Group, resolved by id like any other child view.
     */
    public final Group gpUnlock;
    public final ImageView ivSwitch;
    public final ImageView menuBack;
    public final TextView menuTitle;
    public final RecyclerView rvChooseList;
    /**
     * Returned by getRoot; it is the rootView passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final View topSpace;

    public VibratorGameBinding(ConstraintLayout rootView, View barBg, TextView barTv, SeekBar barUnlock, Group gpUnlock, ImageView ivSwitch, ImageView menuBack, TextView menuTitle, RecyclerView rvChooseList, View topSpace) {
        this.rootView = rootView;
        this.barBg = barBg;
        this.barTv = barTv;
        this.barUnlock = barUnlock;
        this.gpUnlock = gpUnlock;
        this.ivSwitch = ivSwitch;
        this.menuBack = menuBack;
        this.menuTitle = menuTitle;
        this.rvChooseList = rvChooseList;
        this.topSpace = topSpace;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VibratorGameBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static VibratorGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so bind always receives the tree root. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(AppLayouts.activity_vibrator_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VibratorGameBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so a failure names the right view. For
        // example, if bar_bg, bar_tv and bar_unlock resolve but gp_unlock does not, the message
        // names gp_unlock.
        int id = ViewIds.bar_bg;
        View barBg = ViewFinder.findChildViewById(rootView, id);
        if (barBg != null) {
            id = ViewIds.bar_tv;
            TextView barTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (barTv != null) {
                id = ViewIds.bar_unlock;
                SeekBar barUnlock = (SeekBar) ViewFinder.findChildViewById(rootView, id);
                if (barUnlock != null) {
                    id = ViewIds.gp_unlock;
                    Group gpUnlock = (Group) ViewFinder.findChildViewById(rootView, id);
                    if (gpUnlock != null) {
                        id = ViewIds.iv_switch;
                        ImageView ivSwitch = (ImageView) ViewFinder.findChildViewById(rootView, id);
                        if (ivSwitch != null) {
                            id = ViewIds.menu_back;
                            ImageView menuBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
                            if (menuBack != null) {
                                id = ViewIds.menu_title;
                                TextView menuTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (menuTitle != null) {
                                    id = ViewIds.rv_choose_list;
                                    RecyclerView rvChooseList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                                    if (rvChooseList != null) {
                                        id = ViewIds.top_space;
                                        // Like bar_bg, kept as a plain View with no cast. The
                                        // other lookups throw ClassCastException if the layout
                                        // uses a different widget type.
                                        View topSpace = ViewFinder.findChildViewById(rootView, id);
                                        if (topSpace != null) {
                                            // Reached only after all nine lookups succeed. The
                                            // root cast throws ClassCastException if the layout
                                            // root is not a ConstraintLayout.
                                            return new VibratorGameBinding((ConstraintLayout) rootView, barBg, barTv, barUnlock, gpUnlock, ivSwitch, menuBack, menuTitle, rvChooseList, topSpace);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. The resource name of the id last assigned goes
        // into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
