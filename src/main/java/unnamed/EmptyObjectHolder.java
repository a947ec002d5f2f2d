/*
 * Declares a DataStream of Object with no members of its own.
 */
package unnamed;

public final class EmptyObjectHolder implements DataStream<Object> {
}
