package unnamed;

/**
 * A server picked by ServerHostResolver: its id (the host it was resolved for), host name, IP
 * address (null when only the name is known), where the address came from, when it was fetched
 * and the HTTP version to speak to it.
 */
public class ResolvedServer extends ServerInfo {
    public final String serverId;
    public final String host;
    public final String ip;
    public final String source;
    public final Long fetchedTime;
    public String httpVersion;

    public ResolvedServer(String serverId, String host, String ip, String source, Long fetchedTime) {
        this.serverId = serverId;
        this.host = host;
        this.ip = ip;
        this.source = source;
        this.fetchedTime = fetchedTime;
    }

    @Override
    public String getAuthToken() {
        return serverId;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getRegion() {
        return ip;
    }

    @Override
    public String getUserAgent() {
        return source;
    }

    @Override
    public String getHttpVersion() {
        return httpVersion;
    }

    @Override
    public Long getExpireTime() {
        return fetchedTime;
    }

    public void setHttpVersion(String httpVersion) {
        this.httpVersion = httpVersion;
    }
}
