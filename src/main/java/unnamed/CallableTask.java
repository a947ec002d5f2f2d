/*
 * Implements Callable so that call always returns null and does no other work.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    @Override
    public Object call() {
        return null;
    }
}
