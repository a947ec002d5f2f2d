/*
 * Callback with separate handlers for a confirm action and a cancel action.
 */
package unnamed;

public interface Callback4 {
    void onConfirm();

    void onCancel();
}
