package unnamed;

import rx.internal.util.unsafe.ConcurrentCircularArrayQueue;

/**
 * Base of the single-producer array queues over rxjava's ConcurrentCircularArrayQueue (rxjava's own
 * SpscArrayQueueColdField is package-private).
 */
public abstract class LookAheadQueue<E> extends ConcurrentCircularArrayQueue<E> {
    public LookAheadQueue(int capacity) {
        super(capacity);
    }
}
