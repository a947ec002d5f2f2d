package unnamed;

/**
 * Picks the server of an upload region for each attempt: resolve gets the outcome and the server
 * of the previous attempt (both null on the first) and gives the next server, or null.
 */
public interface HostResolver {
    void setConfig(ResolverConfig config);

    ResolverConfig getConfig();

    boolean isValid();

    boolean isSameAs(HostResolver other);

    ServerInfo resolve(ResolveRequest request, NetworkState networkState, ServerInfo server);

    /**
     * The region this resolver serves.
     */
    default ResolverConfig getRequest() {
        return getConfig();
    }
}
