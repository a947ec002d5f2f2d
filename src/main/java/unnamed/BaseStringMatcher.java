package unnamed;

/**
 * Base of the char helpers in StringRegionMatcher (kotlin's own part class is package-private); it
 * adds no members.
 */
public class BaseStringMatcher {
}
