/*
 * Interface to a pull-to-refresh layout that returns the layout and its state; its setters return
 * the controller so calls can chain.
 */
package unnamed;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshController {
    ViewGroup getLayout();

    RefreshState getState();

    RefreshController setDragRate(float dragRate);

    RefreshController setEnableRefresh(boolean enabled);
}
