package unnamed;

/**
 * Combines Emitter of R with ResultCallback and declares no members of its own.
 */
public interface ScopedFlowable<R> extends Emitter<R>, ResultCallback {}
