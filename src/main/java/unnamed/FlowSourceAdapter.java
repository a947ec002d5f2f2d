package unnamed;

/**
 * The FlowAdapter of a FlowSource, which it holds.
 */
public class FlowSourceAdapter implements FlowAdapter {
    public final FlowSource source;

    public FlowSourceAdapter(FlowSource source) {
        this.source = source;
    }
}
