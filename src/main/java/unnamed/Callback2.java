package unnamed;

/**
 * A callback about values of type T; ObjectHolder2 is one that declares nothing.
 */
public interface Callback2<T> {
}
