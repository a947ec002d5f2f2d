/*
 * Wraps a LinkedList as a Queue, with every method except hashCode and equals synchronized on the
 * queue instance and delegating to the list. A capacity of -1, set by the no-arg constructor,
 * means unbounded. Only offer checks the capacity and returns false instead of growing past it.
 * add and addAll append with no check.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class BoundedLinkedQueue<T> implements Queue<T> {

	public final LinkedList<T> items;
	public final int capacity;
	
	public BoundedLinkedQueue(int capacity) {
		items = new LinkedList<T>();
		this.capacity = capacity;
	}
	
	public BoundedLinkedQueue() {
		items = new LinkedList<T>();
		this.capacity = -1;
	}

	@Override
	public synchronized boolean add(T object) {
		return items.add(object);
	}

	@Override
	public synchronized boolean addAll(Collection<? extends T> collection) {
		return items.addAll(collection);
	}

	@Override
	public synchronized void clear() {
		items.clear();
	}

	@Override
	public synchronized Object clone() {
		// The copy keeps the same capacity and holds the same element references; it is filled
		// through addAll, which skips the capacity check.
		BoundedLinkedQueue<T> queue = new BoundedLinkedQueue<T>(this.capacity);
		queue.addAll(this.items);
		return queue;
	}

	@Override
	public synchronized boolean contains(Object object) {
		return items.contains(object);
	}

	@Override
	public synchronized boolean containsAll(Collection<?> collection) {
		return items.containsAll(collection);
	}

	@Override
	public synchronized T element() {
		return items.element();
	}

	@Override
	public synchronized boolean isEmpty() {
		return items.isEmpty();
	}

	@Override
	public synchronized Iterator<T> iterator() {
		return items.iterator();
	}

	@Override
	public synchronized boolean offer(T e) {
		// Any capacity other than -1 is checked. With capacity 3 and two items, 2 + 1 > 3 is
		// false, so the item is added; with three items, 4 > 3 and offer returns false. Capacity 0
		// refuses every offer, and a capacity below -1 skips the check.
		if (capacity > -1) {
			if ((items.size() + 1) > capacity) return false;
		}
		return items.offer(e);
	}

	@Override
	public synchronized T peek() {
		return items.peek();
	}

	@Override
	public synchronized T poll() {
		return items.poll();
	}

	@Override
	public synchronized boolean remove(Object object) {
		return items.remove(object);
	}

	@Override
	public synchronized boolean removeAll(Collection<?> collection) {
		return items.removeAll(collection);
	}

	@Override
	public synchronized boolean retainAll(Collection<?> collection) {
		return items.retainAll(collection);
	}

	@Override
	public synchronized int size() {
		return items.size();
	}

	@Override
	public synchronized Object[] toArray() {
		return items.toArray();
	}

	@Override
	public synchronized String toString() {
		return items.toString();
	}

	@Override
	public synchronized T remove() {
		return items.remove();
	}

	@Override
	public synchronized <R> R[] toArray(R[] array) {
		return items.toArray(array);
	}
	
	@Override
    public int hashCode() {
		return items.hashCode();
	}

	@Override
    public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BoundedLinkedQueue<?> other = (BoundedLinkedQueue<?>) obj;

		// Capacity is not compared, so two queues holding equal elements in the same order are
		// equal even when their bounds differ, matching hashCode.
		if (items == null) {
			if (other.items != null)
				return false;
		} else if (!items.equals(other.items))
			return false;
		return true;
	}
}
