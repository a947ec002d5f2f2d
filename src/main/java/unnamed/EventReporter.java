/*
 * Encrypts one value, wraps it in a single-entry map under the given key and hands it to
 * ReportSender with the event id. The class lock serializes calls, and any Throwable from
 * encrypting or sending is swallowed, so callers never see a failure.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报
 *
 */
public final class EventReporter {


    /**
     * eventID:事件标识 key:Json key eventData:JsonValue
     */
    public synchronized static void reportEvent(Context context, String eventID, String key,
                                                String eventData) {
        // A null context or an empty event id or key drops the event silently; eventData itself is
        // not checked.
        if (StringUtils.isEmpty(eventID) || StringUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            //1、加密Data
            String secretData = CipherHelper.encrypt(CipherHelper.getKey(), eventData);
            //2、拼装成Json
            Map<String, String> data = new HashMap<String, String>();
            data.put(key, secretData);
            //3、上报
            ReportSender.send(context, eventID, data);
        } catch (Throwable t) {

        }
    }

}
