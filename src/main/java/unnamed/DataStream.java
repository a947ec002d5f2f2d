package unnamed;

/**
 * A stream of values of type T; EmptyObjectHolder is one that declares nothing.
 */
public interface DataStream<T> {
}
