/*
 * Keeps actions in a list and, on notifyListeners, calls them in reverse order, newest first.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

public final class CallbackList {
  public final ArrayList<Action> callbacks = new ArrayList<>();

  public final void notifyListeners() {
    for (int i = CollectionsKt.getLastIndex(this.callbacks); -1 < i; i--) {
      this.callbacks.get(i).call();
    }
  }
}
