/*
 * Keeps EngineJob entries keyed by Key in two maps, one chosen when the flag is true and the other
 * when it is false. get lets the caller pick the map, while put and remove pick it from the job's
 * own onlyRetrieveFromCache().
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;

public final class ResourceTracker {
    public final Map<Key, EngineJob<?>> activeResources = new HashMap<>();
    public final Map<Key, EngineJob<?>> cacheResources = new HashMap<>();

    public EngineJob<?> get(Key key, boolean isMemoryCacheable) {
        return select(isMemoryCacheable).get(key);
    }

    public void put(Key key, EngineJob<?> resource) {
        // The target map is chosen by the value resource.onlyRetrieveFromCache() returns, not by the caller.
        this.select(resource.onlyRetrieveFromCache()).put(key, resource);
    }

    public void remove(Key key, EngineJob<?> resource) {
        Map<Key, EngineJob<?>> resources = this.select(resource.onlyRetrieveFromCache());
        // Removes only when the stored job equals the one given, so a different job put later
        // under the same key stays; a missing key leaves the map unchanged.
        if (resource.equals(resources.get(key))) {
            resources.remove(key);
        }

    }

    public final Map<Key, EngineJob<?>> select(boolean isMemoryCacheable) {
        return isMemoryCacheable ? this.cacheResources : this.activeResources;
    }
}
