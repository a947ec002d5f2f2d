/*
 * Generic final class that implements FlowEmitter and declares no members of its own.
 */
package unnamed;

public final class SelectClauseHolder<T> implements FlowEmitter {
}
