package unnamed;

/**
 * Something that gathers data; GenericCallback and GenericHolder are such types and declare nothing.
 */
public interface DataCollector {
}
