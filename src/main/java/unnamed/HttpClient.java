package unnamed;

import com.qiniu.android.http.ProxyConfiguration;

import org.json.JSONObject;

/**
 * Sends one HttpRequest. Progress reports bytes sent so far and the body length; completion
 * hands over the outcome, the attempt's metrics and the JSON body (null when there is none).
 */
public abstract class HttpClient {
    public interface ProgressCallback {
        void onProgress(long totalBytesSent, long totalBytesExpectedToSend);
    }

    public interface CompleteCallback {
        void onComplete(NetworkState state, UsageRecord transactionMetrics, JSONObject responseBody);
    }

    /**
     * With useHttps an http:// url is sent as https://. A null proxy connects directly.
     */
    public abstract void send(HttpRequest request, boolean useHttps, ProxyConfiguration proxy,
                              ProgressCallback progressCallback, CompleteCallback completeCallback);

    public abstract void cancel();
}
