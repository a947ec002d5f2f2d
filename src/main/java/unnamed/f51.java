package unnamed;

import android.view.View;

public interface f51 extends at0 {
  boolean OooO0o0();

  void OooO0oO(l51 layout, int headerHeight, int maxDragHeight);

  void OooO0O0(float percent, int offset, int headerHeight);

  void OooOO0(l51 layout, int headerHeight, int extendHeight);

  void OooO0OO(k51 kernel, int headerHeight, int maxDragHeight);

  void OooO(
    boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

  boolean OooO0Oo(int offset, float percent, boolean isPulling);

  int OooO0o(l51 layout, boolean success);

  View getView();

  pf1 getSpinnerStyle();

  /**
   * Because this is varargs, implementations must accept any number of colors, including none.
   */
  void setPrimaryColors(int... colors);
}
