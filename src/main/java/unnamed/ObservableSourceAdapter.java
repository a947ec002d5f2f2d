package unnamed;

/**
 * The SourceAdapter of an ObservedSource, which it holds.
 */
public class ObservableSourceAdapter implements SourceAdapter {
    public final ObservedSource source;

    public ObservableSourceAdapter(ObservedSource source) {
        this.source = source;
    }
}
