package unnamed;

/**
 * Listener of the app bus (CallbackRegistry): onStart = VIP state changed or a purchase went
 * through, onStop = a task was edited, onPause = login finished, onResume = a game was deleted.
 */
public interface Callback3 {
    void onResume();

    void onPause();

    void onStart();

    void onStop();
}
