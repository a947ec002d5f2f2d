package unnamed;

/**
 * Metrics of one HTTP attempt of an upload: where it went, how it ended, the times (epoch millis,
 * 0 when the step did not happen) of its steps and the bytes it moved. previousRecord links the
 * connectivity check made after it failed.
 */
public class UsageRecord {
    public HttpRequest requestUrl;
    public NetworkState lastResponse;
    public UsageRecord previousRecord;
    public String remoteIp;
    public int port;
    public String httpClientName;
    public String httpClientVersion;
    public String httpVersion;

    public long startTime;
    public long dnsStartTime;
    public long dnsEndTime;
    public long connectStartTime;
    public long connectEndTime;
    public long tlsStartTime;
    public long tlsEndTime;
    public long requestStartTime;
    public long requestEndTime;
    public long responseStartTime;
    public long responseEndTime;
    public long endTime;
    public long sentBytes;
    public long totalBytes;

    public static long span(long from, long to) {
        return from > 0 && to >= from ? to - from : 0;
    }

    public long totalElapsedTime() {
        return span(startTime, endTime);
    }

    public long dnsElapsedTime() {
        return span(dnsStartTime, dnsEndTime);
    }

    public long connectElapsedTime() {
        return span(connectStartTime, connectEndTime);
    }

    public long tlsConnectElapsedTime() {
        return span(tlsStartTime, tlsEndTime);
    }

    public long requestElapsedTime() {
        return span(requestStartTime, requestEndTime);
    }

    public long waitElapsedTime() {
        return span(requestEndTime, responseStartTime);
    }

    public long responseElapsedTime() {
        return span(responseStartTime, responseEndTime);
    }

    public long bytesSent() {
        return sentBytes;
    }

    public long bytesTotal() {
        return totalBytes;
    }

    public long getBytes() {
        return bytesSent();
    }

    public long getDuration() {
        return totalElapsedTime();
    }
}
