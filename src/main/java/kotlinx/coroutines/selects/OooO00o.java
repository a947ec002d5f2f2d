/*
 * Select implementation that adds one public continuation field, read back through a static
 * accessor; the constructor passes null to the superclass.
 */
package kotlinx.coroutines.selects;

import unnamed.SelectImplementation;
import unnamed.SendContinuation;

public final class OooO00o<R> extends SelectImplementation<R> {
    public SendContinuation<R> OooOO0O;

    public static final SendContinuation OooOoo0(OooO00o select) {
        return select.OooOO0O;
    }

    protected OooO00o() {
        super(null);
    }
}
