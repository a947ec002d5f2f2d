package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the payment gateway: the parameters it sends and whether it can be sent.
 */
public abstract class BaseRequest2 {
    public abstract JSONObject getParams() throws JSONException;

    public abstract boolean isSupported();

    /**
     * The action part of the parameters: {"action":{"type":type,"method":method}}.
     */
    public static JSONObject buildParams(String type, String method) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("method", method);
        return new JSONObject().put("action", action);
    }
}
