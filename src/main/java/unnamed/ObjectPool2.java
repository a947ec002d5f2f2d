/*
 * Declares filling from an array up to size, acquiring elements and offering them back.
 */
package unnamed;

public interface ObjectPool2<T> {
    void fill(T[] array, int size);

    T acquire();

    boolean offer(T element);
}
