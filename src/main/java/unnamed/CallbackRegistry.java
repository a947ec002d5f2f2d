package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app bus: screens register a Callback3, and getDispatcher() passes each event to every
 * registered listener, on the main thread.
 */
public class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final CopyOnWriteArrayList<Callback3> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Callback3 dispatcher = new Callback3() {
        @Override
        public void onResume() {
            dispatch(Callback3::onResume);
        }

        @Override
        public void onPause() {
            dispatch(Callback3::onPause);
        }

        @Override
        public void onStart() {
            dispatch(Callback3::onStart);
        }

        @Override
        public void onStop() {
            dispatch(Callback3::onStop);
        }
    };

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public void addCallback(Callback3 callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void removeCallback(Callback3 callback) {
        callbacks.remove(callback);
    }

    public void register(Callback3 callback) {
        addCallback(callback);
    }

    public void unregister(Callback3 callback) {
        removeCallback(callback);
    }

    public Callback3 getDispatcher() {
        return dispatcher;
    }

    private interface Event {
        void deliver(Callback3 callback);
    }

    /**
     * Listeners removed while an event is delivered still get that event; a call from another
     * thread is posted to the main thread.
     */
    private void dispatch(Event event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dispatch(event));
            return;
        }
        for (Callback3 callback : callbacks) {
            event.deliver(callback);
        }
    }
}
