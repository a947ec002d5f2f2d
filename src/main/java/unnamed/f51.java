/*
 * Extends OnStateChangedListener with a view, a SpinnerStyle, primary colors and methods that take
 * a RefreshLayout or RefreshKernel with header and drag heights, offsets and percents; OooO0Oo
 * returns a boolean from an offset, percent and pull flag, and OooO0o returns an int from a layout
 * and success flag.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface f51 extends OnStateChangedListener {
  boolean OooO0o0();

  void OooO0oO(RefreshLayout layout, int headerHeight, int maxDragHeight);

  void OooO0O0(float percent, int offset, int headerHeight);

  void OooOO0(RefreshLayout layout, int headerHeight, int extendHeight);

  void OooO0OO(RefreshKernel kernel, int headerHeight, int maxDragHeight);

  void OooO(
    boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

  boolean OooO0Oo(int offset, float percent, boolean isPulling);

  int OooO0o(RefreshLayout layout, boolean success);

  View getView();

  SpinnerStyle getSpinnerStyle();

  void setPrimaryColors(int... colors);
}
