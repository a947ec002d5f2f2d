/*
 * Resolves a host to its addresses through InetAddress and caches the list per host. getRecords
 * serves a cached list while the first record's timestamp plus ttl is still ahead of now;
 * otherwise it looks up again and replaces the entry. Every record of one lookup gets the same
 * timestamp and ttl, so the first record stands for the whole list. The singleton's map is shared
 * across threads, and two callers may both look up the same stale host, in which case the later
 * put wins.
 */
package unnamed;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Addresses of upload hosts, looked up with the system resolver and kept for DnsConfig.cacheTime
 * seconds. Gives null when DNS use is off or the lookup fails; lastErrorMessage tells the last
 * failure.
 */
public class DnsPrefetcher {
    public static final DnsPrefetcher INSTANCE = new DnsPrefetcher();
    public final ConcurrentHashMap<String, List<DnsRecord>> cache = new ConcurrentHashMap<>();
    public volatile String lastErrorMessage;

    public static DnsPrefetcher getInstance() {
        return INSTANCE;
    }

    public List<DnsRecord> getRecords(String host) {
        DnsConfig config = DnsConfig.getInstance();
        if (host == null || !config.dnsEnabled) {
            return null;
        }
        List<DnsRecord> records = cache.get(host);
        // Seconds since the epoch, the same unit as timestamp and ttl: a list stored at 1000 with
        // ttl 60 is served until now reaches 1060.
        long now = System.currentTimeMillis() / 1000;
        if (records != null && !records.isEmpty()
                && records.get(0).getTimestampValue() + records.get(0).getTtlValue() > now) {
            return records;
        }
        try {
            records = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                // The ttl is DnsConfig.cacheTime at lookup time, so a changed setting applies only
                // to new lookups.
                records.add(new Record(host, address.getHostAddress(), now, (long) config.cacheTime));
            }
            cache.put(host, records);
            return records;
        } catch (Exception e) {
            // Failures are not cached, so the next call tries the lookup again.
            lastErrorMessage = host + ": " + e;
            return null;
        }
    }

    public static class Record implements DnsRecord {
        public final String host;
        public final String ip;
        public final Long timestamp;
        public final Long ttl;

        public Record(String host, String ip, Long timestamp, Long ttl) {
            this.host = host;
            this.ip = ip;
            this.timestamp = timestamp;
            this.ttl = ttl;
        }

        @Override
        public String getHostValue() {
            return host;
        }

        @Override
        public String getIpValue() {
            return ip;
        }

        @Override
        public Long getTimestampValue() {
            return timestamp;
        }

        @Override
        public Long getTtlValue() {
            return ttl;
        }

        @Override
        public String getSourceValue() {
            return "system";
        }
    }
}
