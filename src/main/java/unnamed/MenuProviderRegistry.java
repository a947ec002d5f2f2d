/*
 * Keeps an ordered list of menu provider callbacks and passes each menu event to them in list
 * order, running the supplied runnable whenever the set of providers changes so the host can
 * rebuild its menu. A provider may be tied to a Lifecycle: the registry keeps one observer entry
 * per provider, replacing any earlier one, and removes the provider on ON_DESTROY. With a target
 * state, the provider is listed only while the lifecycle is at or above that state. The list is
 * copy-on-write, so each dispatch loop walks a snapshot and callbacks may add or remove providers
 * during it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuProviderRegistry {
    public final CopyOnWriteArrayList<MenuProviderCallback> menuProviders = new CopyOnWriteArrayList<>();
    /**
     * At most one entry per provider, because every lifecycle-bound add removes and unregisters
     * the previous entry first.
     */
    public final Map<MenuProviderCallback, MenuLifecycleEntry> providerToEntry = new HashMap<>();
    public final Runnable invalidateMenuCallback;

    public MenuProviderRegistry(Runnable runnable) {
        this.invalidateMenuCallback = runnable;
    }

    /**
     * Observer body for providers bound without a state: only ON_DESTROY matters, and it removes
     * the provider together with its observer.
     */
    private void onProviderLifecycleEvent(MenuProviderCallback provider, LifecycleOwner owner, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        removeMenuProvider(provider);
    }

    private void onProviderLifecycleEventForState(Lifecycle.State state, MenuProviderCallback provider, LifecycleOwner owner, Lifecycle.Event event) {
        // upTo(state) is the event that enters the state, e.g. ON_START for STARTED, so the
        // provider is added then; downFrom(state) is the event leaving it, e.g. ON_STOP, which
        // drops it from the list but keeps the observer so it can return on a later ON_START.
        if (event == Lifecycle.Event.upTo(state)) {
            addMenuProvider(provider);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            removeMenuProvider(provider);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            this.menuProviders.remove(provider);
            this.invalidateMenuCallback.run();
        }
    }

    /**
     * Invokes onMenuClosed on every registered provider in list order with the given menu.
     */
    public void dispatchCreateMenu(Menu menu) {
        Iterator<MenuProviderCallback> it = this.menuProviders.iterator();
        while (it.hasNext()) {
            it.next().onMenuClosed(menu);
        }
    }

    public void addMenuProvider(MenuProviderCallback provider) {
        this.menuProviders.add(provider);
        this.invalidateMenuCallback.run();
    }

    /**
     * Adds the provider at once, then binds it to the owner's lifecycle so that ON_DESTROY removes
     * it.
     */
    public void addMenuProvider(MenuProviderCallback provider, LifecycleOwner owner) {
        addMenuProvider(provider);
        Lifecycle lifecycle = owner.getLifecycle();
        // An earlier binding for the same provider is unregistered first, so only one observer per
        // provider stays attached.
        MenuLifecycleEntry remove = this.providerToEntry.remove(provider);
        if (remove != null) {
            remove.removeObserver();
        }
        LifecycleEventObserver observer = (source, event) -> onProviderLifecycleEvent(provider, source, event);
        this.providerToEntry.put(provider, new MenuLifecycleEntry(lifecycle, observer));
    }

    @SuppressLint({"LambdaLast"})
    public void addMenuProvider(MenuProviderCallback provider, LifecycleOwner owner, Lifecycle.State state) {
        // Unlike the two-argument overload, this does not list the provider now; it appears when
        // the observer receives the upTo(state) event, which the lifecycle replays to a new
        // observer when it is already past that state.
        Lifecycle lifecycle = owner.getLifecycle();
        MenuLifecycleEntry remove = this.providerToEntry.remove(provider);
        if (remove != null) {
            remove.removeObserver();
        }
        LifecycleEventObserver observer = (source, event) -> onProviderLifecycleEventForState(state, provider, source, event);
        this.providerToEntry.put(provider, new MenuLifecycleEntry(lifecycle, observer));
    }

    public void dispatchCreateMenuWithInflater(Menu menu, MenuInflater menuInflater) {
        Iterator<MenuProviderCallback> it = this.menuProviders.iterator();
        while (it.hasNext()) {
            it.next().onCreateMenu(menu, menuInflater);
        }
    }

    /**
     * Stops at the first provider that reports the item handled and returns true; false means none
     * did, including when no providers are registered.
     */
    public boolean dispatchMenuItemSelected(MenuItem menuItem) {
        Iterator<MenuProviderCallback> it = this.menuProviders.iterator();
        while (it.hasNext()) {
            if (it.next().onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public void dispatchPrepareMenu(Menu menu) {
        Iterator<MenuProviderCallback> it = this.menuProviders.iterator();
        while (it.hasNext()) {
            it.next().onPrepareMenu(menu);
        }
    }

    /**
     * The invalidate callback runs even when the provider was not registered.
     */
    public void removeMenuProvider(MenuProviderCallback provider) {
        this.menuProviders.remove(provider);
        MenuLifecycleEntry remove = this.providerToEntry.remove(provider);
        if (remove != null) {
            remove.removeObserver();
        }
        this.invalidateMenuCallback.run();
    }

    /**
     * Pairs a lifecycle with the observer registered on it, so the registration can be undone
     * later.
     */
    public static class MenuLifecycleEntry {
        public final Lifecycle lifecycle;
        public LifecycleEventObserver observer;

        public MenuLifecycleEntry(Lifecycle lifecycle, LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            // Creating an entry is what attaches the observer; the lifecycle may deliver catch-up
            // events to it during this call.
            lifecycle.addObserver(observer);
        }

        public void removeObserver() {
            this.lifecycle.removeObserver(this.observer);
            // Clearing the reference releases the observer, and the provider it captured, once it
            // is unregistered.
            this.observer = null;
        }
    }
}
