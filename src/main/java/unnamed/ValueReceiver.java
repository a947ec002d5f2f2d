/*
 * Callback interface that receives single values of type T through onValue.
 */
package unnamed;

public interface ValueReceiver<T> {
    public void onValue(T value);
}
