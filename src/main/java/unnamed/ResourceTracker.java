package unnamed;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;

public final class ResourceTracker {
    public final Map<Key, OooOO0O<?>> activeResources = new HashMap<>();
    public final Map<Key, OooOO0O<?>> cacheResources = new HashMap<>();

    public OooOO0O<?> get2(Key key, boolean isMemoryCacheable) {
        // true selects cacheResources and false selects activeResources.
        return select(isMemoryCacheable).get(key);
    }

    public void put2(Key key, OooOO0O<?> resource) {
        // The target map is chosen by the value resource.OooOOOo() returns, not by the caller.
        this.select(resource.OooOOOo()).put(key, resource);
    }

    public void remove(Key key, OooOO0O<?> resource) {
        Map<Key, OooOO0O<?>> resources = this.select(resource.OooOOOo());
        // The entry is removed only when it still maps to this same resource, so a newer resource
        // stored under the key stays.
        if (resource.equals(resources.get(key))) {
            resources.remove(key);
        }

    }

    public final Map<Key, OooOO0O<?>> select(boolean isMemoryCacheable) {
        return isMemoryCacheable ? this.cacheResources : this.activeResources;
    }
}
