/*
 * A generic Callback2 implementation that declares no members of its own.
 */
package unnamed;

public final class ObjectHolder2<T> extends Object implements Callback2<T> {
}
