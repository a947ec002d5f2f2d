package kotlinx.coroutines.selects;

import unnamed.UnbiasedSelectImplementation;
import unnamed.SendContinuation;

/**
 * Unbiased select implementation holding one public continuation field, which a static accessor
 * reads from the given instance.
 */
public final class OooO0O0<R> extends UnbiasedSelectImplementation<R> {
    public SendContinuation<R> OooOO0o;

    public static final SendContinuation OooOooO(OooO0O0 select) {
        return select.OooOO0o;
    }
}
