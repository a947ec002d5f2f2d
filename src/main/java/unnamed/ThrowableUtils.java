/*
 * Adds exception as suppressed on the receiver through SuppressStrategy, rejecting nulls and
 * skipping self-suppression, which Throwable.addSuppressed forbids.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class  ThrowableUtils {
    public static final void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if ($this$addSuppressed != exception) {
            SuppressStrategy.INSTANCE.addSuppressed($this$addSuppressed, exception);
        }
    }
}
