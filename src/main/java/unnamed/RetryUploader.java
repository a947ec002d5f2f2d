/*
 * Sends one upload HTTP request and resends the same request after network failures, then finishes
 * by recording upload speed, reporting a request log and calling the completion callback. start
 * resets the retry count and the list of per-attempt UsageRecords, then sendRequest issues the
 * attempt. That attempt's completion handler either calls sendRequest again or hands off to
 * finishRequest. During the transfer the progress callback polls zoneInfo and cancelToken.task and
 * cancels the client when either reports cancellation. The httpClient field is shared state: each
 * attempt replaces it, and finishRequest clears it so that repeated completions do not run the
 * finish steps twice.
 */
package unnamed;

import com.qiniu.android.http.ProgressHandler;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class RetryUploader {
    public final ClientConfig clientConfig;
    public final ResolveRequest zoneInfo;
    public final UploadTarget uploadTarget;
    public final CancelToken cancelToken;
    public final ScopedToken reportSwitch;
    public HttpClient httpClient;
    /**
     * Holds the UsageRecord of every attempt that produced one, in order; the whole list is passed
     * to the completion callback.
     */
    public ArrayList<UsageRecord> responseList;
    /**
     * Counts resends, not attempts; with maxRetryCount 3 the request can be sent up to four times.
     */
    public int retryCount;

    public interface CompletionCallback {
        void onCompleted(NetworkState state, ArrayList<UsageRecord> transactionMetricsList, JSONObject responseBody);
    }

    public RetryUploader(ClientConfig config, CancelToken cancelToken, ScopedToken reportSwitch, UploadTarget target, ResolveRequest zoneInfo) {
        this.clientConfig = config;
        this.cancelToken = cancelToken;
        this.reportSwitch = reportSwitch;
        this.uploadTarget = target;
        this.zoneInfo = zoneInfo;
        this.retryCount = 0;
    }

    public void start(HttpRequest request, final ServerInfo serverInfo, final boolean useHttps, final RetryHandler retryHandler, final ProgressHandler progressHandler, final CompletionCallback completionCallback) {
        // start must run before sendRequest, since responseList is created here and onComplete
        // adds to it.
        this.retryCount = 0;
        this.responseList = new ArrayList<>();
        sendRequest(request, serverInfo, useHttps, retryHandler, progressHandler, completionCallback);
    }

    public final void sendRequest(final HttpRequest request, final ServerInfo serverInfo, final boolean useHttps, final RetryHandler retryHandler, final ProgressHandler progressHandler, final CompletionCallback completionCallback) {
        if (serverInfo.isVersion3()) {
            httpClient = new DefaultHttpClient();
        } else {
            httpClient = new DefaultHttpClient();
        }

        // 提前构造cancel检查对象
        final CancellationCheck cancellationCheck = new CancellationCheck() {
            @Override
            public boolean isCancelled() {
                boolean isCancelled = zoneInfo.isCancelled();
                if (!isCancelled && cancelToken.task != null) {
                    isCancelled = cancelToken.task.isCancelled();
                }
                return isCancelled;
            }
        };

        AppLogger.debug("key:" + StringUtil.str(uploadTarget.key) + " retry:" + retryCount + " url:" + StringUtil.str(request.url) + " ip:" + StringUtil.str(request.address));
        this.httpClient.send(request, useHttps, null,
                new HttpClient.ProgressCallback() {
                    @Override
                    public void onProgress(long totalBytesSent, long totalBytesExpectedToSend) {
                        boolean cancelled = false;
                        if (cancellationCheck.isCancelled()) {
                            cancelled = true;
                        }
                        if (cancelled) {
                            // Marking zoneInfo cancelled makes later checks for this upload report
                            // cancellation at once; progress is no longer forwarded after that.
                            zoneInfo.setCancelled(true);
                            if (httpClient != null) {
                                httpClient.cancel();
                            }
                        } else {
                            if (progressHandler != null) {
                                progressHandler.onProgress(totalBytesSent, totalBytesExpectedToSend);
                            }
                        }
                    }
                }, new HttpClient.CompleteCallback() {
            @Override
            public void onComplete(NetworkState state, UsageRecord transactionMetrics, JSONObject responseBody) {
                if (transactionMetrics != null) {
                    responseList.add(transactionMetrics);
                }

                boolean isCheckedOrigin = false;
                // For the status codes shouldRetry lists, a fresh origin-check record is made and
                // chained to this attempt as previousRecord, which reportUploadLog later reports
                // as network_measuring. If that check fails, the state is replaced by a -1009
                // error whose description keeps the original status code and error.
                if (shouldRetry(state)) {
                    UsageRecord originMetrics = ResponseOriginChecker.createRecord();
                    if (transactionMetrics != null) {
                        transactionMetrics.previousRecord = originMetrics;
                    }
                    isCheckedOrigin = ResponseOriginChecker.isValidOrigin(originMetrics);
                    if (!isCheckedOrigin) {
                        state = NetworkState.ofError(-1009, "check origin statusCode:" + state.statusCode + " error:" + state.errorDescription);
                    }
                }
                AppLogger.debug("key:" + StringUtil.str(uploadTarget.key) + " response:" + StringUtil.str(state));

                if (retryHandler != null && retryHandler.shouldRetry(state, responseBody)) {

                    // 是否需要重试
                    if (retryCount < clientConfig.maxRetryCount && state.isNetworkError()) {
                        retryCount += 1;
                        try {
                            Thread.sleep(clientConfig.retryIntervalMillis);
                        } catch (InterruptedException ignored) {
                        }
                        sendRequest(request, serverInfo, useHttps, retryHandler, progressHandler, completionCallback);
                        // Returning here keeps a failed attempt from finishing the upload; the
                        // next attempt's completion decides instead.
                        return;
                    }
                }
                finishRequest(serverInfo, state, responseBody, transactionMetrics, completionCallback);
            }
        });
    }

    /**
     * Synchronized, with a null check, so only the first caller after an attempt runs the speed,
     * log and callback steps; later calls return at once.
     */
    public final synchronized void finishRequest(ServerInfo serverInfo, NetworkState state, JSONObject responseBody, UsageRecord usageRecord, CompletionCallback completionCallback) {
        if (httpClient == null) {
            return;
        }
        httpClient = null;

        recordSpeed(state, serverInfo, usageRecord);
        reportUploadLog(state, serverInfo, usageRecord);
        if (completionCallback != null) {
            completionCallback.onCompleted(state, responseList, responseBody);
        }
    }

    /**
     * True for a fixed set of status codes or for any state that reports itself retryable, and
     * false for null. It decides only whether the origin check runs, not whether a resend happens.
     */
    public final boolean shouldRetry(NetworkState state) {
        return state != null && (state.statusCode == -1 || state.statusCode == -1001 || state.statusCode == -1003 || state.statusCode == -1004 || state.statusCode == -1005 || state.statusCode == -1009 || state.isRetryableError());
    }

    public final void recordSpeed(NetworkState state, ServerInfo serverInfo, UsageRecord usageRecord) {
        if (usageRecord == null) {
            return;
        }
        long bytesSent = usageRecord.bytesSent();
        long elapsed = usageRecord.totalElapsedTime();
        // Only transfers of at least 1 MiB with positive elapsed time count. For example, 2097152
        // bytes over 2000 gives 1000 * 2097152 / 2000 = 1048576, stored under a key built from
        // host and region.
        if (elapsed > 0 && bytesSent >= 1024 * 1024) {
            int speed = (int) (1000 * bytesSent / elapsed);
            String fileId = NetworkStatusManager.buildStorageKey(serverInfo.getHost(), serverInfo.getRegion());
            NetworkStatusManager.getInstance().setSpeed(fileId, speed);
        }
    }

    public final void reportUploadLog(NetworkState state, ServerInfo serverInfo, UsageRecord usageRecord) {
        // Nothing is reported unless the report switch is valid, the target is enabled and this
        // attempt has a usage record.
        if (reportSwitch == null || !reportSwitch.isValid()) {
            return;
        }
        if (uploadTarget == null || !uploadTarget.isEnabled()) {
            return;
        }
        if (usageRecord == null) {
            return;
        }
        long now = IpUtils.currentTimeMillis();
        LogBuilder logBuilder = new LogBuilder();
        // Each add call takes the value first and the field name second.
        logBuilder.add("request", "log_type");
        // up_time is whole seconds from the same clock reading that client_time reports unrounded.
        logBuilder.add(now / 1000, "up_time");
        logBuilder.add(LogBuilder.statusCode(state), "status_code");
        logBuilder.add(state != null ? state.requestId : null, "req_id");


        logBuilder.add(usageRecord.requestUrl != null ? usageRecord.requestUrl.hostname : null, "host");
        logBuilder.add(usageRecord.remoteIp, "remote_ip");
        logBuilder.add(usageRecord.port, "port");
        logBuilder.add(uploadTarget.bucket, "target_bucket");
        logBuilder.add(uploadTarget.key, "target_key");


        logBuilder.add(usageRecord.totalElapsedTime(), "total_elapsed_time");
        logBuilder.add(usageRecord.dnsElapsedTime(), "dns_elapsed_time");
        logBuilder.add(usageRecord.connectElapsedTime(), "connect_elapsed_time");
        logBuilder.add(usageRecord.tlsConnectElapsedTime(), "tls_connect_elapsed_time");
        logBuilder.add(usageRecord.requestElapsedTime(), "request_elapsed_time");
        logBuilder.add(usageRecord.waitElapsedTime(), "wait_elapsed_time");
        logBuilder.add(usageRecord.waitElapsedTime(), "response_elapsed_time");
        logBuilder.add(usageRecord.responseElapsedTime(), "response_elapsed_time");


        logBuilder.add(uploadTarget.fileOffset, "file_offset");
        logBuilder.add(usageRecord.bytesSent(), "bytes_sent");
        logBuilder.add(usageRecord.bytesTotal(), "bytes_total");
        logBuilder.add(IpUtils.pid(), "pid");
        logBuilder.add(IpUtils.tid(), "tid");

        logBuilder.add(uploadTarget.regionId, "target_region_id");
        logBuilder.add(uploadTarget.currentRegionId, "current_region_id");

        String errorType = LogBuilder.errorType(state);
        // The description is filled only when an error type exists, preferring errorDescription
        // and falling back to errorMessage.
        String errorDescription = errorType != null && state != null
                ? (state.errorDescription != null ? state.errorDescription : state.errorMessage)
                : null;
        logBuilder.add(errorType, "error_type");
        logBuilder.add(errorDescription, "error_description");
        logBuilder.add(uploadTarget.upType, "up_type");


        logBuilder.add(IpUtils.osName(), "os_name");
        logBuilder.add(IpUtils.osVersion(), "os_version");
        logBuilder.add(IpUtils.sdkName(), "sdk_name");
        logBuilder.add(IpUtils.sdkVersion(), "sdk_version");
        logBuilder.add(now, "client_time");
        logBuilder.add(IpUtils.networkType(), "network_type");
        logBuilder.add(IpUtils.signalStrength(), "signal_strength");
        logBuilder.add(serverInfo.getUserAgent(), "prefetched_dns_source");
        Long expireTime = serverInfo.getExpireTime();
        // prefetched_before is the time left until the server info expires; for example,
        // expireTime 5000 and now 3000 give 2000. It is omitted when no expiry is set.
        if (expireTime != null) {
            logBuilder.add(expireTime - now, "prefetched_before");
        }
        logBuilder.add(DnsPrefetcher.getInstance().lastErrorMessage, "prefetched_error_message");
        logBuilder.add(usageRecord.httpClientName, "http_client");
        logBuilder.add(usageRecord.httpClientVersion, "http_client_version");

        UsageRecord previousRecord = usageRecord.previousRecord;
        if (previousRecord != null) {
            // Produces, for example, "duration:120 status_code:200"; status_code stays empty when
            // the previous record has no response.
            String duration = String.format(Locale.ENGLISH, "%d", previousRecord.totalElapsedTime());
            String statusCode = "";
            NetworkState previousResult = previousRecord.lastResponse;
            if (previousResult != null) {
                statusCode = String.format(Locale.ENGLISH, "%d", previousResult.statusCode);
            }
            String speed = String.format(
                    "duration:%s status_code:%s",
                    duration,
                    statusCode
            );
            logBuilder.add(speed, "network_measuring");
        }
        logBuilder.add(usageRecord.httpVersion, "http_version");

        // The finished log is sent with the report switch's token.
        ReportManager.getInstance().report(logBuilder, reportSwitch.token);
    }
}
