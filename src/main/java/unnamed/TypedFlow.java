package unnamed;

/**
 * This class has no members of its own; it only adds the type parameter T to cs.
 */
public final class TypedFlow<T> implements cs {
}
