/*
 * Builds analytics events as a name plus ordered parameters and writes each one to the Android log
 * under the tag "Event" instead of sending it anywhere. The static helpers create a Builder, set
 * the name and call send. The aliases (eventName, setEvent, putParam, paramInt, setPage, report
 * and the rest) all lead into event, param or send. A builder can be sent more than once and keeps
 * its parameters between sends.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics events. There is no analytics service here: an event (a name and its parameters) is
 * written to the log under the tag "Event".
 */
public class EventBuilder {
    public static final String TAG = "Event";

    /**
     * Parameters are copied in the map's iteration order; a null map sends the name alone.
     */
    public static void report(String eventName, Map<String, Object> params) {
        Builder builder = new Builder().event(eventName);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.param(e.getKey(), e.getValue());
            }
        }
        builder.send();
    }

    public static void send(String eventName) {
        new Builder().event(eventName).send();
    }

    public static void trackEvent(String eventName) {
        send(eventName);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Stays empty until event is called; send then logs a line that starts with a space.
         */
        private String name = "";
        /**
         * LinkedHashMap keeps insertion order, so the log line lists parameters in the order they
         * were added; a repeated key keeps its first position but takes the last value.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder event(String eventName) {
            // A null name becomes empty, so the log line never starts with "null".
            name = eventName == null ? "" : eventName;
            return this;
        }

        public Builder eventName(String eventName) {
            return event(eventName);
        }

        public Builder setEvent(String eventName) {
            return event(eventName);
        }

        /** A tap on a control; setAction/setSource say which. */
        public Builder click() {
            return event("click");
        }

        /** A tracked step of a flow; module/action say which. */
        public Builder track() {
            return event("track");
        }

        /** Adds the user and channel every analytics record carries. */
        public Builder withDefaults() {
            // The uid is read when withDefaults runs, so the builder carries the user signed in at
            // that moment.
            param("uid", UserManager.getInstance().getUid());
            return param("channel", DeviceInfo.appChannel);
        }

        public Builder withSub() {
            return withDefaults();
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder paramInt(String key, int value) {
            return param(key, value);
        }

        public Builder putParam(String key, Object value) {
            return param(key, value);
        }

        public Builder page(String page) {
            return param("page", page);
        }

        public Builder setPage(String page) {
            return page(page);
        }

        public Builder action(String action) {
            return param("action", action);
        }

        public Builder setAction(String action) {
            return action(action);
        }

        public Builder module(String module) {
            return param("module", module);
        }

        public Builder setCategory(String category) {
            return param("category", category);
        }

        public Builder setSource(String source) {
            return param("source", source);
        }

        public void send() {
            // The line is the name, a space, then the map's toString, e.g. "click {action=open}".
            Log.i(TAG, name + " " + params);
        }

        public void report() {
            send();
        }
    }
}
