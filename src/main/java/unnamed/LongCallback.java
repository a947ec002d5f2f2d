package unnamed;

/**
 * Adds no members of its own; it only binds the bs type parameter to Long.
 */
public final class LongCallback implements bs<Long> {
}
