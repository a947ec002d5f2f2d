package unnamed;

public class DnsConfig {
    /**
     * Shared mutable defaults. All fields are public and read through getInstance().
     */
    public static DnsConfig INSTANCE = new DnsConfig();

    public boolean dnsEnabled = true;
    public int retryCount = 2;
    public int cacheTime = 120;
    public DnsCacheListener cacheListener = null;
    /**
     * Computed once, when INSTANCE is created during class initialisation.
     */
    public String cacheDir = IpUtils.getCacheDirectory() + "/dnsCache/";
    public int resolveTimeout = 10;
    public int maxTtl = 300;
    public String[] connectCheckUrls = {"https://www.qiniu.com", "https://www.baidu.com", "https://www.google.com"};
    public int connectCheckTimeout = 3;
    /**
     * Seconds a server that failed stays frozen for the resolver that picked it.
     */
    public int cacheTtlSeconds = 5 * 60;
    /**
     * Seconds a server that failed on a mobile network stays frozen for every resolver.
     */
    public int globalFreezeSeconds = 10;

    public static DnsConfig getInstance() {
        return INSTANCE;
    }
}
