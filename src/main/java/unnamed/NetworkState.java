package unnamed;

import org.json.JSONObject;

/**
 * Outcome of one upload request: the HTTP status, or a negative code for a failure on the client
 * side, the server's request id, the error texts, the JSON body, and the network type the device
 * was on when the outcome was made.
 */
public class NetworkState {
    public static final int CANCELLED = -2;
    public static final int UNKNOWN_ERROR = -9;

    public final int statusCode;
    public final String requestId;
    public final String errorMessage;
    public final String errorDescription;
    public final JSONObject payload;
    public final String networkType = IpUtils.networkType();

    public NetworkState(int statusCode, String requestId, String errorMessage, String errorDescription, JSONObject payload) {
        this.statusCode = statusCode;
        this.requestId = requestId;
        this.errorMessage = errorMessage;
        this.errorDescription = errorDescription;
        this.payload = payload;
    }

    public static NetworkState error(int statusCode, String message) {
        return new NetworkState(statusCode, null, message, message, null);
    }

    public static NetworkState error(String message) {
        return error(UNKNOWN_ERROR, message);
    }

    public static NetworkState ofError(int statusCode, String message) {
        return error(statusCode, message);
    }

    public boolean isOk() {
        return statusCode >= 200 && statusCode < 300;
    }

    public boolean isCancelled() {
        return statusCode == CANCELLED;
    }

    /**
     * The request never got an HTTP answer: no network, timeout, unknown host, refused or lost
     * connection.
     */
    public boolean isNetworkError() {
        switch (statusCode) {
            case -1: case -1001: case -1003: case -1004: case -1005: case -1009:
                return true;
            default:
                return false;
        }
    }

    public boolean isNetworkFailure() {
        return isNetworkError();
    }

    /**
     * A server error that another attempt may not meet (5xx, but not 579, the failed callback of
     * a stored file).
     */
    public boolean isRetryableError() {
        return statusCode >= 500 && statusCode < 600 && statusCode != 579;
    }

    public boolean isRetryable() {
        return !isCancelled() && (isNetworkError() || isRetryableError());
    }

    public boolean shouldReresolve() {
        return isRetryable();
    }

    public boolean isWifi() {
        return "wifi".equals(networkType);
    }

    public boolean isMobile() {
        return "mobile".equals(networkType);
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", reqId:" + requestId + ", error:" + errorMessage
                + ", network:" + networkType + ", body:" + payload + "}";
    }
}
