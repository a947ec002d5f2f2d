package unnamed;

import com.google.gson.JsonElement;

/**
 * Screen hosting a web game. JsCocosInterface calls close() and onAction(); a container
 * implements onClose() and onJsAction(), which these pass on to.
 */
public interface IGameContainer {
    void onJsAction(String action, JsonElement param);

    void onClose();

    default void onAction(String action, JsonElement param) {
        onJsAction(action, param);
    }

    default void close() {
        onClose();
    }
}
