package unnamed;

/**
 * Listener that DnsConfig can hold for the DNS cache; none is set by default.
 */
public interface DnsCacheListener {
}
