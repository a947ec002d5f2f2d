/*
 * Gives empty bodies for onResume, onPause, onStart and onStop of Callback3, so a subclass
 * overrides only the ones it needs.
 */
package unnamed;

public abstract class CallbackAdapter implements Callback3 {
    @Override // unnamed.Callback3
    public void onResume() {
    }

    @Override // unnamed.Callback3
    public void onPause() {
    }

    @Override // unnamed.Callback3
    public void onStart() {
    }

    @Override // unnamed.Callback3
    public void onStop() {
    }
}
