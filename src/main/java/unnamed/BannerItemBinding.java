/*
 * Binding for banner_item, whose root is a FrameLayout and which exposes no child views. Both
 * inflate overloads inflate the layout unattached and wrap the root through bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One page of the home banner (banner_item); its holder finds contentTv itself.
 */
public final class BannerItemBinding {
  @NonNull
  public final FrameLayout rootView;

  public BannerItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so that the root itself is returned. It is added to
    // the parent by hand only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BannerItemBinding((FrameLayout) rootView);
  }
}
