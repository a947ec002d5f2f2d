package unnamed;

/**
 * Adds no members, and the type parameter T is not used anywhere in the class.
 */
public final class TypedHolder<T> implements cs {
}
