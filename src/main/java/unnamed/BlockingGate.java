/*
 * One-shot gate: threads calling await block until some thread calls open once, after which every
 * await returns at once.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class BlockingGate {
   public final CountDownLatch latch = new CountDownLatch(1);

   public void await() {
      do {
         // Once opened, return without touching latch.await.
         if (this.latch.getCount() <= 0L) {
            return;
         }

         try {
            this.latch.await();
            return;
         } catch (InterruptedException e) {
            // interruptions are ignored; keep waiting until the gate is opened
         }
      } while(true);
   }

   public void open() {
      this.latch.countDown();
   }
}
