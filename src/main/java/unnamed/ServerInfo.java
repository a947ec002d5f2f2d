/*
 * Abstract description of a server that subclasses fill in: host, region, auth token, user agent,
 * HTTP version and expiry time.
 */
package unnamed;

public abstract class ServerInfo {

    /**
     * The version strings are mutable statics, and isVersion3 compares against the current value
     * of HTTP_VERSION_3.
     */
    public static String HTTP_VERSION_2 = "http_version_2";
    public static String HTTP_VERSION_3 = "http_version_3";

    public abstract String getAuthToken();

    public abstract String getHost();

    public abstract String getRegion();

    public abstract String getUserAgent();

    public abstract String getHttpVersion();

    public abstract Long getExpireTime();

    /**
     * The server's IP address, which getRegion holds.
     */
    public String getIp() {
        return getRegion();
    }

    public boolean isVersion3() {
        String version = getHttpVersion();
        // A null version counts as not HTTP/3.
        if (version == null) {
            return false;
        }
        return version.equals(HTTP_VERSION_3);
    }

}
