/*
 * A DataCollector with a type parameter T and no members.
 */
package unnamed;

public final class GenericHolder<T> implements DataCollector {
}
