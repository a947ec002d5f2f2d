package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SerialDispatcher extends CoroutineDispatcher {
   public final hj queue = new hj();

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      y50.OooO0o0(context, "context");
      y50.OooO0o0(block, "block");
      this.queue.OooO0OO(context, block);
   }

   @Override
   public boolean isDispatchNeeded(CoroutineContext context) {
      y50.OooO0o0(context, "context");
      if (MainDispatcherHolder.getMain().OoooOo0().isDispatchNeeded(context)) {
         return true;
      } else {
         return !this.queue.OooO0O0();
      }
   }
}
