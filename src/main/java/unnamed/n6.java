package unnamed;

/**
 * Base of the collection helpers in IterableUtils (kotlin's own part class is package-private); it
 * adds no members.
 */
public class n6 {
}
