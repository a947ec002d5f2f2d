package pro.bravarel.bazi.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A message from native code to a page: {"action":..,"param":{..}}. param starts as an empty
 * object so callers can add properties right away; toString gives the JSON text sent to the page.
 */
public class NativeCallJsBean {
    public String action;
    public JsonElement param = new JsonObject();

    public NativeCallJsBean(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
