/*
 * Gives typed, final access to the twenty-five child views of the fragment_vip_buy_game layout and
 * to its ConstraintLayout root. inflate builds the tree without attaching it, optionally adds it
 * to a parent, then passes it to bind. bind looks each child up by id in a fixed order and casts
 * it to the field's type. It either constructs the binding from all of them or stops at the first
 * lookup that returns null and throws a NullPointerException naming that id. Every field is final,
 * so once built each one keeps referring to a view inside the one inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import pro.bravarel.bazi.view.NestedScrollableHost;

public final class VipBuyGameBinding {
  /**
   * Same object as the root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The commentA fields and the commentB fields below form two parallel groups of the same shape:
   * author, background View, c1, c2 and rate.
   */
  @NonNull
  public final TextView commentAAuthor;

  @NonNull
  public final View commentABg;

  @NonNull
  public final TextView commentAC1;

  @NonNull
  public final TextView commentAC2;

  @NonNull
  public final TextView commentARate;

  @NonNull
  public final TextView commentBAuthor;

  @NonNull
  public final View commentBBg;

  @NonNull
  public final TextView commentBC1;

  @NonNull
  public final TextView commentBC2;

  @NonNull
  public final TextView commentBRate;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvVipFullProtocol;

  @NonNull
  public final TextView tvVipOpenNow;

  @NonNull
  public final View tvVipOpenNowBg;

  @NonNull
  public final TextView tvVipOpenTitle;

  @NonNull
  public final TextView tvVipProtocol;

  @NonNull
  public final TextView tvVipProtocolVip;

  @NonNull
  public final TextView tvVipQuestion;

  @NonNull
  public final TextView tvVipStatusInfo;

  @NonNull
  public final View vipPowerBg;

  /**
   * The two RecyclerView fields hold only the views; this class sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView vipPowerRv;

  @NonNull
  public final TextView vipPowerTitle;

  @NonNull
  public final RecyclerView vipPowerTypeRv;

  /**
   * Typed as NestedScrollableHost, so bind fails with a ClassCastException if the layout puts
   * another view type at this id.
   */
  @NonNull
  public final NestedScrollableHost vipPowerTypeRvHost;

  public VipBuyGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentAAuthor,
      @NonNull View commentABg, @NonNull TextView commentAC1, @NonNull TextView commentAC2,
      @NonNull TextView commentARate, @NonNull TextView commentBAuthor, @NonNull View commentBBg,
      @NonNull TextView commentBC1, @NonNull TextView commentBC2, @NonNull TextView commentBRate,
      @NonNull TextView commentTitle, @NonNull View topSpace, @NonNull TextView tvVipFullProtocol,
      @NonNull TextView tvVipOpenNow, @NonNull View tvVipOpenNowBg,
      @NonNull TextView tvVipOpenTitle, @NonNull TextView tvVipProtocol,
      @NonNull TextView tvVipProtocolVip, @NonNull TextView tvVipQuestion,
      @NonNull TextView tvVipStatusInfo, @NonNull View vipPowerBg, @NonNull RecyclerView vipPowerRv,
      @NonNull TextView vipPowerTitle, @NonNull RecyclerView vipPowerTypeRv,
      @NonNull NestedScrollableHost vipPowerTypeRvHost) {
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
    this.topSpace = topSpace;
    this.tvVipFullProtocol = tvVipFullProtocol;
    this.tvVipOpenNow = tvVipOpenNow;
    this.tvVipOpenNowBg = tvVipOpenNowBg;
    this.tvVipOpenTitle = tvVipOpenTitle;
    this.tvVipProtocol = tvVipProtocol;
    this.tvVipProtocolVip = tvVipProtocolVip;
    this.tvVipQuestion = tvVipQuestion;
    this.tvVipStatusInfo = tvVipStatusInfo;
    this.vipPowerBg = vipPowerBg;
    this.vipPowerRv = vipPowerRv;
    this.vipPowerTitle = vipPowerTitle;
    this.vipPowerTypeRv = vipPowerTypeRv;
    this.vipPowerTypeRvHost = vipPowerTypeRvHost;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the tree's own root comes back, while parent still
    // supplies layout params. Adding it to parent afterwards gives the same tree as attaching
    // directly.
    View root = inflater.inflate(R.layout.fragment_vip_buy_game, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static VipBuyGameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are
      // missing only the earliest one is reported. For example, if both comment_a_author and
      // top_space are missing, the message names comment_a_author.
      id = R.id.comment_a_author;
      // A view of the wrong type throws a ClassCastException at this cast instead of the
      // missing-view error; a null result passes the cast and reaches the check.
      TextView commentAAuthor = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentAAuthor == null) {
        break missingId;
      }

      id = R.id.comment_a_bg;
      // Fields typed as plain View accept any view at the id, so only their presence is checked.
      View commentABg = ViewFinder.findChildViewById(rootView, id);
      if (commentABg == null) {
        break missingId;
      }

      id = R.id.comment_a_c1;
      TextView commentAC1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentAC1 == null) {
        break missingId;
      }

      id = R.id.comment_a_c2;
      TextView commentAC2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentAC2 == null) {
        break missingId;
      }

      id = R.id.comment_a_rate;
      TextView commentARate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentARate == null) {
        break missingId;
      }

      id = R.id.comment_b_author;
      TextView commentBAuthor = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentBAuthor == null) {
        break missingId;
      }

      id = R.id.comment_b_bg;
      View commentBBg = ViewFinder.findChildViewById(rootView, id);
      if (commentBBg == null) {
        break missingId;
      }

      id = R.id.comment_b_c1;
      TextView commentBC1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentBC1 == null) {
        break missingId;
      }

      id = R.id.comment_b_c2;
      TextView commentBC2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentBC2 == null) {
        break missingId;
      }

      id = R.id.comment_b_rate;
      TextView commentBRate = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentBRate == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = ViewFinder.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_vip_full_protocol;
      TextView tvVipFullProtocol = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipFullProtocol == null) {
        break missingId;
      }

      id = R.id.tv_vip_open_now;
      TextView tvVipOpenNow = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipOpenNow == null) {
        break missingId;
      }

      id = R.id.tv_vip_open_now_bg;
      View tvVipOpenNowBg = ViewFinder.findChildViewById(rootView, id);
      if (tvVipOpenNowBg == null) {
        break missingId;
      }

      id = R.id.tv_vip_open_title;
      TextView tvVipOpenTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocol;
      TextView tvVipProtocol = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipProtocol == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocol_vip;
      TextView tvVipProtocolVip = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipProtocolVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_question;
      TextView tvVipQuestion = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipQuestion == null) {
        break missingId;
      }

      id = R.id.tv_vip_status_info;
      TextView tvVipStatusInfo = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipStatusInfo == null) {
        break missingId;
      }

      id = R.id.vip_power_bg;
      View vipPowerBg = ViewFinder.findChildViewById(rootView, id);
      if (vipPowerBg == null) {
        break missingId;
      }

      id = R.id.vip_power_rv;
      // The view at this id must be a RecyclerView or a subclass of it for this cast to pass.
      RecyclerView vipPowerRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (vipPowerRv == null) {
        break missingId;
      }

      id = R.id.vip_power_title;
      TextView vipPowerTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vipPowerTitle == null) {
        break missingId;
      }

      id = R.id.vip_power_type_rv;
      RecyclerView vipPowerTypeRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (vipPowerTypeRv == null) {
        break missingId;
      }

      id = R.id.vip_power_type_rv_host;
      // This is the last lookup; reaching the return below means all twenty-five children were
      // found.
      NestedScrollableHost vipPowerTypeRvHost = (NestedScrollableHost) ViewFinder.findChildViewById(rootView, id);
      if (vipPowerTypeRvHost == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the order of the lookups
      // above. A swap between two same-typed views would still compile but bind the wrong view.
      // The rootView cast fails with a ClassCastException if the layout root is another type.
      return new VipBuyGameBinding((ConstraintLayout) rootView, commentAAuthor, commentABg,
          commentAC1, commentAC2, commentARate, commentBAuthor, commentBBg, commentBC1, commentBC2,
          commentBRate, commentTitle, topSpace, tvVipFullProtocol, tvVipOpenNow, tvVipOpenNowBg,
          tvVipOpenTitle, tvVipProtocol, tvVipProtocolVip, tvVipQuestion, tvVipStatusInfo,
          vipPowerBg, vipPowerRv, vipPowerTitle, vipPowerTypeRv, vipPowerTypeRvHost);
    }
    // id still holds the value set just before the failing lookup, so getResourceName returns that
    // view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for example, a missing vip_power_rv
    // puts its full resource name after the prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
