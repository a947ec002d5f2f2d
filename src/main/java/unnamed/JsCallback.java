package unnamed;

import com.google.gson.JsonElement;

/**
 * Screen hosting a web page with the JsH5Interface bridge. The bridge calls close() and
 * onAction(); a screen implements closeActivity() and onJsCall() or onJsMessage(), which these
 * pass on to. onJsPageReady is for a page that finished loading.
 */
public interface JsCallback {
    default void close() {
        closeActivity();
    }

    default void closeActivity() {
    }

    default void onAction(String action, JsonElement param) {
        onJsCall(action, param);
    }

    default void onJsCall(String action, JsonElement param) {
        onJsMessage(action, param);
    }

    default void onJsMessage(String action, JsonElement param) {
    }

    default void onJsPageReady() {
    }
}
