package unnamed;

/**
 * Told by every SDK dialog when it is dismissed. Nothing in the app queues dialogs behind others,
 * so it only keeps count of the dismissals.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private int dismissed;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onDialogDismissed() {
        dismissed++;
    }
}
