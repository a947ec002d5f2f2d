package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks whether the network reaches the outside at all, after a request failed: a HEAD request
 * to each of DnsConfig.connectCheckUrls in turn until one answers. The record keeps the time and
 * the answer of the last one tried.
 */
public final class ResponseOriginChecker {

    public static UsageRecord createRecord() {
        DnsConfig config = DnsConfig.getInstance();
        OkHttpClient client = DefaultHttpClient.baseClient.newBuilder()
                .callTimeout(config.connectCheckTimeout, TimeUnit.SECONDS).build();
        UsageRecord record = null;
        for (String url : config.connectCheckUrls) {
            record = new UsageRecord();
            record.startTime = System.currentTimeMillis();
            try (Response response = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
                record.lastResponse = new NetworkState(response.code(), null, null, null, null);
            } catch (Exception e) {
                record.lastResponse = NetworkState.error(-1, e.toString());
            }
            record.endTime = System.currentTimeMillis();
            if (isValidOrigin(record)) {
                break;
            }
        }
        return record;
    }

    /**
     * True when the check got any HTTP answer.
     */
    public static boolean isValidOrigin(UsageRecord record) {
        return record != null && record.lastResponse != null && record.lastResponse.statusCode > 99;
    }
}
