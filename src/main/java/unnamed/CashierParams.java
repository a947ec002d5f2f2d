/*
 * Supplies parameters built by BaseRequest2.buildParams from "cashier" and "main", and reports
 * itself unsupported by returning false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierParams extends BaseRequest2 {
    @Override
    public JSONObject getParams() throws JSONException {
        return BaseRequest2.buildParams("cashier", "main");
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
