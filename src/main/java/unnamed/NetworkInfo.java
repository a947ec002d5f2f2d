package unnamed;

/**
 * The network a DNS lookup is made on; type is its type code (0 when unknown), which
 * DnsRouter matches against the type of its records.
 */
public class NetworkInfo {
    public final int type;

    public NetworkInfo(int type) {
        this.type = type;
    }
}
