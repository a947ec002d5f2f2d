package unnamed;

/**
 * Declares no members of its own beyond its supertypes.
 */
public final class ObjectSubscriber2 extends Object implements bs<Object> {
}
