package unnamed;

/**
 * Empty body, so every bs<Object> method must have a default.
 */
public final class ObjectAdapter implements bs<Object> {
}
