/*
 * Declares a callback that receives one value of type T1 and returns nothing.
 */
package unnamed;

public interface ValueCallback3<T1> {
    void call(T1 value1);
}
