/*
 * Abstract LookAheadQueue subclass that only passes its capacity upward.
 */
package unnamed;

public abstract class FixedCapacityBuffer<E> extends LookAheadQueue<E> {
    public FixedCapacityBuffer(int capacity) {
        super(capacity);
    }
}
