package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Contract for views whose button tint colour list can be read and set, and whose tint blending
 * mode can be set.
 */
public interface SupportButtonTintable {
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList colorStateList);

    void setSupportButtonTintMode(PorterDuff.Mode mode);
}
