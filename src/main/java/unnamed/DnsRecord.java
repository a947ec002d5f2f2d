/*
 * Declares read-only accessors for a host, IP, timestamp, TTL and source value.
 */
package unnamed;

public interface DnsRecord {
    String getHostValue();

    String getIpValue();

    Long getTimestampValue();

    Long getTtlValue();

    String getSourceValue();
}
