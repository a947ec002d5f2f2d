package unnamed;

/**
 * Where the API host comes from: the app installs a provider at start-up (the region domain it
 * saved), and HttpConfig asks it on every request.
 */
public class ApiHosts {

    public interface HostProvider {
        String getHost();
    }

    private static volatile HostProvider provider;

    public static void setHostProvider(HostProvider hostProvider) {
        provider = hostProvider;
    }

    /**
     * The provider's current host, or "" when no provider is set.
     */
    public static String getHost() {
        HostProvider p = provider;
        String host = p == null ? null : p.getHost();
        return host == null ? "" : host;
    }
}
