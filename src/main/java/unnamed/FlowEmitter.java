package unnamed;

/**
 * Something that emits into a flow; SelectClauseHolder and SelectClauseHolderAlt are such types and declare nothing.
 */
public interface FlowEmitter {
}
