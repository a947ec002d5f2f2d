/*
 * Abstract pool that hands out objects made by the subclass's create, reusing released ones from a
 * concurrent queue and creating new ones when the queue is empty. The constructor fills the queue
 * with coreSize objects, then starts one periodic task on an RxJava computation worker. Every
 * keepAliveTime seconds that task refills the pool when it holds fewer than coreSize and trims it
 * when it holds more than maxSize. Because create runs from the constructor, subclass fields are
 * not yet initialised when it is first called.
 */
package unnamed;

import rx.Scheduler;
import rx.functions.Action0;
import rx.internal.util.unsafe.MpmcArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;
import rx.schedulers.Schedulers;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ObjectPool<T> {
    public final long keepAliveTime;

    public final int coreSize;
    public final int maxSize;

    public final AtomicReference<Scheduler.Worker> schedulerRef;
    public Queue<T> pool;

    public abstract T create();

    public ObjectPool() {
        // Defaults are no prefill, maxSize 0 and a 67-second period, so each released object is
        // discarded at the next tick.
        this(0, 0, 67L);
    }

    public ObjectPool(int coreSize, int maxSize, long keepAliveTime) {
        this.coreSize = coreSize;
        this.maxSize = maxSize;
        this.keepAliveTime = keepAliveTime;
        schedulerRef = new AtomicReference<>();
        prefill(coreSize);
        scheduleResize();
    }

    public final void prefill(int n) {
        if (UnsafeAccess.isUnsafeAvailable()) {
            // Capacity is at least 1024 even when maxSize is smaller; e.g. maxSize 16 still gives
            // 1024.
            pool = new MpmcArrayQueue<>(Math.max(maxSize, 1024));
        } else {
            pool = new ConcurrentLinkedQueue<T>();
        }
        for (int i = 0; i < n; i++) {
            pool.add(create());
        }
    }

    public T acquire() {
        T val = pool.poll();
        if (val == null) {
            return create();
        }
        return val;
    }

    public void release(T t) {
        // Null is ignored, and the result of offer is not checked, so an object the queue rejects
        // is not kept.
        if (t == null) {
            return;
        }
        pool.offer(t);
    }

    public void scheduleResize() {
        Scheduler.Worker w = Schedulers.computation().createWorker();
        // Only the first worker stored is used; a later call unsubscribes its spare worker, so at
        // most one periodic task runs per pool.
        if (schedulerRef.compareAndSet(null, w)) {
            // Periodically grows the pool back up or trims it down to maxSize
            w.schedulePeriodically(new Action0() {
                @Override
                public void call() {
                    int current = pool.size();
                    if (current < coreSize) {
                        // Refills up to maxSize, not coreSize: with coreSize 4, maxSize 10 and 2
                        // pooled, 8 new objects are created.
                        int diff = maxSize - current;
                        for (int i = 0; i < diff; i++) {
                            pool.add(create());
                        }
                    } else if (current > maxSize) {
                        // Polls off the excess; e.g. 15 pooled with maxSize 10 drops 5.
                        int diff = current - maxSize;
                        for (int i = 0; i < diff; i++) {
                            pool.poll();
                        }
                    }
                }

            }, keepAliveTime, keepAliveTime, TimeUnit.SECONDS);
        } else {
            w.unsubscribe();
        }
    }

}
