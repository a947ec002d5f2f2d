package unnamed;

/**
 * How an array pool handles one kind of array: its tag, the bytes per element, the length of an
 * array and how to make a new one (glide's ArrayAdapterInterface is package-private).
 */
public interface ArrayPool<T> {
    int getPoolSize();

    String getName();

    int getLength(T array);

    T newArray(int length);
}
