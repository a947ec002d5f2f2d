package unnamed;

/**
 * Declares no members; T is not used within this class body.
 */
public final class TypedCallback2<T> extends java.lang.Object implements cs {
}
