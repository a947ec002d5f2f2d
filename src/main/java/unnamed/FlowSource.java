package unnamed;

/**
 * A source of a flow; ConvertersKt adapts it into a FlowAdapter.
 */
public interface FlowSource {
}
