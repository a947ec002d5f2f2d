package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of the upload report: values added under their keys; null values are left out.
 */
public class LogBuilder {
    public final JSONObject items = new JSONObject();

    public void add(Object value, String key) {
        if (value == null || key == null) {
            return;
        }
        try {
            items.put(key, value);
        } catch (JSONException ignored) {
            // a NaN or infinite number is left out
        }
    }

    public static Integer statusCode(NetworkState state) {
        return state == null ? null : state.statusCode;
    }

    /**
     * Kind of failure for the report; null for a success or without a state.
     */
    public static String errorType(NetworkState state) {
        if (state == null || state.isOk()) {
            return null;
        }
        switch (state.statusCode) {
            case NetworkState.CANCELLED: return "user_canceled";
            case -1001: return "timeout";
            case -1003: return "unknown_host";
            case -1004: return "cannot_connect_to_host";
            case -1005: return "transmission_error";
            case -1009: return "network_slow";
            case -1: return "network_error";
            default:
                if (state.statusCode > 199) {
                    return "response_error";
                }
                return "unknown_error";
        }
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
