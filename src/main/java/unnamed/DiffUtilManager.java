/*
 * Hands start-up calls to a swappable DiffUtilCallback delegate behind one process-wide instance.
 * The instance is created when InstanceHolder is first loaded, and getInstance returns that same
 * object each time. setDelegate must be called before any init call; until then every forwarding
 * method only logs a message and drops the call, so nothing is queued for later.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public final class DiffUtilManager implements DiffUtilCallback {

    /**
     * Stays null until setDelegate runs; isInitialized just tests this field and does not track
     * whether any init call has been made.
     */
    public DiffUtilCallback delegate;

    public DiffUtilManager() {
    }

    public static DiffUtilManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean isInitialized() {
        return this.delegate != null;
    }

    @Override
    public void initWithParams(Context context, Map<String, String> map) {
        // The field is read once into a local, so the null check and the forwarded call always use
        // the same delegate even if setDelegate runs in between.
        DiffUtilCallback diffUtilCallback = this.delegate;
        if (diffUtilCallback == null) {
            Logger.log("InitDiffUtil 没有调用 init()");
        } else {
            diffUtilCallback.initWithParams(context, map);
        }
    }

    @Override
    public void initApplication(Application application, String value) {
        DiffUtilCallback diffUtilCallback = this.delegate;
        if (diffUtilCallback == null) {
            Logger.log("InitDiffUtil 没有调用 init()");
        } else {
            diffUtilCallback.initApplication(application, value);
        }
    }

    @Override
    public void initWithContext(Context context, String value) {
        DiffUtilCallback diffUtilCallback = this.delegate;
        if (diffUtilCallback == null) {
            Logger.log("InitDiffUtil 没有调用 init()");
        } else {
            diffUtilCallback.initWithContext(context, value);
        }
    }

    /**
     * Start-up with the app context and the channel, forwarded as initWithContext.
     */
    public void init(Context context, String channel) {
        initWithContext(context, channel);
    }

    /**
     * The request parameters of the signed-in user (DeviceParams.create()), forwarded as
     * initWithParams.
     */
    public void init(Context context, Map<String, String> params) {
        initWithParams(context, params);
    }

    /**
     * Returns this so that setDelegate(...).init(...) can be chained; passing null sends later
     * calls back to log-only.
     */
    public DiffUtilManager setDelegate(DiffUtilCallback diffUtilCallback) {
        this.delegate = diffUtilCallback;
        return this;
    }

    public static class InstanceHolder {

        public static final DiffUtilManager INSTANCE = new DiffUtilManager();

        public static DiffUtilManager getInstance() {
            return INSTANCE;
        }
    }
}
