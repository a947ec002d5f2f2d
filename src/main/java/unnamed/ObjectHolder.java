package unnamed;

/**
 * Declares no members, so everything it offers comes from bs<Object>.
 */
public final class ObjectHolder implements bs<Object> {
}
