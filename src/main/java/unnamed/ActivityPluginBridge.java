/*
 * Binds an ActivityPlugin to a PluginPresenter: bind builds the presenter from the activity and
 * callback, and setConfig forwards the enabled flag and title to it; setConfig calls made before
 * bind are dropped.
 */
package unnamed;

import android.app.Activity;

public class ActivityPluginBridge extends ActivityPlugin {
    public PluginPresenter presenter;

    @Override
    public void setConfig(ItemInfo itemInfo) {
        if (this.presenter != null) {
            this.presenter.update(itemInfo.isEnabled(), itemInfo.getTitle());
        }
    }

    @Override
    public SdkBridge bind(Activity activity, Object obj, SdkCallback callback) {
        this.presenter = new PluginPresenter(activity, callback);
        return this;
    }
}
