package unnamed;

/**
 * Declares no constructor, so it compiles only while BaseValue keeps an accessible no-arg
 * constructor.
 */
public final class MappedValue<T,R> extends BaseValue<T> {
}
