/*
 * Sends one HTTP request to an upload server and, when the response calls for it, sends it again
 * to another server. sendGet, sendPost and sendPut start a fresh RecordGroup in pendingCall, ask
 * serverResolver for a server and call send. send builds an HttpRequest and hands it to a
 * RetryUploader. Its completion callback adds the usage records, then either calls send again with
 * a newly resolved server or ends in finish. finish drops the executor and passes the state, the
 * shared RecordGroup and the JSON payload to the ResponseCallback.
 */
package unnamed;

import com.qiniu.android.http.ProgressHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequestClient {

    public final ClientConfig config;
    /**
     * Collects usage records from every attempt of one logical request. sendGet, sendPost and
     * sendPut replace it, and it must be set before a completion arrives because the callback adds
     * to it.
     */
    public RecordGroup pendingCall;
    public final CancelToken store;
    public final ScopedToken headerStore;
    public final HostResolver serverResolver;
    public final UploadTarget keyStore;
    public ResolveRequest requestTimer;
    /**
     * finish sets this to null and send rebuilds it when null, so each request started after a
     * finished one gets a new RetryUploader.
     */
    public RetryUploader requestExecutor;
    /**
     * Server of the latest attempt; resolveServerInfo hands it to serverResolver as the current
     * server when choosing the next one.
     */
    public ServerInfo serverInfo;

    public ApiRequestClient(ClientConfig config, CancelToken store, ScopedToken headerStore, HostResolver serverResolver, UploadTarget keyStore, ResolveRequest requestTimer) {
        this.config = config;
        this.store = store;
        this.headerStore = headerStore;
        this.serverResolver = serverResolver;
        this.keyStore = keyStore;
        this.requestTimer = requestTimer;
        this.requestExecutor = new RetryUploader(config, store, headerStore, keyStore, requestTimer);
    }

    public final void send(final ServerInfo serverInfo, final String perfix, final boolean cookie, final byte[] body, final Map<String, String> headers, final String httpMethod, final RetryHandler retryHandler, final ProgressHandler progressHandler, final ResponseCallback responseCallback) {
        // A null server or an empty host ends the request at once with a "server error" state, so
        // a resolver that returns no server is reported here.
        if (serverInfo == null || serverInfo.getHost() == null || serverInfo.getHost().length() == 0) {
            finish(NetworkState.error("server error"), null, responseCallback);
            return;
        }
        this.serverInfo = serverInfo;
        final String host = serverInfo.getHost();
        final String region = serverInfo.getRegion();
        // The URL is the scheme chosen by config.useHttps, then the host, then the prefix; a null
        // prefix adds nothing.
        final HttpRequest requestUrl = new HttpRequest((this.config.useHttps ? "https://" : "http://") + host + (perfix != null ? perfix : ""), httpMethod, headers, body, this.config.timeoutMillis);
        requestUrl.hostname = host;
        requestUrl.address = region;
        StringBuilder sb = new StringBuilder();
        sb.append("key:");
        sb.append(StringUtils2.toDisplay(keyStore.key));
        sb.append(" url:");
        sb.append(StringUtils2.toDisplay(requestUrl.url));
        AppLogger.info(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("key:");
        sb2.append(StringUtils2.toDisplay(keyStore.key));
        sb2.append(" headers:");
        sb2.append(StringUtils2.toDisplay(requestUrl.headers));
        AppLogger.info(sb2.toString());
        if (this.requestExecutor == null) {
            this.requestExecutor = new RetryUploader(config, store, headerStore, keyStore, requestTimer);
        }
        this.requestExecutor.start(requestUrl, serverInfo, cookie, retryHandler, progressHandler, new RetryUploader.CompletionCallback() {
            @Override
            public void onCompleted(NetworkState netState, ArrayList<UsageRecord> uploadRecords, JSONObject object) {
                pendingCall.addRecords(uploadRecords);
                // Finishes unless all three hold: the retry handler wants a retry for this state
                // and payload, the config allows server retry, and the state asks for
                // re-resolving. retryHandler must therefore be non-null.
                if (!retryHandler.shouldRetry(netState, object) || !config.serverRetryEnabled || !netState.shouldReresolve()) {
                    requestUrl.body = null;
                    finish(netState, object, responseCallback);
                    return;
                }
                // Asks for another server, passing this state so a network failure can force a
                // fresh resolve.
                ServerInfo serverInfo = resolveServerInfo(netState);
                if (serverInfo != null) {
                    // The body reference is passed on before the field is cleared, so the new
                    // attempt still sends the same bytes.
                    send(serverInfo, perfix, cookie, requestUrl.body, headers, httpMethod, retryHandler, progressHandler, responseCallback);
                    requestUrl.body = null;
                    return;
                }
                // No other server was found, so the last state and payload are reported.
                requestUrl.body = null;
                finish(netState, object, responseCallback);
            }
        });
    }

    public final void finish(NetworkState netState, JSONObject payload, ResponseCallback callback) {
        // The executor is cleared before the callback runs, so a callback that starts a new
        // request gets a new RetryUploader.
        this.requestExecutor = null;
        if (callback != null) {
            callback.onResponse(netState, pendingCall, payload);
        }
    }

    public void sendGet(String prefix, boolean cookie, Map<String, String> headers, RetryHandler retryHandler, ResponseCallback responseCallback) {
        pendingCall = new RecordGroup(serverResolver);
        send(resolveServerInfo(null), prefix, cookie, null, headers, "GET", retryHandler, null, responseCallback);
    }

    public final ServerInfo resolveServerInfo(NetworkState netState) {
        ResolveRequest timerContext = this.requestTimer;
        if (timerContext != null && netState != null) {
            // A network failure sets the force-resolve flag before the resolver is asked. The
            // first call of each request passes a null state, which skips this step.
            if (netState.isNetworkFailure()) {
                timerContext.setForceResolve(true);
            }
        }
        return serverResolver.resolve(timerContext, netState, serverInfo);
    }

    public void sendPost(String prefix, boolean cookie, byte[] body, Map<String, String> headers, RetryHandler retryHandler, ProgressHandler progressHandler, ResponseCallback responseCallback) {
        pendingCall = new RecordGroup(serverResolver);
        send(resolveServerInfo(null), prefix, cookie, body, headers, "POST", retryHandler, progressHandler, responseCallback);
    }

    public void sendPut(String prefix, boolean cookie, byte[] body, Map<String, String> headers, RetryHandler retryHandler, ProgressHandler progressHandler, ResponseCallback responseCallback) {
        pendingCall = new RecordGroup(serverResolver);
        send(resolveServerInfo(null), prefix, cookie, body, headers, "PUT", retryHandler, progressHandler, responseCallback);
    }

    public interface ResponseCallback {
        void onResponse(NetworkState netState, RecordGroup requestRecord, JSONObject object);
    }

}
