package unnamed;

/**
 * Implements Flow for Object and declares no members of its own.
 */
public final class EmptySubscriber implements Flow<Object> {
}
