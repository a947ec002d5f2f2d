package unnamed;

/**
 * Something that collects values; ResultHolder is one that declares nothing.
 */
public interface ValueCollector {
}
