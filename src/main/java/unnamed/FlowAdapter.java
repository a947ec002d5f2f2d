package unnamed;

/**
 * An adapted flow source (see ConvertersKt).
 */
public interface FlowAdapter {
}
