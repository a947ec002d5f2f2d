package unnamed;

/**
 * An adapted source (see ConvertersKt).
 */
public interface SourceAdapter {
}
