/*
 * Callback that receives a WheelView along with its old and new integer values.
 */
package unnamed;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public interface WheelChangedListener {
   void onChanged(WheelView wheel, int oldValue, int newValue);
}
