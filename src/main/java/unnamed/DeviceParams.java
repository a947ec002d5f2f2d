/*
 * Builds the header values on each call: the Android id, the model and channel from DeviceInfo,
 * and the current user's id and ticket.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DeviceParams {
    public static Map<String, String> getParams() {
        // A new map is built on every call, so callers may modify it freely.
        Map<String, String> params = new HashMap<>();
        params.put("DeviceID", DeviceIdHelper.getAndroidId());
        params.put("DeviceModel", DeviceInfo.deviceModel);
        params.put("AppChannel", DeviceInfo.appChannel);
        params.put("UserId", UserManager.getInstance().getUserId());
        params.put("UserTicket", UserManager.getInstance().getUserTicket());
        return params;
    }

    /**
     * The current header parameters, as getParams.
     */
    public static Map<String, String> create() {
        return getParams();
    }
}
