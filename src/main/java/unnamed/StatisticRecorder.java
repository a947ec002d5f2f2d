/*
 * Builds pipe-separated statistic lines, logs each under the AlipayStat tag, and keeps a
 * per-session list in a WeakHashMap, so a session's lines go away once nothing else holds the
 * session. Writes and reads share the class lock, since the map itself is not synchronized.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Statistics of payment requests: lines "category|kind|name|value" kept per session (while the
 * session lives) and written to the debug log.
 */
public final class StatisticRecorder {
    public static final Map<RequestSession, List<String>> records = new WeakHashMap<>();

    /**
     * A null session is logged only and stores nothing.
     */
    public static synchronized void record(RequestSession session, String line) {
        Log.d("AlipayStat", line);
        if (session != null) {
            List<String> lines = records.get(session);
            if (lines == null) {
                lines = new ArrayList<>();
                records.put(session, lines);
            }
            lines.add(line);
        }
    }

    /**
     * Returns a copy, so callers may change it freely; an unknown or null session gives an empty
     * list.
     */
    public static synchronized List<String> recordsOf(RequestSession session) {
        List<String> lines = records.get(session);
        return lines == null ? new ArrayList<>() : new ArrayList<>(lines);
    }

    public static void recordAction(RequestSession session, String category, String name, String value) {
        record(session, category + "|action|" + name + "|" + value);
    }

    /**
     * The throwable appears by its toString, and a null value drops the last field: category "c",
     * name "n", an IOException and null value give "c|exception|n|java.io.IOException".
     */
    public static void recordException(RequestSession session, String category, String name, Throwable throwable, String value) {
        record(session, category + "|exception|" + name + "|" + throwable + (value == null ? "" : "|" + value));
    }

    public static void recordTag(RequestSession session, String category, String tag) {
        record(session, category + "|tag|" + tag);
    }

    /**
     * Marks the start of the session for the given business request and token.
     */
    public static void recordSession(Context context, RequestSession session, String request, String token) {
        // Only the request's length is kept, 0 for null; a request "abc" ends the line in "|3".
        record(session, "biz|session|" + (context == null ? "" : context.getPackageName()) + "|" + token
                + "|" + (request == null ? 0 : request.length()));
    }
}
