package unnamed;

import com.google.gson.Gson;

/**
 * Same shared Gson as GsonHolder.
 */
public class GsonProvider {
    public static Gson getGson() {
        return GsonHolder.getGson();
    }
}
