/*
 * Callback receiving a URL together with a NetworkState and a JSON payload.
 */
package unnamed;

import org.json.JSONObject;

public interface OnNetworkResultListener {
    void onResult(String url, NetworkState state, JSONObject json);
}
