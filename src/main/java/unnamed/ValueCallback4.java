/*
 * Single-method callback that receives one value of type O.
 */
package unnamed;

public interface ValueCallback4<O> {
    void onResult(O arg);
}
