/*
 * View binding for one layout. inflate builds the view tree from the layout id, adds it to the
 * parent when asked, then hands the root to bind. bind looks up each of the 23 child views by id
 * under the root and casts it to its field type. It returns a binding holding the root and every
 * child, or throws a NullPointerException naming the first id not found. All fields are final and
 * are set once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pro.bravarel.bazi.view.NestedScrollableHost;

/**
 * Holds one final reference per required child view plus the root; the field types decide the
 * casts bind performs.
 */
public final class VipSuperVipBinding {
   /**
    * The root is typed ConstraintLayout, and bind casts the given view to it only after every
    * child is found.
    */
   public final ConstraintLayout rootView;
   public final TextView commentAAuthor;
   /**
    * Typed as plain View, so any view class at this id binds without a narrowing cast.
    */
   public final View commentABg;
   public final TextView commentAC1;
   public final TextView commentAC2;
   public final TextView commentARate;
   public final TextView commentBAuthor;
   public final View commentBBg;
   public final TextView commentBC1;
   public final TextView commentBC2;
   public final TextView commentBRate;
   public final TextView commentTitle;
   public final ImageView powerIv;
   public final TextView powerTitle;
   public final View topSpace;
   /**
    * Typed CheckBox, so the view found under this id must be a CheckBox, or bind fails with
    * ClassCastException.
    */
   public final CheckBox tvVipFullProtocol;
   public final TextView tvVipOpenNow;
   public final View tvVipOpenNowBg;
   public final TextView tvVipProtocol;
   public final TextView tvVipProtocolVip;
   public final TextView tvVipQuestion;
   public final TextView tvVipStatusInfo;
   public final RecyclerView vipPowerTypeRv;
   /**
    * Typed NestedScrollableHost and looked up by its own id, separately from vipPowerTypeRv.
    */
   public final NestedScrollableHost vipPowerTypeRvHost;

   /**
    * Stores each argument as given with no null or type checks; bind is what guarantees each one
    * is a non-null view of the right class.
    */
   public VipSuperVipBinding(ConstraintLayout rootView, TextView commentAAuthor, View commentABg, TextView commentAC1, TextView commentAC2, TextView commentARate, TextView commentBAuthor, View commentBBg, TextView commentBC1, TextView commentBC2, TextView commentBRate, TextView commentTitle, ImageView powerIv, TextView powerTitle, View topSpace, CheckBox tvVipFullProtocol, TextView tvVipOpenNow, View tvVipOpenNowBg, TextView tvVipProtocol, TextView tvVipProtocolVip, TextView tvVipQuestion, TextView tvVipStatusInfo, RecyclerView vipPowerTypeRv, NestedScrollableHost vipPowerTypeRvHost) {
      // Parameters and assignments follow field order; adding a view means changing the field, the
      // parameter list, this block and the constructor call in bind together.
      this.rootView = rootView;
      this.commentAAuthor = commentAAuthor;
      this.commentABg = commentABg;
      this.commentAC1 = commentAC1;
      this.commentAC2 = commentAC2;
      this.commentARate = commentARate;
      this.commentBAuthor = commentBAuthor;
      this.commentBBg = commentBBg;
      this.commentBC1 = commentBC1;
      this.commentBC2 = commentBC2;
      this.commentBRate = commentBRate;
      this.commentTitle = commentTitle;
      this.powerIv = powerIv;
      this.powerTitle = powerTitle;
      this.topSpace = topSpace;
      this.tvVipFullProtocol = tvVipFullProtocol;
      this.tvVipOpenNow = tvVipOpenNow;
      this.tvVipOpenNowBg = tvVipOpenNowBg;
      this.tvVipProtocol = tvVipProtocol;
      this.tvVipProtocolVip = tvVipProtocolVip;
      this.tvVipQuestion = tvVipQuestion;
      this.tvVipStatusInfo = tvVipStatusInfo;
      this.vipPowerTypeRv = vipPowerTypeRv;
      this.vipPowerTypeRvHost = vipPowerTypeRvHost;
   }

   /**
    * Returns the root this binding was built from, the view that inflate produced or that bind was
    * given.
    */
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static VipSuperVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attach set to false gives the root the parent's layout parameters
      // without adding it yet.
      View root = inflater.inflate(LayoutIds2.fragment_vip_super_vip, parent, false);
      // With attachToParent true the parent must be non-null, since addView is called on it; with
      // false, inflate accepts a null parent.
      if (attachToParent) {
         parent.addView(root);
      }

      // Binding runs after any attach, so a missing child throws while the root is already inside
      // the parent.
      return bind(root);
   }

   public static VipSuperVipBinding bind(View rootView) {
      // id always holds the id most recently looked up; when a lookup returns null, the nesting
      // falls through to the error path with id still set to that failed id.
      int id = ViewIds.comment_a_author;
      // The cast runs before the null check: a null result casts fine, but a view of another class
      // throws ClassCastException here instead of the missing-view error.
      TextView commentAAuthor = (TextView)ViewFinder.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null, so only the earliest missing view
      // is reported even when several are absent.
      if (commentAAuthor != null) {
         id = ViewIds.comment_a_bg;
         View commentABg = ViewFinder.findChildViewById(rootView, id);
         if (commentABg != null) {
            id = ViewIds.comment_a_c1;
            TextView commentAC1 = (TextView)ViewFinder.findChildViewById(rootView, id);
            // Example: if comment_a_c1 is absent, id is set to it, the lookup returns null, this
            // check fails, and bind reports comment_a_c1 as missing.
            if (commentAC1 != null) {
               id = ViewIds.comment_a_c2;
               TextView commentAC2 = (TextView)ViewFinder.findChildViewById(rootView, id);
               if (commentAC2 != null) {
                  id = ViewIds.comment_a_rate;
                  TextView commentARate = (TextView)ViewFinder.findChildViewById(rootView, id);
                  if (commentARate != null) {
                     id = ViewIds.comment_b_author;
                     TextView commentBAuthor = (TextView)ViewFinder.findChildViewById(rootView, id);
                     if (commentBAuthor != null) {
                        id = ViewIds.comment_b_bg;
                        View commentBBg = ViewFinder.findChildViewById(rootView, id);
                        if (commentBBg != null) {
                           id = ViewIds.comment_b_c1;
                           TextView commentBC1 = (TextView)ViewFinder.findChildViewById(rootView, id);
                           if (commentBC1 != null) {
                              id = ViewIds.comment_b_c2;
                              TextView commentBC2 = (TextView)ViewFinder.findChildViewById(rootView, id);
                              if (commentBC2 != null) {
                                 id = ViewIds.comment_b_rate;
                                 TextView commentBRate = (TextView)ViewFinder.findChildViewById(rootView, id);
                                 if (commentBRate != null) {
                                    id = ViewIds.comment_title;
                                    TextView commentTitle = (TextView)ViewFinder.findChildViewById(rootView, id);
                                    if (commentTitle != null) {
                                       id = ViewIds.powerIv;
                                       ImageView powerIv = (ImageView)ViewFinder.findChildViewById(rootView, id);
                                       if (powerIv != null) {
                                          id = ViewIds.power_title;
                                          TextView powerTitle = (TextView)ViewFinder.findChildViewById(rootView, id);
                                          if (powerTitle != null) {
                                             id = ViewIds.top_space;
                                             View topSpace = ViewFinder.findChildViewById(rootView, id);
                                             if (topSpace != null) {
                                                id = ViewIds.tv_vip_full_protocol;
                                                CheckBox tvVipFullProtocol = (CheckBox)ViewFinder.findChildViewById(rootView, id);
                                                if (tvVipFullProtocol != null) {
                                                   id = ViewIds.tv_vip_open_now;
                                                   TextView tvVipOpenNow = (TextView)ViewFinder.findChildViewById(rootView, id);
                                                   if (tvVipOpenNow != null) {
                                                      id = ViewIds.tv_vip_open_now_bg;
                                                      View tvVipOpenNowBg = ViewFinder.findChildViewById(rootView, id);
                                                      if (tvVipOpenNowBg != null) {
                                                         id = ViewIds.tv_vip_protocol;
                                                         TextView tvVipProtocol = (TextView)ViewFinder.findChildViewById(rootView, id);
                                                         if (tvVipProtocol != null) {
                                                            id = ViewIds.tv_vip_protocol_vip;
                                                            TextView tvVipProtocolVip = (TextView)ViewFinder.findChildViewById(rootView, id);
                                                            if (tvVipProtocolVip != null) {
                                                               id = ViewIds.tv_vip_question;
                                                               TextView tvVipQuestion = (TextView)ViewFinder.findChildViewById(rootView, id);
                                                               if (tvVipQuestion != null) {
                                                                  id = ViewIds.tv_vip_status_info;
                                                                  TextView tvVipStatusInfo = (TextView)ViewFinder.findChildViewById(rootView, id);
                                                                  if (tvVipStatusInfo != null) {
                                                                     id = ViewIds.vip_power_type_rv;
                                                                     RecyclerView vipPowerTypeRv = (RecyclerView)ViewFinder.findChildViewById(rootView, id);
                                                                     if (vipPowerTypeRv != null) {
                                                                        id = ViewIds.vip_power_type_rv_host;
                                                                        NestedScrollableHost vipPowerTypeRvHost = (NestedScrollableHost)ViewFinder.findChildViewById(rootView, id);
                                                                        if (vipPowerTypeRvHost != null) {
                                                                           // Reached only when all 23 lookups succeeded; the
                                                                           // root is cast here, so a root that is not a
                                                                           // ConstraintLayout throws ClassCastException only
                                                                           // after every child was found.
                                                                           return new VipSuperVipBinding((ConstraintLayout)rootView, commentAAuthor, commentABg, commentAC1, commentAC2, commentARate, commentBAuthor, commentBBg, commentBC1, commentBC2, commentBRate, commentTitle, powerIv, powerTitle, topSpace, tvVipFullProtocol, tvVipOpenNow, tvVipOpenNowBg, tvVipProtocol, tvVipProtocolVip, tvVipQuestion, tvVipStatusInfo, vipPowerTypeRv, vipPowerTypeRvHost);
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
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry name of the failing id and throws
      // Resources.NotFoundException if id is not a valid resource.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing rather than returning null means callers never receive a partial binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
