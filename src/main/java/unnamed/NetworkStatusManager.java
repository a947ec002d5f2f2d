/*
 * Keeps a per-key record of network speed in memory and mirrors it to a file-backed recorder as
 * one JSON object keyed by the same strings. getInstance creates the map and starts a background
 * load the first time; setSpeed updates an entry and requests a background save. Loads and saves
 * share the busy flag, so a request that comes while another background job runs is dropped rather
 * than queued. The recorder is created on first use under the app's files path and stays null if
 * creation fails, in which case load and save do nothing.
 */
package unnamed;

import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.AsyncRun;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * this is class of network state
 */
public class NetworkStatusManager {

    /**
     * Recorder key under which the whole speed map is stored as a single JSON string.
     */
    public static String FILE_KEY = "NetworkStatus:v1.0.0";
    public static NetworkStatusManager INSTANCE = new NetworkStatusManager();
    /**
     * Set on the first init, so the map is created and loading is started once.
     */
    public boolean loaded = false;
    public ConcurrentHashMap<String, NetworkSpeedInfo> speedMap;
    public Recorder storage;
    /**
     * True while a background load or save is in flight.
     */
    public boolean busy = false;

    /**
     * Every call goes through init, which returns at once after the first time.
     */
    public static NetworkStatusManager getInstance() {
        INSTANCE.init();
        return INSTANCE;
    }

    public synchronized void init() {
        if (loaded) {
            return;
        }
        loaded = true;
        // Both steps act on the shared INSTANCE rather than on this object, so only the singleton
        // gets a map.
        NetworkStatusManager.INSTANCE.speedMap = new ConcurrentHashMap<String, NetworkSpeedInfo>();
        NetworkStatusManager.INSTANCE.loadAsync();
    }

    /**
     * Returns null for a null or empty key; for an unknown key it returns a fresh zero-speed
     * record that is not stored in the map, so changes to it are not kept.
     */
    public NetworkSpeedInfo getSpeedInfo(String key) {
        if (key == null || key.length() == 0) {
            return null;
        }
        NetworkSpeedInfo info = speedMap.get(key);
        if (info == null) {
            info = new NetworkSpeedInfo();
        }
        return info;
    }

    /**
     * The arguments are passed on in swapped order: url first, then apiId.
     */
    public static String buildStorageKey(String apiId, String url) {
        return IpUtils.buildKey(url, apiId);
    }

    /**
     * save to storage
     */
    public final void saveToStorage() {
        // Serialises every entry into one JSON object whose values each hold a speed field, then
        // overwrites the stored blob; an entry that fails to serialise is skipped.
        ensureStorage();
        if (storage == null || this.speedMap == null) {
            return;
        }
        JSONObject savedJson = new JSONObject();
        for (String key : this.speedMap.keySet()) {
            NetworkSpeedInfo info = this.speedMap.get(key);
            // On a concurrent map a key can vanish between keySet iteration and get, so a null
            // value is skipped.
            if (info == null) {
                continue;
            }
            try {
                JSONObject json = NetworkSpeedInfo.toJson(info);
                savedJson.put(key, json);
            } catch (Exception e) {
                // ignore
            }
        }
        // Uses the platform default charset, which matches the new String(bytes) in
        // loadFromStorage.
        storage.set(FILE_KEY, savedJson.toString().getBytes());
    }

    /**
     * load from storage
     */
    public final void loadFromStorage() {
        ensureStorage();
        if (storage == null || this.speedMap == null) {
            return;
        }
        // Any failure while building the JSON, including having no stored bytes, ends the load
        // with the map unchanged.
        byte[] bytes = storage.get(FILE_KEY);
        JSONObject savedJson = null;
        try {
            savedJson = new JSONObject(new String(bytes));
        } catch (Exception e) {
            // ignore
            return;
        }
        Iterator<String> iterator = savedJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            NetworkSpeedInfo info = null;
            try {
                // Loaded entries overwrite existing ones with the same key, keys absent from the
                // file are kept, and a value that is not a JSON object is skipped.
                info = NetworkSpeedInfo.parseJson(savedJson.getJSONObject(key));
                if (info != null) {
                    speedMap.put(key, info);
                }
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls do not both build a recorder; if construction
     * throws, storage stays null and is tried again on the next call.
     */
    public final synchronized void ensureStorage() {
        if (storage == null) {
            try {
                storage = new FileRecorder(IpUtils.getFilesPath() + "/NetworkInfo");
            } catch (Exception ex) {
                // ignore
            }
        }
    }

    /**
     * Creates the entry when it is missing, then requests a save; e.g. setSpeed(k, 500) stores 500
     * under k, and a save runs unless another background job is in progress.
     */
    public void setSpeed(String key, int speed) {
        if (key == null || key.length() == 0) {
            return;
        }
        NetworkSpeedInfo info = speedMap.get(key);
        if (info == null) {
            info = new NetworkSpeedInfo();
            speedMap.put(key, info);
        }
        info.setSpeed(speed);
        saveAsync();
    }

    /**
     * The check and set run under the lock, so only one caller starts a job; the flag is cleared
     * when the background save finishes.
     */
    public final void saveAsync() {
        synchronized (this) {
            if (busy) {
                return;
            } else {
                busy = true;
            }
        }
        AsyncRun.runInBack(new Runnable() {
            @Override
            public void run() {
                NetworkStatusManager.this.saveToStorage();
                NetworkStatusManager.this.busy = false;
            }
        });
    }

    /**
     * Shares the busy flag with saveAsync, so a save requested during the initial load is skipped,
     * and the reverse.
     */
    public final void loadAsync() {
        synchronized (this) {
            if (busy) {
                return;
            } else {
                busy = true;
            }
        }
        AsyncRun.runInBack(new Runnable() {
            @Override
            public void run() {
                NetworkStatusManager.this.loadFromStorage();
                NetworkStatusManager.this.busy = false;
            }
        });
    }

    /**
     * Speed record serialised as a JSON object with a single speed field.
     */
    public static class NetworkSpeedInfo {
        public int speed;

        public int getSpeed() {
            return this.speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        /**
         * A missing or non-numeric speed field leaves speed at 0 instead of failing; only a null
         * object gives null.
         */
        public static NetworkSpeedInfo fromJson(JSONObject json) {
            if (json == null) { return null; }
            NetworkSpeedInfo info = new NetworkSpeedInfo();
            try {
                info.setSpeed(json.getInt("speed"));
            } catch (Exception e) {
                // ignore
            }
            return info;
        }

        public final JSONObject toJsonObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("speed", this.speed);
            } catch (Exception e) {
                // ignore
            }
            return json;
        }

        public static JSONObject toJson(NetworkSpeedInfo info) {
            return info.toJsonObject();
        }

        public static NetworkSpeedInfo parseJson(JSONObject json) {
            return fromJson(json);
        }

    }
}
