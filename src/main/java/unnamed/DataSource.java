package unnamed;

/**
 * A source of values of type T; ObjectSubscriber is one that declares nothing.
 */
public interface DataSource<T> {
}
