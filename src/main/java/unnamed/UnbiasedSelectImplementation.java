package unnamed;

/**
 * Base of the unbiased select builders, which pick among ready clauses in random order; it is
 * made without a context.
 */
public class UnbiasedSelectImplementation<R> extends SelectImplementation<R> {
    public UnbiasedSelectImplementation() {
        super(null);
    }
}
