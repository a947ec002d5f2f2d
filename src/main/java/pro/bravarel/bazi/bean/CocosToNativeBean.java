package pro.bravarel.bazi.bean;

import com.google.gson.JsonElement;

/**
 * A message from a page or game to native code: {"action":..,"param":..}.
 */
public class CocosToNativeBean {
    public String action;
    public JsonElement param;
}
