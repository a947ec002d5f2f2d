package unnamed;

/**
 * Freezing of servers: the key of a host and IP, and the two shared caches, one for servers
 * that failed over HTTP/3 and one for servers every resolver must avoid.
 */
public final class HostFreezer {
    public static final FrozenHostCache VERSION3 = new FrozenHostCache();
    public static final FrozenHostCache GLOBAL = new FrozenHostCache();

    public static String cacheKey(String host, String ip) {
        return (host == null ? "" : host) + ":" + (ip == null ? "" : ip);
    }

    public static boolean isFrozen(String key, FrozenHostCache[] caches) {
        for (FrozenHostCache cache : caches) {
            if (cache != null && cache.isFrozen(key)) {
                return true;
            }
        }
        return false;
    }

    public static FrozenHostCache version3Cache() {
        return VERSION3;
    }

    public static FrozenHostCache globalCache() {
        return GLOBAL;
    }
}
