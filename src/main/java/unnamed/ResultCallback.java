/*
 * Declares a single callback that receives a z91 instance and an int value.
 */
package unnamed;

public interface ResultCallback {
    void onResult(z91<?> instance, int value);
}
