/*
 * Resolves a domain name to IP address strings from an in-memory table keyed by domain. lookup
 * fetches the stored record list and rotates it by one, so repeated calls start at a different
 * record. It then narrows the list by network type and converts the remaining records to an array
 * of their ip values.
 */
package unnamed;

import java.util.Hashtable;
import java.util.LinkedList;

public final class DnsRouter {
    /**
     * Maps a domain name to its records; lookup reorders these lists in place, so the stored order
     * changes on every call for a domain with more than one record.
     */
    public final Hashtable<String, LinkedList<IpRecord>> routes = new Hashtable<>();

    /**
     * Prefers records whose nonzero type equals the network's type and otherwise falls back to
     * type-0 records. For example, records A(0), B(2) and C(3) give [B] for network type 2 and [A]
     * for type 0 or 5; the fallback list may be empty.
     */
    public final LinkedList<IpRecord> filterByNetworkType(LinkedList<IpRecord> arr, NetworkInfo network) {
        LinkedList<IpRecord> okList = new LinkedList<>();
        LinkedList<IpRecord> wellKnownList = new LinkedList<>();

        for (IpRecord record : arr) {
            if (record.networkType == 0) {
                okList.add(record);
            }

            if (network.type != 0 && record.networkType == network.type) {
                wellKnownList.add(record);
            }
        }

        if (wellKnownList.size() != 0) {
            return wellKnownList;
        } else {
            return okList;
        }
    }

    /**
     * Returns null when the domain has no entry or an empty list; otherwise returns an array that
     * may still be empty after filtering. It is synchronized because the rotation mutates the
     * shared list.
     */
    public synchronized String[] lookup(DomainQuery domain, NetworkInfo network) {
        LinkedList<IpRecord> arr = this.routes.get(domain.domain);
        if (arr != null && !arr.isEmpty()) {
            // rotate so that successive lookups start with a different record
            if (arr.size() > 1) {
                IpRecord record = arr.get(0);
                arr.remove(0);
                arr.add(record);
            }

            LinkedList<IpRecord> filteredRecords = filterByNetworkType(arr, network);
            return toStringArray(filteredRecords);
        } else {
            return null;
        }
    }

    public synchronized String[] toStringArray(LinkedList<IpRecord> list) {
        int size = list.size();
        String[] ret = new String[size];

        for(int i = 0; i < size; ++i) {
            ret[i] = list.get(i).ip;
        }

        return ret;
    }

    public static class IpRecord {
        public String ip;
        public int networkType;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && o instanceof IpRecord) {
                IpRecord ipRecord = (IpRecord)o;
                return this.ip.equals(ipRecord.ip) && this.networkType == ipRecord.networkType;
            } else {
                return false;
            }
        }
    }
}
