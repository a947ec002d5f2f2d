/*
 * Chooses between two servers by the speed NetworkStatusManager has recorded under each server's
 * host-and-region key. A null server or null key loses, and isPreferred is true only when a's
 * speed is strictly greater.
 */
package unnamed;

public class PreferenceComparator {

    public static boolean isPreferred(ServerInfo a, ServerInfo b) {
        if (a == null) return false;
        if (b == null) return true;

        String keyA = NetworkStatusManager.buildStorageKey(a.getHost(), a.getRegion());
        String keyB = NetworkStatusManager.buildStorageKey(b.getHost(), b.getRegion());
        if (keyA == null) return false; // null 不优于任何对象（甚至自己）
        if (keyB == null) return true; // 任何对象都优于null

        NetworkStatusManager.NetworkSpeedInfo infoA = NetworkStatusManager.getInstance().getSpeedInfo(keyA);
        NetworkStatusManager.NetworkSpeedInfo infoB = NetworkStatusManager.getInstance().getSpeedInfo(keyB);

        // 网速优 > 劣
        return infoB.getSpeed() < infoA.getSpeed();
    }

    public static ServerInfo pickPreferred(ServerInfo a, ServerInfo b) {
        // On a tie, for example both speeds 5, isPreferred is false and b is returned; if both are
        // null, null is returned.
        return isPreferred(a, b) ? a : b;
    }
}
