/*
 * An OkHttp interceptor that resends a call after recoverable connection failures and builds
 * follow-up requests from responses: redirects, 401/407 authentication, 421 on coalesced
 * connections, and 408 and 503 retries. intercept loops around realChain.proceed. recover,
 * isRecoverable and userResponseCannotRetry decide whether an IOException allows another attempt.
 * followUpRequest, buildFollowUp and retryAfter turn a response into the next request, or into
 * null to return it. Each pass is wrapped in the call's
 * enterNetworkInterceptorExchange/exitNetworkInterceptorExchange pair, and each earlier response
 * is chained as a bodiless priorResponse.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http2.ConnectionShutdownException;

public final class RetryFollowUpInterceptor implements Interceptor {
    public static final RetryFollowUpInterceptor.Companion Companion = new RetryFollowUpInterceptor.Companion((DefaultConstructorMarker) null);
    /**
     * Supplies the redirect, retry and authenticator settings that each decision below reads.
     */
    public final OkHttpClient client;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public RetryFollowUpInterceptor(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "client");
        this.client = okHttpClient;
    }

    /**
     * Resolves the Location header against the current URL. Returns null when redirects are off,
     * when the header is missing or unresolvable, or when the scheme changes while
     * followSslRedirects is off. str is the method of the request being followed.
     */
    public final Request buildFollowUp(Response loadData, String str) {
        if (!this.client.followRedirects()) {
            return null;
        }
        String location = loadData.header("Location");
        if (location == null) {
            return null;
        }
        HttpUrl url = loadData.request().url().resolve(location);
        if (url == null) {
            return null;
        }
        if (!Intrinsics.areEqual(url.scheme(), loadData.request().url().scheme()) && !this.client.followSslRedirects()) {
            return null;
        }
        Request.Builder requestBuilder = loadData.request().newBuilder();
        // Only methods that permit a body are rewritten; others keep their method and headers.
        if (HttpMethod.permitsRequestBody(str)) {
            int responseCode = loadData.code();
            HttpMethod httpMethod = HttpMethod.INSTANCE;
            boolean redirectsWithBody = httpMethod.redirectsWithBody(str);
            boolean maintainBody = false;
            // 307 and 308 keep the method and body. For example, a POST answered with 302 becomes
            // a bodiless GET, while a POST answered with 307 is resent as a POST with the same
            // body.
            if (redirectsWithBody || responseCode == 308 || responseCode == 307) {
                maintainBody = true;
            }
            if (!httpMethod.redirectsToGet(str) || responseCode == 308 || responseCode == 307) {
                requestBuilder.method(str, maintainBody ? loadData.request().body() : null);
            } else {
                requestBuilder.method("GET", (RequestBody) null);
            }
            // Without a body, the headers that describe one would be wrong, so they are dropped.
            if (!maintainBody) {
                requestBuilder.removeHeader("Transfer-Encoding");
                requestBuilder.removeHeader("Content-Length");
                requestBuilder.removeHeader("Content-Type");
            }
        }
        // Authorization is removed when scheme, host or port change, so credentials are not sent
        // to a different origin.
        if (!Util.canReuseConnectionFor(loadData.request().url(), url)) {
            requestBuilder.removeHeader("Authorization");
        }
        return requestBuilder.url(url).build();
    }

    /**
     * Returns the next request to send, or null to hand this response back. The route of the
     * exchange's connection is passed to the authenticators and is required for the 407 check.
     */
    public final Request followUpRequest(Response loadData, Exchange exchange) throws IOException {
        Route route;
        RealConnection connection;
        if (exchange != null && (connection = exchange.getConnection$okhttp()) != null) {
            route = connection.route();
        } else {
            route = null;
        }
        int responseCode = loadData.code();
        String method = loadData.request().method();
        // 307 and 308 go straight to buildFollowUp. Codes 300 to 303 reach it after the switch
        // below, and every other code returns before it.
        if (responseCode != 307 && responseCode != 308) {
            if (responseCode == 401) {
                return this.client.authenticator().authenticate(route, loadData);
            } else if (responseCode == 421) {
                RequestBody body = loadData.request().body();
                // 421 is retried only on a coalesced connection whose body can be resent. The
                // connection is first marked to stop coalescing, then the same request is
                // returned.
                if ((body != null && body.isOneShot()) || exchange == null || !exchange.isCoalescedConnection$okhttp()) {
                    return null;
                }
                exchange.getConnection$okhttp().noCoalescedConnections$okhttp();
                return loadData.request();
            } else if (responseCode == 503) {
                Response priorResponse = loadData.priorResponse();
                // A second 503 in a row gives up, so at most one immediate retry happens.
                if (priorResponse != null && priorResponse.code() == 503) {
                    return null;
                }
                // A 503 is retried only when Retry-After is exactly 0. A missing header defaults
                // to Integer.MAX_VALUE, so it means no retry, as does any positive delay.
                if (retryAfter(loadData, Integer.MAX_VALUE) == 0) {
                    return loadData.request();
                }
                return null;
            } else if (responseCode != 407) {
                if (responseCode != 408) {
                    switch (responseCode) {
                        case 300:
                        case 301:
                        case 302:
                        case 303:
                            break;
                        default:
                            return null;
                    }
                } else if (!this.client.retryOnConnectionFailure()) {
                    return null;
                } else {
                    RequestBody body = loadData.request().body();
                    if (body != null && body.isOneShot()) {
                        return null;
                    }
                    Response priorResponse = loadData.priorResponse();
                    if (priorResponse != null && priorResponse.code() == 408) {
                        return null;
                    }
                    // Unlike 503, a missing Retry-After defaults to 0 here, so a plain 408 is
                    // retried; "5" returns 5 and stops it.
                    if (retryAfter(loadData, 0) <= 0) {
                        return loadData.request();
                    }
                    return null;
                }
            } else {
                // A null route fails this check with an exception. With an HTTP proxy, the proxy
                // authenticator answers; otherwise the 407 is a protocol error.
                Intrinsics.checkNotNull(route);
                if (route.proxy().type() == Proxy.Type.HTTP) {
                    return this.client.proxyAuthenticator().authenticate(route, loadData);
                }
                throw new ProtocolException("Received HTTP_PROXY_AUTH (407) code while not using proxy");
            }
        }
        return buildFollowUp(loadData, method);
    }

    /**
     * Decides from the exception type whether another attempt could succeed. From intercept, z is
     * false for route failures and ConnectionShutdownException and true for other I/O failures. A
     * socket timeout is recoverable only when z is false; other protocol and interrupt errors
     * never are.
     */
    public final boolean isRecoverable(IOException iOException, boolean z) {
        if ((iOException instanceof ProtocolException) || (iOException instanceof InterruptedIOException)) {
            if (iOException instanceof SocketTimeoutException) {
                return !z;
            }
            return false;
        } else if ((iOException instanceof SSLHandshakeException) && (iOException.getCause() instanceof CertificateException)) {
            return false;
        } else {
            return !(iOException instanceof SSLPeerUnverifiedException);
        }
    }

    /**
     * True when the body can be written only once or the failure is a FileNotFoundException; in
     * either case the request is not resent.
     */
    public final boolean userResponseCannotRetry(IOException iOException, Request request) {
        RequestBody body = request.body();
        if (body != null && body.isOneShot()) {
            return true;
        }
        return iOException instanceof FileNotFoundException;
    }

    /**
     * Returns true only when the client allows retries, the body and exception checks pass, and
     * call.retryAfterFailure() reports something left to try.
     */
    public final boolean recover(IOException iOException, RealCall call, Request request, boolean z) {
        if (!this.client.retryOnConnectionFailure()) {
            return false;
        }
        if ((z && userResponseCannotRetry(iOException, request)) || !isRecoverable(iOException, z) || !call.retryAfterFailure()) {
            return false;
        }
        return true;
    }

    /**
     * Reads Retry-After as whole seconds and returns i when the header is absent. For example, "5"
     * gives 5, while "99999999999" (too large for an int) or a non-digit value such as a date both
     * give Integer.MAX_VALUE.
     */
    public final int retryAfter(Response loadData, int i) {
        int delay;
        String header = loadData.header("Retry-After");
        if (header == null) {
            return i;
        }
        if (new Regex("\\d+").matches(header)) {
            try {
                Integer valueOf = Integer.valueOf(header);
                Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(header)");
                delay = valueOf.intValue();
            } catch (NumberFormatException e) {
                delay = Integer.MAX_VALUE;
            }
        } else {
            delay = Integer.MAX_VALUE;
        }
        return delay;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request request = realChain.request();
            RealCall call = realChain.getCall$okhttp();
            // Holds exceptions from recovered failures, which are attached as suppressed to the
            // exception that is finally thrown.
            List recoveredFailures = CollectionsKt.emptyList();
            // Holds the previous pass's response, which is chained as priorResponse onto the next
            // one.
            Response loadData = null;
            // True for a new request, so the call builds a new exchange finder. It is set to false
            // after a recovered failure so the retry keeps the existing finder.
            boolean newExchangeFinder = true;
            int followUpCount = 0;
            while (true) {
                call.enterNetworkInterceptorExchange(request, newExchangeFinder);
                // The active exchange stays open only when the response is handed back to the caller.
                boolean closeActiveExchange = true;
                try {
                    if (call.isCanceled()) {
                        throw new IOException("Canceled");
                    }
                    Response response;
                    try {
                        // Lets the IOException handler below compile when proceed() declares no checked exceptions.
                        if (false) {
                            throw (IOException) null;
                        }
                        response = realChain.proceed(request);
                    } catch (RouteException e) {
                        // Connecting failed before the request was sent, hence z is false. The
                        // last connect exception decides whether to recover, and the first one is
                        // recorded or thrown.
                        if (!recover(e.getLastConnectException(), call, request, false)) {
                            throw Util.withSuppressed(e.getFirstConnectException(), recoveredFailures);
                        }
                        recoveredFailures = CollectionsKt.plus(recoveredFailures, e.getFirstConnectException());
                        newExchangeFinder = false;
                        continue;
                    } catch (IOException e2) {
                        // A ConnectionShutdownException is checked as not yet sent; any other
                        // IOException counts as possibly sent.
                        if (!recover(e2, call, request, !(e2 instanceof ConnectionShutdownException))) {
                            throw Util.withSuppressed(e2, recoveredFailures);
                        }
                        recoveredFailures = CollectionsKt.plus(recoveredFailures, e2);
                        newExchangeFinder = false;
                        continue;
                    }
                    if (loadData != null) {
                        // The earlier response is attached without its body, because that body is
                        // closed below before the next attempt.
                        response = response.newBuilder().priorResponse(loadData.newBuilder().body(null).build()).build();
                    }
                    loadData = response;
                    Exchange exchange = call.getInterceptorScopedExchange$okhttp();
                    request = followUpRequest(loadData, exchange);
                    if (request == null) {
                        // A duplex exchange keeps streaming after this returns, so the call's
                        // timeout is ended early here.
                        if (exchange != null && exchange.isDuplex$okhttp()) {
                            call.timeoutEarlyExit();
                        }
                        closeActiveExchange = false;
                        return loadData;
                    }
                    RequestBody followUpBody = request.body();
                    // A one-shot body cannot be sent twice, so the current response is returned
                    // instead of being followed up.
                    if (followUpBody != null && followUpBody.isOneShot()) {
                        closeActiveExchange = false;
                        return loadData;
                    }
                    ResponseBody responseBody = loadData.body();
                    if (responseBody != null) {
                        // The followed-up response's body is closed before the next attempt.
                        Util.closeQuietly(responseBody);
                    }
                    // Allows at most 20 follow-ups; the 21st throws a ProtocolException.
                    if (++followUpCount > 20) {
                        throw new ProtocolException(Intrinsics.stringPlus("Too many follow-up requests: ", Integer.valueOf(followUpCount)));
                    }
                    newExchangeFinder = true;
                } finally {
                    // Runs on every exit, including continue, return and throw. Passing false
                    // keeps the exchange open for the returned response.
                    call.exitNetworkInterceptorExchange$okhttp(closeActiveExchange);
                }
            }
        } catch (Throwable undeclared) {
            // Any Throwable, including the IOExceptions thrown above, reaches the caller as the
            // same object.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op at runtime, so the original exception is thrown
        // unchanged.
        throw (T) thrown;
    }
}
