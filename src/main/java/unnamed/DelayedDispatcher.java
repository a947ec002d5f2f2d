package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlin.coroutines.CoroutineContext;

/**
 * Abstract coroutine dispatcher that also supports delays. Subclasses supply dispatching and delay
 * scheduling, while timeout callbacks fall back to the Delay interface's default implementation
 * with this dispatcher passed as receiver.
 */
public abstract class DelayedDispatcher extends CoroutineDispatcher implements Delay {
   public DelayedDispatcher() {
   }

   public DelayedDispatcher(DefaultConstructorMarker marker) {
      this();
   }

   @Override
   public DisposableHandle invokeOnTimeout(long timeOut, Runnable runnable, CoroutineContext context) {
      return Delay.DefaultImpls.invokeOnTimeout(this, timeOut, runnable, context);
   }
}
