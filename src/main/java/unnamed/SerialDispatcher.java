/*
 * A coroutine dispatcher that sends every dispatched block through a single DispatchQueue, which
 * both runs and enqueues it. isDispatchNeeded returns true when the main immediate dispatcher
 * would itself need a dispatch for the context. Otherwise it returns true only when the queue
 * reports it cannot run now; when it returns false, coroutines may run the block inline.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import androidx.lifecycle.DispatchQueue;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class SerialDispatcher extends CoroutineDispatcher {
   public final DispatchQueue queue = new DispatchQueue();

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(block, "block");
      this.queue.dispatchAndEnqueue(context, block);
   }

   @Override
   public boolean isDispatchNeeded(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (Dispatchers.getMain().getImmediate().isDispatchNeeded(context)) {
         return true;
      } else {
         return !this.queue.canRun();
      }
   }
}
