/*
 * Holds typed references to the views of the fragment_home_setting layout, so callers don't have
 * to search the view tree themselves. inflate builds the view tree and passes it to bind. bind
 * looks up each required child by ID, stops at the first one it can't find and throws; otherwise
 * it passes every view to the constructor. The constructor stores each view in a final field, and
 * it also copies fourteen of them into second fields under other names, so each such pair points
 * at the same view object. Call bind only on a tree whose root is a ConstraintLayout containing
 * all of these IDs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was bound from. A fresh inflation needs a new instance.
 */
public final class HomeSettingBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout there, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agentRoot;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final View bg;

  /**
   * The Group fields are ConstraintLayout helpers. Setting visibility on one applies it to every
   * view it references in the layout, so a whole section is toggled through the Group rather than
   * view by view.
   */
  @NonNull
  public final Group gpActivity;

  @NonNull
  public final Group gpKefu;

  @NonNull
  public final Group gpShareRate;

  @NonNull
  public final Group gpStart;

  /**
   * itemRoot01, itemRoot02, itemRootActivity and itemRootKefu are typed only as View, so callers
   * must cast them to use subtype methods.
   */
  @NonNull
  public final View itemRoot01;

  @NonNull
  public final View itemRoot02;

  @NonNull
  public final View itemRootActivity;

  @NonNull
  public final View itemRootKefu;

  @NonNull
  public final ImageView ivItemActivityMore;

  @NonNull
  public final ImageView ivItemContactEmail;

  @NonNull
  public final ImageView ivItemContactWx;

  @NonNull
  public final ImageView ivItemFeedback;

  @NonNull
  public final ImageView ivItemKefuMore;

  @NonNull
  public final ImageView ivItemShareMore;

  @NonNull
  public final ImageView ivStarRight;

  @NonNull
  public final ImageView ivVip;

  /**
   * This field is bound from the ID settings_sv, not from an ID matching the field name.
   */
  @NonNull
  public final ScrollView settingsScroll;

  @NonNull
  public final TextView testGameWebview;

  @NonNull
  public final LinearLayout testRoot;

  @NonNull
  public final TextView testVibrator;

  @NonNull
  public final TextView testWebview;

  @NonNull
  public final TextView tvAgentDetail;

  @NonNull
  public final TextView tvAgentTobe;

  @NonNull
  public final TextView tvInputCode;

  @NonNull
  public final TextView tvItemAbout;

  @NonNull
  public final TextView tvItemActivity;

  @NonNull
  public final TextView tvItemContactTitle;

  @NonNull
  public final TextView tvItemDevice;

  @NonNull
  public final TextView tvItemFeedback;

  @NonNull
  public final TextView tvItemKefu;

  @NonNull
  public final TextView tvItemShare;

  @NonNull
  public final TextView tvItemStar;

  @NonNull
  public final TextView tvVipHint;

  @NonNull
  public final TextView tvVipOpen;

  @NonNull
  public final ImageView uploadRepeat;

  /**
   * Typed as the hdodenhof CircleImageView, which is a subclass of ImageView.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final View userAvatarContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userProtocolTv;

  @NonNull
  public final View vItemFeedback;

  @NonNull
  public final View vStarLine;

  @NonNull
  public final View vipBg;

  @NonNull
  public final View vipSpace;

  /**
   * Bound from the ID yisiTv. The same view is also reachable as tvUserPrivate.
   */
  @NonNull
  public final TextView yisiTv;

  /**
   * Names HomeSettingFragment reads, bound to the same views as the fields above.
   */
  @NonNull
  public final Group itemStarRoot;

  /**
   * Same TextView as userProtocolTv, so text or listeners set through either name land on one
   * view.
   */
  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Same TextView as yisiTv.
   */
  @NonNull
  public final TextView tvUserPrivate;

  /**
   * Same LinearLayout as testRoot, which is found under test_root.
   */
  @NonNull
  public final LinearLayout debugContainer;

  /**
   * Same TextView as testWebview.
   */
  @NonNull
  public final TextView tvWebUrl;

  /**
   * Same TextView as testGameWebview, which is found under test_game_webview.
   */
  @NonNull
  public final TextView tvRouterUrl;

  /**
   * Same TextView as testVibrator.
   */
  @NonNull
  public final TextView tvVibratorTest;

  /**
   * Same TextView as appVersion.
   */
  @NonNull
  public final TextView tvAppVersion;

  /**
   * Same Group as gpKefu, so its visibility drives the views that gp_kefu references.
   */
  @NonNull
  public final Group customServiceContainer;

  /**
   * Same TextView as tvItemKefu.
   */
  @NonNull
  public final TextView tvItemService;

  /**
   * Same LinearLayout as agentRoot.
   */
  @NonNull
  public final LinearLayout agentContainer;

  /**
   * Same TextView as tvAgentTobe, not tvAgentDetail.
   */
  @NonNull
  public final TextView tvAgent;

  /**
   * Same TextView as tvVipHint, not tvVipOpen.
   */
  @NonNull
  public final TextView tvVipDesc;

  /**
   * Same TextView as userName.
   */
  @NonNull
  public final TextView tvUsername;

  public HomeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout agentRoot,
      @NonNull TextView appVersion, @NonNull View bg, @NonNull Group gpActivity,
      @NonNull Group gpKefu, @NonNull Group gpShareRate, @NonNull Group gpStart,
      @NonNull View itemRoot01, @NonNull View itemRoot02, @NonNull View itemRootActivity,
      @NonNull View itemRootKefu, @NonNull ImageView ivItemActivityMore,
      @NonNull ImageView ivItemContactEmail, @NonNull ImageView ivItemContactWx,
      @NonNull ImageView ivItemFeedback, @NonNull ImageView ivItemKefuMore,
      @NonNull ImageView ivItemShareMore, @NonNull ImageView ivStarRight, @NonNull ImageView ivVip,
      @NonNull ScrollView settingsScroll, @NonNull TextView testGameWebview,
      @NonNull LinearLayout testRoot, @NonNull TextView testVibrator,
      @NonNull TextView testWebview, @NonNull TextView tvAgentDetail,
      @NonNull TextView tvAgentTobe, @NonNull TextView tvInputCode, @NonNull TextView tvItemAbout,
      @NonNull TextView tvItemActivity, @NonNull TextView tvItemContactTitle,
      @NonNull TextView tvItemDevice, @NonNull TextView tvItemFeedback,
      @NonNull TextView tvItemKefu, @NonNull TextView tvItemShare, @NonNull TextView tvItemStar,
      @NonNull TextView tvVipHint, @NonNull TextView tvVipOpen, @NonNull ImageView uploadRepeat,
      @NonNull CircleImageView userAvatar, @NonNull View userAvatarContainer,
      @NonNull TextView userName, @NonNull TextView userProtocolTv, @NonNull View vItemFeedback,
      @NonNull View vStarLine, @NonNull View vipBg, @NonNull View vipSpace,
      @NonNull TextView yisiTv) {
    // Assigns each parameter to the field of the same name, one for each view found by bind.
    this.rootView = rootView;
    this.agentRoot = agentRoot;
    this.appVersion = appVersion;
    this.bg = bg;
    this.gpActivity = gpActivity;
    this.gpKefu = gpKefu;
    this.gpShareRate = gpShareRate;
    this.gpStart = gpStart;
    this.itemRoot01 = itemRoot01;
    this.itemRoot02 = itemRoot02;
    this.itemRootActivity = itemRootActivity;
    this.itemRootKefu = itemRootKefu;
    this.ivItemActivityMore = ivItemActivityMore;
    this.ivItemContactEmail = ivItemContactEmail;
    this.ivItemContactWx = ivItemContactWx;
    this.ivItemFeedback = ivItemFeedback;
    this.ivItemKefuMore = ivItemKefuMore;
    this.ivItemShareMore = ivItemShareMore;
    this.ivStarRight = ivStarRight;
    this.ivVip = ivVip;
    this.settingsScroll = settingsScroll;
    this.testGameWebview = testGameWebview;
    this.testRoot = testRoot;
    this.testVibrator = testVibrator;
    this.testWebview = testWebview;
    this.tvAgentDetail = tvAgentDetail;
    this.tvAgentTobe = tvAgentTobe;
    this.tvInputCode = tvInputCode;
    this.tvItemAbout = tvItemAbout;
    this.tvItemActivity = tvItemActivity;
    this.tvItemContactTitle = tvItemContactTitle;
    this.tvItemDevice = tvItemDevice;
    this.tvItemFeedback = tvItemFeedback;
    this.tvItemKefu = tvItemKefu;
    this.tvItemShare = tvItemShare;
    this.tvItemStar = tvItemStar;
    this.tvVipHint = tvVipHint;
    this.tvVipOpen = tvVipOpen;
    this.uploadRepeat = uploadRepeat;
    this.userAvatar = userAvatar;
    this.userAvatarContainer = userAvatarContainer;
    this.userName = userName;
    this.userProtocolTv = userProtocolTv;
    this.vItemFeedback = vItemFeedback;
    this.vStarLine = vStarLine;
    this.vipBg = vipBg;
    this.vipSpace = vipSpace;
    this.yisiTv = yisiTv;
    // From here on, each alias field is pointed at a view already stored above; for example,
    // itemStarRoot takes gpStart. The alias and the original are two names for one object, and no
    // extra lookup happens. Adding an alias needs only a field and one line here.
    this.itemStarRoot = gpStart;
    this.tvUserProtocol = userProtocolTv;
    this.tvUserPrivate = yisiTv;
    this.debugContainer = testRoot;
    this.tvWebUrl = testWebview;
    this.tvRouterUrl = testGameWebview;
    this.tvVibratorTest = testVibrator;
    this.tvAppVersion = appVersion;
    this.customServiceContainer = gpKefu;
    this.tvItemService = tvItemKefu;
    this.agentContainer = agentRoot;
    this.tvAgent = tvAgentTobe;
    this.tvVipDesc = tvVipHint;
    this.tvUsername = userName;
  }

  /**
   * Returns the same root view that bind received, so callers can attach it to their own
   * hierarchy.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static HomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. Passing parent still lets the inflater build
    // the root's layout params from it, and the call returns the layout root itself rather than
    // parent, which is what bind must cast to ConstraintLayout.
    View root = inflater.inflate(AppLayouts.fragment_home_setting, parent, false);
    // Attaching happens here, after inflation, so the root keeps the layout params computed
    // against parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks up each child by ID in a fixed order and returns a binding only when all of them are
   * present. Otherwise it throws a NullPointerException naming the first missing ID. rootView must
   * be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static HomeSettingBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the one that was not
    // found, and the code after the block turns it into the error message.
    int id;
    // In this labeled block, each failed lookup breaks out and skips the return, falling through
    // to the throw. The constructor is reached only when every view was found.
    missingId: {
      id = ViewIds.agent_root;
      // A null from ViewFinder.findChildViewById is treated as no view with this ID under rootView.
      LinearLayout agentRoot = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      // Stops at the first missing view and checks no later IDs, so the error reports only one ID
      // even when several are absent.
      if (agentRoot == null) {
        break missingId;
      }

      // Each cast assumes the view under that ID has the matching class. A view of the wrong class
      // throws ClassCastException here instead of the missing-view error.
      id = ViewIds.app_version;
      TextView appVersion = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = ViewIds.bg;
      // Fields typed as plain View need no cast, so any view class under bg is accepted.
      View bg = ViewFinder.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = ViewIds.gp_activity;
      Group gpActivity = (Group) ViewFinder.findChildViewById(rootView, id);
      if (gpActivity == null) {
        break missingId;
      }

      id = ViewIds.gp_kefu;
      Group gpKefu = (Group) ViewFinder.findChildViewById(rootView, id);
      if (gpKefu == null) {
        break missingId;
      }

      id = ViewIds.gp_share_rate;
      Group gpShareRate = (Group) ViewFinder.findChildViewById(rootView, id);
      if (gpShareRate == null) {
        break missingId;
      }

      id = ViewIds.gp_start;
      // gp_start is stored both as gpStart and, in the constructor, as itemStarRoot.
      Group gpStart = (Group) ViewFinder.findChildViewById(rootView, id);
      if (gpStart == null) {
        break missingId;
      }

      id = ViewIds.item_root_01;
      View itemRoot01 = ViewFinder.findChildViewById(rootView, id);
      if (itemRoot01 == null) {
        break missingId;
      }

      id = ViewIds.item_root_02;
      View itemRoot02 = ViewFinder.findChildViewById(rootView, id);
      if (itemRoot02 == null) {
        break missingId;
      }

      id = ViewIds.item_root_activity;
      View itemRootActivity = ViewFinder.findChildViewById(rootView, id);
      if (itemRootActivity == null) {
        break missingId;
      }

      id = ViewIds.item_root_kefu;
      View itemRootKefu = ViewFinder.findChildViewById(rootView, id);
      if (itemRootKefu == null) {
        break missingId;
      }

      id = ViewIds.iv_item_activity_more;
      ImageView ivItemActivityMore = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivItemActivityMore == null) {
        break missingId;
      }

      id = ViewIds.iv_item_contact_email;
      ImageView ivItemContactEmail = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivItemContactEmail == null) {
        break missingId;
      }

      id = ViewIds.iv_item_contact_wx;
      ImageView ivItemContactWx = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivItemContactWx == null) {
        break missingId;
      }

      id = ViewIds.iv_item_feedback;
      ImageView ivItemFeedback = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivItemFeedback == null) {
        break missingId;
      }

      id = ViewIds.iv_item_kefu_more;
      ImageView ivItemKefuMore = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivItemKefuMore == null) {
        break missingId;
      }

      id = ViewIds.iv_item_share_more;
      ImageView ivItemShareMore = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivItemShareMore == null) {
        break missingId;
      }

      id = ViewIds.iv_star_right;
      ImageView ivStarRight = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivStarRight == null) {
        break missingId;
      }

      id = ViewIds.iv_vip;
      ImageView ivVip = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The lookup goes by the ID, so the field can be renamed freely, but settings_sv must match
      // the layout.
      id = ViewIds.settings_sv;
      ScrollView settingsScroll = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (settingsScroll == null) {
        break missingId;
      }

      id = ViewIds.test_game_webview;
      TextView testGameWebview = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (testGameWebview == null) {
        break missingId;
      }

      id = ViewIds.test_root;
      LinearLayout testRoot = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (testRoot == null) {
        break missingId;
      }

      id = ViewIds.test_vibrator;
      TextView testVibrator = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (testVibrator == null) {
        break missingId;
      }

      id = ViewIds.test_webview;
      TextView testWebview = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (testWebview == null) {
        break missingId;
      }

      id = ViewIds.tv_agent_detail;
      TextView tvAgentDetail = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAgentDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_agent_tobe;
      TextView tvAgentTobe = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvAgentTobe == null) {
        break missingId;
      }

      id = ViewIds.tv_input_code;
      TextView tvInputCode = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvInputCode == null) {
        break missingId;
      }

      id = ViewIds.tv_item_about;
      TextView tvItemAbout = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemAbout == null) {
        break missingId;
      }

      id = ViewIds.tv_item_activity;
      TextView tvItemActivity = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemActivity == null) {
        break missingId;
      }

      id = ViewIds.tv_item_contact_title;
      TextView tvItemContactTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemContactTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_item_device;
      TextView tvItemDevice = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      id = ViewIds.tv_item_feedback;
      TextView tvItemFeedback = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemFeedback == null) {
        break missingId;
      }

      id = ViewIds.tv_item_kefu;
      TextView tvItemKefu = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemKefu == null) {
        break missingId;
      }

      id = ViewIds.tv_item_share;
      TextView tvItemShare = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemShare == null) {
        break missingId;
      }

      id = ViewIds.tv_item_star;
      TextView tvItemStar = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvItemStar == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_hint;
      TextView tvVipHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = ViewIds.tv_vip_open;
      TextView tvVipOpen = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      id = ViewIds.upload_repeat;
      ImageView uploadRepeat = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (uploadRepeat == null) {
        break missingId;
      }

      id = ViewIds.user_avatar;
      // Cast to CircleImageView, so a plain ImageView under user_avatar fails here with
      // ClassCastException.
      CircleImageView userAvatar = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = ViewIds.user_avatar_container;
      View userAvatarContainer = ViewFinder.findChildViewById(rootView, id);
      if (userAvatarContainer == null) {
        break missingId;
      }

      id = ViewIds.user_name;
      TextView userName = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This ID is camelCase, unlike most of the others, and must be spelled exactly as in the
      // layout.
      id = ViewIds.userProtocolTv;
      TextView userProtocolTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (userProtocolTv == null) {
        break missingId;
      }

      id = ViewIds.v_item_feedback;
      View vItemFeedback = ViewFinder.findChildViewById(rootView, id);
      if (vItemFeedback == null) {
        break missingId;
      }

      id = ViewIds.v_star_line;
      View vStarLine = ViewFinder.findChildViewById(rootView, id);
      if (vStarLine == null) {
        break missingId;
      }

      id = ViewIds.vip_bg;
      View vipBg = ViewFinder.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      id = ViewIds.vip_space;
      View vipSpace = ViewFinder.findChildViewById(rootView, id);
      if (vipSpace == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every ID resolved.
      id = ViewIds.yisiTv;
      TextView yisiTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (yisiTv == null) {
        break missingId;
      }

      // rootView is cast only now, after all the lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new HomeSettingBinding((ConstraintLayout) rootView, agentRoot, appVersion, bg,
          gpActivity, gpKefu, gpShareRate, gpStart, itemRoot01, itemRoot02, itemRootActivity,
          itemRootKefu, ivItemActivityMore, ivItemContactEmail, ivItemContactWx, ivItemFeedback,
          ivItemKefuMore, ivItemShareMore, ivStarRight, ivVip, settingsScroll, testGameWebview,
          testRoot, testVibrator, testWebview, tvAgentDetail, tvAgentTobe, tvInputCode, tvItemAbout,
          tvItemActivity, tvItemContactTitle, tvItemDevice, tvItemFeedback, tvItemKefu, tvItemShare,
          tvItemStar, tvVipHint, tvVipOpen, uploadRepeat, userAvatar, userAvatarContainer, userName,
          userProtocolTv, vItemFeedback, vStarLine, vipBg, vipSpace, yisiTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException itself if
    // these resources don't know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a value returned by bind is never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
