/*
 * Holds typed references to the children of an inflated fragment_home_game layout. inflate builds
 * the view tree, optionally attaches it to a parent, and hands it to bind. bind looks up each
 * required child by id and stops at the first one that is missing. The constructor then stores
 * every view twice over for nine of them: once under its layout name and once under a short alias.
 * Both names refer to the same object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.youth.banner.Banner;

import pro.bravarel.bazi.view.PanelInfoView;

public final class WeekDayBinding {
   /**
    * In bind this is the inflated view itself, cast to ConstraintLayout; getRoot returns it.
    */
   public final ConstraintLayout rootView;

   public final LinearLayout baziLayout;

   public final Banner banner;

   public final TextView baziTestTv;

   public final TextView baziTv;

   public final ImageView dotIv;

   public final TextView gonglLiTv;

   public final ImageView hourIv;

   public final FrameLayout infoLayout;

   public final FrameLayout lockLayout;

   public final ImageView lockPanel;

   public final ImageView miniIv;

   public final TextView nonglLiTv;

   public final PanelInfoView panelInfoView;

   /**
    * space and topSpace are plain Views, so bind checks only that they exist and casts nothing.
    */
   public final View space;

   public final ImageView startIv;

   public final LinearLayout startMergeLayout;

   public final TextView startMergeTv;

   public final View topSpace;

   /**
    * The names HomeGameFragment reads: root opens the combine screen, logo the chart of the present
    * moment, bord reveals the chart form (plate); arr, lunar and solar show today's pillars and
    * dates, min and hour are the clock's minute and hour hands.
    */
   public final LinearLayout root;
   public final LinearLayout logo;
   public final FrameLayout bord;
   public final PanelInfoView plate;
   public final TextView arr;
   public final TextView lunar;
   public final TextView solar;
   public final ImageView min;
   public final ImageView hour;

   /**
    * The constructor does no null checks of its own; bind passes it only views that were all
    * found.
    */
   public WeekDayBinding(ConstraintLayout rootView, LinearLayout baziLayout, Banner banner, TextView baziTestTv, TextView baziTv, ImageView dotIv, TextView gonglLiTv, ImageView hourIv, FrameLayout infoLayout, FrameLayout lockLayout, ImageView lockPanel, ImageView miniIv, TextView nonglLiTv, PanelInfoView panelInfoView, View space, ImageView startIv, LinearLayout startMergeLayout, TextView startMergeTv, View topSpace) {
      this.rootView = rootView;
      this.baziLayout = baziLayout;
      this.banner = banner;
      this.baziTestTv = baziTestTv;
      this.baziTv = baziTv;
      this.dotIv = dotIv;
      this.gonglLiTv = gonglLiTv;
      this.hourIv = hourIv;
      this.infoLayout = infoLayout;
      this.lockLayout = lockLayout;
      this.lockPanel = lockPanel;
      this.miniIv = miniIv;
      this.nonglLiTv = nonglLiTv;
      this.panelInfoView = panelInfoView;
      this.space = space;
      this.startIv = startIv;
      this.startMergeLayout = startMergeLayout;
      this.startMergeTv = startMergeTv;
      this.topSpace = topSpace;
      // Each alias is the same instance as the looked-up view, not a copy, so the two names are
      // interchangeable. For example, bord is lockLayout and not infoLayout, and plate is
      // panelInfoView.
      this.root = startMergeLayout;
      this.logo = baziLayout;
      this.bord = lockLayout;
      this.plate = panelInfoView;
      this.arr = baziTv;
      this.lunar = nonglLiTv;
      this.solar = gonglLiTv;
      this.min = miniIv;
      this.hour = hourIv;
   }

   /**
    * Every required child must exist, and each cast throws ClassCastException if a view with that
    * id has a different type. The root view must be a ConstraintLayout.
    */
   public static WeekDayBinding bind(View view) {
      // id is assigned before each lookup, so when a lookup returns null, id still names that
      // view. If banner is missing, for example, the chain stops there and the error names
      // ViewIds.banner.
      int id = ViewIds.baiziLayout;
      LinearLayout baziLayout = (LinearLayout)ViewFinder.findChildViewById(view, id);
      if (baziLayout != null) {
         id = ViewIds.banner;
         Banner banner = (Banner)ViewFinder.findChildViewById(view, id);
         if (banner != null) {
            id = ViewIds.baziTestTv;
            TextView baziTestTv = (TextView)ViewFinder.findChildViewById(view, id);
            if (baziTestTv != null) {
               id = ViewIds.baziTv;
               TextView baziTv = (TextView)ViewFinder.findChildViewById(view, id);
               if (baziTv != null) {
                  id = ViewIds.dotIv;
                  ImageView dotIv = (ImageView)ViewFinder.findChildViewById(view, id);
                  if (dotIv != null) {
                     id = ViewIds.gonglLiTv;
                     TextView gonglLiTv = (TextView)ViewFinder.findChildViewById(view, id);
                     if (gonglLiTv != null) {
                        id = ViewIds.hourIv;
                        ImageView hourIv = (ImageView)ViewFinder.findChildViewById(view, id);
                        if (hourIv != null) {
                           id = ViewIds.infoLayout;
                           FrameLayout infoLayout = (FrameLayout)ViewFinder.findChildViewById(view, id);
                           if (infoLayout != null) {
                              id = ViewIds.lockLayout;
                              FrameLayout lockLayout = (FrameLayout)ViewFinder.findChildViewById(view, id);
                              if (lockLayout != null) {
                                 id = ViewIds.lockPanel;
                                 ImageView lockPanel = (ImageView)ViewFinder.findChildViewById(view, id);
                                 if (lockPanel != null) {
                                    id = ViewIds.miniIv;
                                    ImageView miniIv = (ImageView)ViewFinder.findChildViewById(view, id);
                                    if (miniIv != null) {
                                       id = ViewIds.nonglLiTv;
                                       TextView nonglLiTv = (TextView)ViewFinder.findChildViewById(view, id);
                                       if (nonglLiTv != null) {
                                          id = ViewIds.panelInfoView;
                                          PanelInfoView panelInfoView = (PanelInfoView)ViewFinder.findChildViewById(view, id);
                                          if (panelInfoView != null) {
                                             id = ViewIds.space;
                                             View space = ViewFinder.findChildViewById(view, id);
                                             if (space != null) {
                                                id = ViewIds.startIv;
                                                ImageView startIv = (ImageView)ViewFinder.findChildViewById(view, id);
                                                if (startIv != null) {
                                                   id = ViewIds.startMergeLayout;
                                                   LinearLayout startMergeLayout = (LinearLayout)ViewFinder.findChildViewById(view, id);
                                                   if (startMergeLayout != null) {
                                                      id = ViewIds.startMergeTv;
                                                      TextView startMergeTv = (TextView)ViewFinder.findChildViewById(view, id);
                                                      if (startMergeTv != null) {
                                                         id = ViewIds.top_space;
                                                         View topSpace = ViewFinder.findChildViewById(view, id);
                                                         if (topSpace != null) {
                                                            // This line is reached only when all eighteen
                                                            // lookups are non-null.
                                                            return new WeekDayBinding((ConstraintLayout)view, baziLayout, banner, baziTestTv, baziTv, dotIv, gonglLiTv, hourIv, infoLayout, lockLayout, lockPanel, miniIv, nonglLiTv, panelInfoView, space, startIv, startMergeLayout, startMergeTv, topSpace);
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
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the first view that could not be found
      String resourceName = view.getResources().getResourceName(id);
      // getResourceName returns the full package:type/entry name and throws
      // Resources.NotFoundException if the id is unknown.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Passing parent with attachToRoot false lets the inflater create layout params from the parent
    * without attaching the view. When attachToParent is true, parent must be non-null or addView
    * throws.
    */
   public static WeekDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      int layoutId = LayoutIds2.fragment_home_game;
      View view = inflater.inflate(layoutId, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after addView, so a missing child throws even though the view has already been
      // attached to the parent.
      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
