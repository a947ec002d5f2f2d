package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class DelayedDispatcher extends CoroutineDispatcher2 implements kotlinx.coroutines.OooO {
   public DelayedDispatcher() {
   }

   public DelayedDispatcher(ConstructorMarker marker) {
      this();
   }

   @Override
   public TimeoutHandle OooOo0(long timeOut, Runnable runnable, CoroutineContext context) {
      // Delegates to the interface's default implementation, passing this dispatcher as the
      // receiver.
      return kotlinx.coroutines.OooO.OooO00o.OooO00o(this, timeOut, runnable, context);
   }
}
