/*
 * Returns normally only when the abort exception's owner is the given collector, compared by
 * identity; otherwise rethrows it.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class FlowExceptionsKt {
   public static final void checkOwner(AbortFlowException exception, FlowCollector<?> owner) {
      if (exception.owner != owner) {
         throw exception;
      }
   }
}
