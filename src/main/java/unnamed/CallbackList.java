package unnamed;

import java.util.ArrayList;

/**
 * Holds actions that are notified together.
 */
public final class CallbackList {
  public final ArrayList<Action> callbacks = new ArrayList<>();

  public final void notifyListeners() {
    // Walks backwards, so the most recently added callback runs first.
    for (int i = CollectionUtils.lastIndex(this.callbacks); -1 < i; i--) {
      this.callbacks.get(i).perform();
    }
  }
}
