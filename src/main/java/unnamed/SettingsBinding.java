/*
 * Inflates or wraps the settings layout and keeps its root ConstraintLayout and menu_back
 * ImageView. Both inflate overloads end in bind, which fails with a NullPointerException naming
 * the absent id, so a binding exists only when menu_back is under the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of settings (SettingsActivity), whose setting_fl container receives HomeSettingFragment.
 */
public final class SettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuBack;

  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuBack) {
    this.rootView = rootView;
    this.menuBack = menuBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a given parent only shapes the root's layout params;
   * the root is added by hand when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must itself be a ConstraintLayout, or the cast throws.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = ViewIds.menu_back;
      ImageView menuBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      return new SettingsBinding((ConstraintLayout) rootView, menuBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
