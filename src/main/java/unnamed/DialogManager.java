package unnamed;

/**
 * Told by every SDK dialog when it is dismissed. Nothing in the app queues dialogs behind one
 * another, so there is nothing to start when one closes.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void onDialogDismissed() {
    }
}
