package unnamed;

/**
 * The network a DNS lookup is made on; OooO00o is its type code (0 when unknown), which
 * DnsRouter matches against the type of its records.
 */
public class NetworkInfo {
    public final int OooO00o;

    public NetworkInfo(int type) {
        this.OooO00o = type;
    }
}
