package unnamed;

/**
 * A second empty generic FlowEmitter implementation, with no fields or methods.
 */
public final class SelectClauseHolderAlt<T> implements FlowEmitter {
}
