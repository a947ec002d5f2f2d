/*
 * Keeps Callback4 objects in a map keyed by the decimal string of their hashCode, so callers can
 * find one later from that string, usually through the shared getInstance object.
 */
package unnamed;

import java.util.HashMap;

public class ItemCache {
    public final HashMap<String, Callback4> entries = new HashMap<>();

    public ItemCache() {
    }

    public static ItemCache getInstance() {
        return InstanceHolder.getInstance();
    }

    public void put(Callback4 callback) {
        // For example, hashCode 42 gives key "42"; two callbacks with equal hash codes share a
        // key, and the later put replaces the earlier one.
        String key = String.valueOf(callback.hashCode());
        entries.put(key, callback);
    }

    public Callback4 get(String key) {
        return entries.get(key);
    }

    public void remove(Callback4 callback) {
        entries.remove(String.valueOf(callback.hashCode()));
    }

    public static final class InstanceHolder {

        public static final ItemCache instance = new ItemCache();

        public static ItemCache getInstance() {
            return instance;
        }
    }

}
