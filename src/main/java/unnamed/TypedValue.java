package unnamed;

/**
 * Final with no members of its own, so cs must have no abstract method left to implement.
 */
public final class TypedValue<T> implements cs {
}
