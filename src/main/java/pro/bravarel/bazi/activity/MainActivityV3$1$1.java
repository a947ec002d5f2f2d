package pro.bravarel.bazi.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type token; the subclass keeps Map<String, String> available at runtime.
 */
class MainActivityV3$1$1 extends TypeToken<Map<String, String>> {}
