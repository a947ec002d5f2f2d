/*
 * Gathers the bottom bar and page container of the main screen layout into final fields: three
 * tabs, each a LinearLayout with a label and an icon, a badge view on the note tab, and a
 * ViewPager2. inflate builds the layout unattached, adds it to a parent only on request, and calls
 * bind. bind resolves the eleven child views in field order and throws a NullPointerException
 * naming the first id that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of activity_main_v3: the pages and the bottom bar of MainActivityV3. Each tab keeps its
 * main_nav_* id, which onClick compares.
 */
public final class ActivityMainV3Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gameTab;

  @NonNull
  public final TextView gameLabel;

  @NonNull
  public final ImageView gameIconSelected;

  @NonNull
  public final LinearLayout noteTab;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final ImageView noteIconSelected;

  /**
   * Typed as plain View, so a view of any type may sit under main_nav_note_badge.
   */
  @NonNull
  public final View noteBadge;

  @NonNull
  public final LinearLayout settingTab;

  @NonNull
  public final TextView settingLabel;

  @NonNull
  public final ImageView settingIconSelected;

  /**
   * Bound to fragment_vp; the cast in bind needs a ViewPager2 there.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMainV3Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout gameTab,
      @NonNull TextView gameLabel, @NonNull ImageView gameIconSelected,
      @NonNull LinearLayout noteTab, @NonNull TextView noteLabel,
      @NonNull ImageView noteIconSelected, @NonNull View noteBadge,
      @NonNull LinearLayout settingTab, @NonNull TextView settingLabel,
      @NonNull ImageView settingIconSelected, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.gameTab = gameTab;
    this.gameLabel = gameLabel;
    this.gameIconSelected = gameIconSelected;
    this.noteTab = noteTab;
    this.noteLabel = noteLabel;
    this.noteIconSelected = noteIconSelected;
    this.noteBadge = noteBadge;
    this.settingTab = settingTab;
    this.settingLabel = settingLabel;
    this.settingIconSelected = settingIconSelected;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding lets the parent supply LayoutParams while bind still
    // gets the layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV3Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.main_nav_game;
      // Each tab's container, label and icon are fetched in that order: game first, then note,
      // then setting. The first absent view decides the id named in the error.
      LinearLayout gameTab = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (gameTab == null) {
        break missingId;
      }

      id = ViewIds.main_nav_game_text;
      TextView gameLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (gameLabel == null) {
        break missingId;
      }

      id = ViewIds.main_nav_game_img;
      ImageView gameIconSelected = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (gameIconSelected == null) {
        break missingId;
      }

      id = ViewIds.main_nav_note;
      LinearLayout noteTab = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (noteTab == null) {
        break missingId;
      }

      id = ViewIds.main_nav_note_text;
      TextView noteLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = ViewIds.main_nav_note_img;
      ImageView noteIconSelected = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (noteIconSelected == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from R.id, not ViewIds, and no cast follows
      // because the field is a plain View.
      id = R.id.main_nav_note_badge;
      View noteBadge = ViewFinder.findChildViewById(rootView, id);
      if (noteBadge == null) {
        break missingId;
      }

      id = ViewIds.main_nav_setting;
      LinearLayout settingTab = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (settingTab == null) {
        break missingId;
      }

      id = ViewIds.main_nav_setting_text;
      TextView settingLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      id = ViewIds.main_nav_setting_img;
      ImageView settingIconSelected = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (settingIconSelected == null) {
        break missingId;
      }

      id = ViewIds.fragment_vp;
      // The ViewPager2 is checked last, so a layout missing both a tab and the pager reports the
      // tab.
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityMainV3Binding((ConstraintLayout) rootView, gameTab, gameLabel,
          gameIconSelected, noteTab, noteLabel, noteIconSelected, noteBadge, settingTab,
          settingLabel, settingIconSelected, viewPager);
    }
    // getResourceName gives the package:type/entry name; if the setting tab is missing, it ends in
    // id/main_nav_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
