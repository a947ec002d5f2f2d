package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Server keys that must not be picked for a while: each key is frozen until a moment in time.
 */
public class FrozenHostCache {
    public final ConcurrentHashMap<String, Long> frozenUntil = new ConcurrentHashMap<>();

    public void freeze(String key, int seconds) {
        if (key != null) {
            frozenUntil.put(key, System.currentTimeMillis() + seconds * 1000L);
        }
    }

    /**
     * Freezes for DnsConfig's cacheTtlSeconds.
     */
    public void freeze(String key) {
        freeze(key, DnsConfig.getInstance().cacheTtlSeconds);
    }

    public boolean isFrozen(String key) {
        Long until = key == null ? null : frozenUntil.get(key);
        if (until == null) {
            return false;
        }
        if (until <= System.currentTimeMillis()) {
            frozenUntil.remove(key, until);
            return false;
        }
        return true;
    }
}
