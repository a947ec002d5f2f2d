package unnamed;

import org.json.JSONObject;

/**
 * Decides from a request's outcome and JSON body whether it should be sent again.
 */
public interface RetryHandler {
    boolean shouldRetry(NetworkState state, JSONObject response);
}
