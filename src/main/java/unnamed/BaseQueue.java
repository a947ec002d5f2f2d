package unnamed;

import java.util.AbstractQueue;
import java.util.Iterator;

import rx.internal.util.atomic.LinkedQueueNode;

/**
 * Linked queue base: the consumer node is a sentinel whose next node holds the head element, the
 * producer node is the last node (rxjava's own BaseLinkedQueue is package-private).
 */
public abstract class BaseQueue<E> extends AbstractQueue<E> {
    protected LinkedQueueNode<E> producerNode;
    protected LinkedQueueNode<E> consumerNode;

    protected final void setProducerNode(LinkedQueueNode<E> node) {
        producerNode = node;
    }

    protected final void setConsumerNode(LinkedQueueNode<E> node) {
        consumerNode = node;
    }

    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        int size = 0;
        for (LinkedQueueNode<E> node = consumerNode.lvNext(); node != null && size < Integer.MAX_VALUE; node = node.lvNext()) {
            size++;
        }
        return size;
    }

    @Override
    public final boolean isEmpty() {
        return consumerNode.lvNext() == null;
    }
}
