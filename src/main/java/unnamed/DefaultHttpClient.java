/*
 * Runs one request per send() on an OkHttp client built for that call from a shared base, and
 * fills a UsageRecord along the way. MetricsListener stamps the phase times, ProgressBody counts
 * the bytes sent, and the Callback sets the end time and the last NetworkState. Each outcome
 * reaches completeCallback exactly once. A failure gives a negative code or the cancel code with
 * null JSON. A response gives the HTTP status and the parsed body. cancel() acts only on the call
 * made by the latest send().
 */
package unnamed;

import com.qiniu.android.http.ProxyConfiguration;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import org.json.JSONObject;

/**
 * HttpClient on OkHttp. The request goes out asynchronously; when HttpRequest names an address
 * for its host, that address is used instead of a DNS lookup. The body is written in 16 KB
 * slices so progress is reported along the way.
 */
public class DefaultHttpClient extends HttpClient {
    /**
     * newBuilder() on this client shares its connection pool and dispatcher, so the clients built
     * for each request reuse connections.
     */
    public static final OkHttpClient baseClient = new OkHttpClient();
    /**
     * Set by each send(). cancel() before the first send finds null and does nothing, and a later
     * send replaces the call.
     */
    public Call call;

    @Override
    public void send(final HttpRequest request, boolean useHttps, ProxyConfiguration proxy,
                     final ProgressCallback progressCallback, final CompleteCallback completeCallback) {
        final UsageRecord record = new UsageRecord();
        record.requestUrl = request;
        record.httpClientName = "okhttp";
        record.httpClientVersion = okhttp3.OkHttp.VERSION;
        record.startTime = System.currentTimeMillis();
        // request.body is read here for every method, so it must be non-null even for GET or HEAD.
        record.totalBytes = request.body.length;

        OkHttpClient.Builder builder = baseClient.newBuilder()
                .connectTimeout(request.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(request.timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(request.timeoutMillis, TimeUnit.MILLISECONDS)
                .eventListener(new MetricsListener(record));
        final InetAddress address = request.resolveInetAddress();
        if (address != null) {
            // Only the request's own host is pinned to the given address; any other host, for
            // instance after a redirect, goes through the system DNS.
            builder.dns(hostname -> hostname.equals(request.hostname)
                    ? Collections.singletonList(address) : okhttp3.Dns.SYSTEM.lookup(hostname));
        }
        if (proxy != null) {
            builder.proxy(new Proxy(proxy.type, new InetSocketAddress(proxy.hostAddress, proxy.port)));
        }

        String url = request.url;
        if (useHttps && url.startsWith("http://")) {
            url = "https://" + url.substring("http://".length());
        }
        Request.Builder rb = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            rb.header(header.getKey(), header.getValue());
        }
        // OkHttp refuses a body on GET and HEAD, so those get none. Every other method sends the
        // byte array, even an empty one.
        boolean withBody = !"GET".equals(request.method) && !"HEAD".equals(request.method);
        rb.method(request.method, withBody ? new ProgressBody(request.body, record, progressCallback) : null);

        // A client is built per call so that the timeouts, DNS, proxy and listener of this request
        // apply to this call alone.
        call = builder.build().newCall(rb.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                record.endTime = System.currentTimeMillis();
                // Cancellation is checked first, because a cancelled call can fail with any
                // IOException. After that the exception type picks the code, and any other
                // IOException gets -1005.
                int code = c.isCanceled() ? NetworkState.CANCELLED
                        : e instanceof UnknownHostException ? -1003
                        : e instanceof SocketTimeoutException ? -1001
                        : e instanceof ConnectException ? -1004 : -1005;
                NetworkState state = NetworkState.error(code, e.toString());
                record.lastResponse = state;
                completeCallback.onComplete(state, record, null);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text;
                try {
                    // Reading the body can fail partway through. That failure goes through
                    // onFailure like a network error, so the caller still gets a single
                    // completion.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                }
                record.endTime = System.currentTimeMillis();
                record.httpVersion = response.protocol().toString();
                JSONObject json = null;
                try {
                    // An empty body is parsed as {}, so json is non-null and the error comes out
                    // null.
                    json = new JSONObject(text.isEmpty() ? "{}" : text);
                } catch (Exception notJson) {
                    // the body stays null
                }
                // With JSON, the error is the body's error field, or null if there is none.
                // Without JSON, the raw text becomes the error only for a non-2xx status: an HTML
                // body with 200 gives null, and the same body with 502 gives that HTML.
                String error = json == null ? (response.isSuccessful() ? null : text) : json.optString("error", null);
                NetworkState state = new NetworkState(response.code(), response.header("X-Reqid"), error, error, json);
                record.lastResponse = state;
                completeCallback.onComplete(state, record, json);
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Sends the whole byte array as application/octet-stream with a known length, and reports each
     * slice sent through the shared record and the callback.
     */
    public static class ProgressBody extends RequestBody {
        public final byte[] body;
        public final UsageRecord record;
        public final ProgressCallback progress;

        public ProgressBody(byte[] body, UsageRecord record, ProgressCallback progress) {
            this.body = body;
            this.record = record;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return body.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Example: a 40000-byte body goes out as 16384, 16384 and 7232 bytes, with progress
            // 16384, 32768 and 40000 of 40000. An empty body writes nothing and reports no
            // progress.
            for (int offset = 0; offset < body.length; offset += 16 * 1024) {
                int count = Math.min(16 * 1024, body.length - offset);
                sink.write(body, offset, count);
                // The stored count is the absolute offset reached, not the size of the slice. Each
                // writeTo starts again at offset 0, so a repeated write counts up from the first
                // slice again.
                record.sentBytes = offset + count;
                if (progress != null) {
                    progress.onProgress(record.sentBytes, body.length);
                }
            }
        }
    }

    /**
     * Stamps the times of the call's steps into the record.
     */
    public static class MetricsListener extends EventListener {
        public final UsageRecord record;

        public MetricsListener(UsageRecord record) {
            this.record = record;
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            record.dnsStartTime = System.currentTimeMillis();
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> list) {
            record.dnsEndTime = System.currentTimeMillis();
        }

        @Override
        public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
            record.connectStartTime = System.currentTimeMillis();
            // getAddress() is null for an unresolved address, and then no IP is stored; the port
            // is stored either way.
            record.remoteIp = address.getAddress() == null ? null : address.getAddress().getHostAddress();
            record.port = address.getPort();
        }

        @Override
        public void secureConnectStart(Call call) {
            record.tlsStartTime = System.currentTimeMillis();
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            record.tlsEndTime = System.currentTimeMillis();
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
            record.connectEndTime = System.currentTimeMillis();
        }

        @Override
        public void requestHeadersStart(Call call) {
            record.requestStartTime = System.currentTimeMillis();
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            record.requestEndTime = System.currentTimeMillis();
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            // Both the end of the headers and the end of the body stamp requestEndTime. For a
            // request with a body, the later body end is the value that remains.
            record.requestEndTime = System.currentTimeMillis();
        }

        @Override
        public void responseHeadersStart(Call call) {
            record.responseStartTime = System.currentTimeMillis();
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            record.responseEndTime = System.currentTimeMillis();
        }
    }
}
