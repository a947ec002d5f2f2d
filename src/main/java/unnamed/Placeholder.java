package unnamed;

/**
 * Declares no members, and T is unused in its body.
 */
public final class Placeholder<T> implements FlowCollector {
}
