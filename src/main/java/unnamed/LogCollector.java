package unnamed;

import org.json.JSONException;

/**
 * Takes a collected log (JSON text); true when it was accepted.
 */
public interface LogCollector {
    boolean logCollect(String log) throws JSONException;
}
