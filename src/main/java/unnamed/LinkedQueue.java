/*
 * Unbounded linked queue that rejects nulls: offer appends after producerNode, the tail, while
 * poll and peek read the node after consumerNode, a sentinel holding no value.
 */
package unnamed;

import rx.internal.util.atomic.LinkedQueueNode;

public final class LinkedQueue<E> extends BaseQueue<E> {
    public LinkedQueue() {
        // One empty node is both ends, so the queue starts empty.
        setProducerNode(new LinkedQueueNode<>());
        setConsumerNode(producerNode);
        consumerNode.soNext(null);
    }

    @Override
    public boolean offer(E e) {
        if (e != null) {
            LinkedQueueNode node = new LinkedQueueNode<>(e);
            producerNode.soNext(node);
            producerNode = node;
            return true;
        }
        throw new NullPointerException("null elements not allowed");
    }

    @Override
    public E poll() {
        LinkedQueueNode<E> lvNext = consumerNode.lvNext();
        if (lvNext != null) {
            // The value is cleared so this node can serve as the new sentinel.
            E andNullValue = lvNext.getAndNullValue();
            consumerNode = lvNext;
            return andNullValue;
        }
        return null;
    }

    @Override
    public E peek() {
        LinkedQueueNode<E> lvNext = consumerNode.lvNext();
        if (lvNext != null) {
            return lvNext.lpValue();
        }
        return null;
    }
}
