/*
 * Builds a CancellationException with the given message and attaches the given throwable as its
 * cause through initCause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationExceptions {
    public static final CancellationException createCancellation(String errorStr, Throwable th) {
        CancellationException cancellationException = new CancellationException(errorStr);
        cancellationException.initCause(th);
        return cancellationException;
    }
}
