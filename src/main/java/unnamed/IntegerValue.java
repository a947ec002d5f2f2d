package unnamed;

/**
 * Declares no members, so it compiles only while bs<Integer> leaves no abstract method
 * unimplemented.
 */
public final class IntegerValue implements bs<Integer> {
}
