/*
 * Contract for receiving Integer consumers through an added and a removed callback.
 */
package unnamed;

import androidx.core.util.Consumer;

public abstract interface IntegerValueCallback {
   public abstract void onRemoved(Consumer<Integer> callback);

   public abstract void onAdded(Consumer<Integer> callback);
}
