package unnamed;

/**
 * Settings of the upload client.
 */
public class ClientConfig {
    /** Finds the regions of a token; uploads cannot start without it. */
    public Transport transport;
    public boolean useHttps = true;
    public int timeoutMillis = 10 * 1000;
    /** Try the next region when one fails. */
    public boolean retryEnabled = true;
    /** Try another server of the region when one fails. */
    public boolean serverRetryEnabled = true;
    /** Times one server is tried again after a network error. */
    public int maxRetryCount = 1;
    public long retryIntervalMillis = 500;
    /** Blocks of a file sent at the same time. */
    public int concurrentTaskCount = 3;
}
