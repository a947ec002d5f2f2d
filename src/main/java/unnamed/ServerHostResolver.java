/*
 * Picks a server address for a request from one of two host lists that setConfig builds, with one
 * HostRecord per host name. resolve first lets handleFreeze freeze the server the caller reports.
 * It then walks the chosen list in order and asks each HostRecord for an address whose host/ip key
 * is not frozen in the FrozenHostCache instances that apply. HostRecord lazily groups the host's
 * prefetched DNS records by IP prefix and offers one random address per group, and a filter
 * chooses between candidates. When nothing is found the resolver marks itself exhausted, so
 * isValid turns false and later resolve calls return null until setConfig runs again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServerHostResolver implements HostResolver {
    /**
     * Shared by all instances: 24 * 3600 gives 86400 seconds, which handleFreeze uses as the
     * freeze time for HTTP/3 servers.
     */
    public static int cacheTtlSeconds = 24 * 3600;
    public ResolverConfig config;
    /**
     * Freeze list belonging to this resolver. The HTTP/2 pass of resolve checks it together with
     * the global cache, and handleFreeze and freezeHost fill it.
     */
    public FrozenHostCache frozenHosts = new FrozenHostCache();
    /**
     * Set whenever handleFreeze freezes a key; while it is true, resolve does not fall back to a
     * random host.
     */
    public boolean frozen;

    /**
     * Maps each entry of primaryHostNames to its HostRecord, while the list keeps the order in
     * which resolve tries the hosts.
     */
    public HashMap<String, HostRecord> primaryHostRecords;
    public ArrayList<String> primaryHostNames;

    /**
     * Same pairing for the secondary hosts, used when the request reports isSecondary.
     */
    public HashMap<String, HostRecord> secondaryHostRecords;
    public ArrayList<String> secondaryHostNames;
    /**
     * When true and the caller's server is HTTP/3, resolve tries an HTTP/3 pass first; setConfig
     * resets it to false.
     */
    public boolean preferHealthy;
    /**
     * Set by resolve when it cannot produce an address; it makes isValid false and resolve return
     * null until setConfig clears it.
     */
    public boolean noHostAvailable;

    @Override
    public void setConfig(ResolverConfig config) {
        // A null config leaves the previous lists and flags as they were.
        if (config == null) {
            return;
        }
        this.config = config;
        // Clearing both flags lets a resolver that ran out of hosts produce addresses again under
        // the new config.
        this.noHostAvailable = false;
        this.preferHealthy = false;

        // Host names are copied into fresh lists, so later changes to the config's lists do not
        // change the order resolve uses; a null list becomes empty.
        ArrayList<String> primaryHostNames = new ArrayList<>();
        if (config.primaryHosts != null) {
            primaryHostNames.addAll(config.primaryHosts);
        }
        this.primaryHostNames = primaryHostNames;
        // Each call creates new HostRecords, so IP groups built for the old records are dropped.
        this.primaryHostRecords = buildRecords(primaryHostNames);

        ArrayList<String> seconaryHostNames = new ArrayList<>();
        if (config.secondaryHosts != null) {
            seconaryHostNames.addAll(config.secondaryHosts);
        }
        this.secondaryHostNames = seconaryHostNames;
        this.secondaryHostRecords = buildRecords(seconaryHostNames);

        AppLogger.info("region :" + TextUtil.join(primaryHostNames));
        AppLogger.info("region old:" + TextUtil.join(seconaryHostNames));
    }

    @Override
    public ResolverConfig getConfig() {
        return this.config;
    }

    @Override
    public boolean isValid() {
        // Valid while not exhausted and while at least one list has a host; for example, no
        // primary hosts and two secondary hosts still count as valid.
        return !this.noHostAvailable && (this.primaryHostNames.size() > 0 || this.secondaryHostNames.size() > 0);
    }

    @Override
    public boolean isSameAs(HostResolver other) {
        if (other == null) {
            return false;
        }
        // Two resolvers match when both configs are null, or when both configs exist and their ids
        // are both null or equal; ids "a" and "a" give true, ids "a" and null give false.
        if (other.getConfig() == null && this.getConfig() == null) {
            return true;
        } else if (other.getConfig() != null && this.getConfig() != null) {
            if (other.getConfig().getId() == null && this.getConfig().getId() == null) {
                return true;
            } else if (other.getConfig().getId() != null && this.getConfig().getId() != null && other.getConfig().getId().equals(this.getConfig().getId())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A repeated host name replaces the earlier record, so each name maps to exactly one
     * HostRecord.
     */
    public final HashMap<String, HostRecord> buildRecords(List<String> hostNames) {
        HashMap<String, HostRecord> ret = new HashMap<>();
        for (int i = 0; i < hostNames.size(); i++) {
            String host = hostNames.get(i);
            HostRecord record = new HostRecord(host);
            ret.put(host, record);
        }
        return ret;
    }


    @Override
    public ServerInfo resolve(ResolveRequest request, NetworkState networkState, ServerInfo server) {
        // An exhausted resolver or a null request yields null at once, without freezing anything.
        if (this.noHostAvailable || request == null) {
            return null;
        }
        // Freezing runs before selection, so when handleFreeze freezes the caller's server, the
        // filters below already exclude it.
        this.handleFreeze(networkState, server);

        boolean isSecondary = request.isSecondary();
        ArrayList<String> hostNames = isSecondary ? this.secondaryHostNames : this.primaryHostNames;
        HashMap<String, HostRecord> hostRecords = isSecondary ? this.secondaryHostRecords : this.primaryHostRecords;
        ResolvedServer address = null;

        // This HTTP/3 pass checks only the HTTP/3 freeze cache, so a key frozen only for HTTP/2
        // can still be returned here.
        if (this.preferHealthy && server != null && server.isVersion3()) {
            for (String host : hostNames) {
                HostRecord record = hostRecords.get(host);
                if (record == null) {
                    continue;
                }

                ResolvedServer candidate = record.pickAddress(new HostRecord.AddressFilter() {
                    @Override
                    public boolean accept(String host, ResolvedServer prev, ResolvedServer current) {
                        String key = HostFreezer.cacheKey(host, current == null ? null : current.getIp());
                        // Addresses frozen for HTTP/3 are rejected; otherwise PreferenceComparator
                        // decides whether current replaces the address kept so far.
                        if (HostFreezer.isFrozen(key, new FrozenHostCache[]{HostFreezer.version3Cache()})) {
                            return false;
                        }
                        return PreferenceComparator.isPreferred(current, prev);
                    }
                });
                // Hosts are tried in list order, and the first host that yields an address ends
                // the loop, so an earlier host wins over later ones.
                address = (ResolvedServer) PreferenceComparator.pickPreferred(candidate, address);
                if (address != null) {
                    break;
                }
            }

            // If the HTTP/3 pass finds nothing, control falls through to the HTTP/2 pass below.
            if (address != null) {
                address.setHttpVersion(ServerInfo.HTTP_VERSION_3);
                return address;
            }
        }

        for (String host : hostNames) {
            HostRecord record = hostRecords.get(host);
            if (record == null) {
                continue;
            }

            ResolvedServer candidate = record.pickAddress(new HostRecord.AddressFilter() {
                @Override
                public boolean accept(String host, ResolvedServer prev, ResolvedServer current) {
                    String key = HostFreezer.cacheKey(host, current == null ? null : current.getIp());
                    // This pass rejects keys frozen in either this resolver's own list or the
                    // global cache.
                    if (HostFreezer.isFrozen(key, new FrozenHostCache[]{frozenHosts, HostFreezer.globalCache()})) {
                        return false;
                    }
                    return PreferenceComparator.isPreferred(current, prev);
                }
            });
            address = (ResolvedServer) PreferenceComparator.pickPreferred(candidate, address);
            if (address != null) {
                break;
            }
        }

        // No unfrozen address found: fall back to a random host.
        if (address == null && !this.frozen && hostNames.size() > 0) {
            // The index is floor(random × size), which stays within 0..size-1; for example, three
            // hosts and 0.5 give index 1. The picked address is then frozen right away in this
            // resolver's own list.
            HostRecord record = hostRecords.get(hostNames.get((int) (Math.random() * hostNames.size())));
            address = record == null ? null : record.pickAddress();
            this.freezeHost(address);
        }
        if (address != null) {
            address.setHttpVersion(ServerInfo.HTTP_VERSION_2);
            AppLogger.info("get server host:" + TextUtil.join(address.getHost()) + " ip:" + TextUtil.join(address.getIp()));
        } else {
            // Marking the resolver exhausted makes isValid false and short-circuits every later
            // resolve until setConfig runs.
            this.noHostAvailable = true;
            AppLogger.info("get server host:null ip:null");
        }
        return address;
    }

    // Freezes the given server's host/ip key, depending on the network state.
    public final void handleFreeze(NetworkState networkState, ServerInfo host) {
        // Nothing is frozen without a network state, a server, or an auth token on that server.
        if (networkState == null || host == null || host.getAuthToken() == null) {
            return;
        }
        String key = HostFreezer.cacheKey(host.getHost(), host.getIp());
        // HTTP/3 servers are frozen only in the shared HTTP/3 cache, for cacheTtlSeconds, and the
        // method returns without touching the HTTP/2 caches.
        if (host.isVersion3()) {
            if (!networkState.isWifi() || networkState.isMobile()) {
                this.frozen = true;
                HostFreezer.version3Cache().freeze(key, cacheTtlSeconds);
            }
            return;
        }

        // With isWifi true and isMobile false nothing is frozen; with isMobile true the key is
        // frozen both in this resolver's list and globally, each with its own DnsConfig duration.
        if (!networkState.isWifi() || networkState.isMobile()) {
            this.frozen = true;
            AppLogger.info("partial freeze server host:" + TextUtil.join(host.getHost()) + " ip:" + TextUtil.join(host.getIp()));
            frozenHosts.freeze(key, DnsConfig.getInstance().cacheTtlSeconds);
        }
        if (networkState.isMobile()) {
            this.frozen = true;
            AppLogger.info("global freeze server host:" + TextUtil.join(host.getHost()) + " ip:" + TextUtil.join(host.getIp()));
            HostFreezer.globalCache().freeze(key, DnsConfig.getInstance().globalFreezeSeconds);
        }
    }

    public final void freezeHost(ServerInfo host) {
        // Follows the same auth-token rule as handleFreeze; freeze is called without a time, so
        // FrozenHostCache decides the duration.
        if (host == null || host.getAuthToken() == null) {
            return;
        }
        String key = HostFreezer.cacheKey(host.getHost(), host.getIp());
        this.frozenHosts.freeze(key);
    }


    /**
     * Holds one host name and its DNS records grouped by IP prefix; the groups are built lazily on
     * the first filtered pick.
     */
    public static class HostRecord {
        public final String host;
        public ArrayList<IpGroup> groups = new ArrayList<>();

        public HostRecord(String host) {
            this.host = host;
        }

        // Groups the host's DNS records by IP prefix.
        public final void buildGroups() {
            // Groups are built only once. A non-empty list is kept, while no records from the
            // prefetcher leave groups empty, so a later call tries again.
            if (this.groups == null || this.groups.size() <= 0) {
                List<DnsRecord> records = DnsPrefetcher.getInstance().getRecords(this.host);
                if (records == null || records.size() == 0) {
                    return;
                }
                HashMap<String, ArrayList<DnsRecord>> map = new HashMap<String, ArrayList<DnsRecord>>();
                for (DnsRecord record : records) {
                    String ip = record.getIpValue();
                    if (ip == null) {
                        continue;
                    }

                    // Records with no IP, or whose prefix cannot be derived, are skipped and never
                    // join a group.
                    String prefix = IpUtils.getIpPrefix(ip, this.host);
                    if (prefix == null) {
                        continue;
                    }
                    ArrayList<DnsRecord> addrs = map.get(prefix);
                    if (addrs == null) {
                        addrs = new ArrayList<DnsRecord>();
                    }
                    addrs.add(record);
                    map.put(prefix, addrs);
                }

                ArrayList<IpGroup> groups = new ArrayList<IpGroup>();
                // Group order follows HashMap iteration, so it is not tied to the order of the
                // records.
                for (String key : map.keySet()) {
                    ArrayList<DnsRecord> addrs = map.get(key);
                    groups.add(new IpGroup(key, addrs));
                }
                this.groups = groups;
            }
        }

        /**
         * This unfiltered pick does not build groups. With no groups it returns the bare host with
         * no IP; otherwise it takes a random record from a random group.
         */
        public ResolvedServer pickAddress() {
            if (this.host == null || this.host.length() == 0) {
                return null;
            }
            if (this.groups == null || this.groups.size() <= 0) {
                return new ResolvedServer(this.host, this.host, null, null, null);
            }
            int index = (int) (Math.random() * this.groups.size());
            DnsRecord result = this.groups.get(index).pickRandomAddress();
            return new ResolvedServer(this.host, this.host, result.getIpValue(), result.getSourceValue(), result.getTimestampValue());
        }

        public ResolvedServer pickAddress(AddressFilter filter) {
            if (this.host == null || this.host.length() == 0) {
                return null;
            }

            ResolvedServer result = null;
            // Building under the record's lock stops two callers from grouping the same host at
            // the same time.
            synchronized (this) {
                if (this.groups == null || this.groups.size() == 0) {
                    this.buildGroups();
                }
            }

            if (this.groups == null || this.groups.size() <= 0) {
                // With no DNS groups, the filter is asked about the bare host with current null,
                // and the host is returned without an IP only if the filter accepts it.
                if (filter == null || filter.accept(this.host, result, null)) {
                    result = new ResolvedServer(this.host, this.host, null, null, null);
                }
                return result;
            }

            // One random record per group is offered, and the filter sees the result so far as
            // prev and decides whether the new candidate replaces it; with no filter, the first
            // group's pick is returned.
            for (IpGroup group : this.groups) {
                DnsRecord address = group.pickRandomAddress();
                ResolvedServer info = new ResolvedServer(this.host, this.host, address.getIpValue(), address.getSourceValue(), address.getTimestampValue());
                if (filter == null || filter.accept(this.host, result, info)) {
                    result = info;
                }
                if (filter == null) {
                    break;
                }
            }
            return result;
        }

        /**
         * Returns true when current should replace prev; current is null when the host has no DNS
         * groups.
         */
        public interface AddressFilter {
            boolean accept(String host, ResolvedServer prev, ResolvedServer current);
        }
    }

    /**
     * A set of DNS records that share one IP prefix, as produced by buildGroups.
     */
    public static class IpGroup {
        public final String ipPrefix;
        public final ArrayList<DnsRecord> addresses;

        public IpGroup(String ipPrefix, ArrayList<DnsRecord> addresses) {
            this.ipPrefix = ipPrefix;
            this.addresses = addresses;
        }

        /**
         * The index is floor(random × size); for example, four records and 0.6 give index 2. A
         * missing or empty list returns null.
         */
        public DnsRecord pickRandomAddress() {
            if (this.addresses == null || this.addresses.size() == 0) {
                return null;
            }
            int index = (int) (Math.random() * this.addresses.size());
            return this.addresses.get(index);
        }
    }
}
