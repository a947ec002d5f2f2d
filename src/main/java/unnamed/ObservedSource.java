package unnamed;

/**
 * A source that is observed; ConvertersKt adapts it into a SourceAdapter.
 */
public interface ObservedSource {
}
