/*
 * Wraps a LinkedList as a Queue that holds at most capacity elements and drops the oldest ones
 * from the head whenever an insertion pushes it over. add, addAll and offer append first and then
 * call trimToCapacity, so the newest elements always survive; the other methods pass straight
 * through to the list. The guard fields are static and shared by all instances, and the checks
 * that rewrite them never change a result.
 */
package com.landalio;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class BoundedQueue<T> implements Queue<T>, Iterable<T> {

	/**
	 * Expected to be zero or more. With a negative capacity, trimToCapacity empties the list and
	 * then calls remove on it, which throws NoSuchElementException.
	 */
	private final int capacity;

	public static int guardStateC;
	public static int guardStateB = 9;
	public static int guardDivisor = guardTwo();
	public static int guardStep = 1;

	public static int guardTwo() {
		return 2;
	}

	public static int guardAlt() {
		return 82;
	}

	public static int guardZero() {
		return 0;
	}

	public static int guardOne() {
		return 1;
	}

	private final LinkedList<T> items = new LinkedList<T>();

	public BoundedQueue(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Removes from the head until the size fits and reports whether anything was dropped. With
	 * capacity 3 and [a, b, c, d], it removes a, leaves [b, c, d] and returns true.
	 */
	private boolean trimToCapacity() {
		int originalSize = items.size();
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != 0) {
			guardStateB = 33;
			guardStep = 34;
		}
		boolean trimmed = originalSize > this.capacity;
		while (items.size() > this.capacity) {
			items.remove();
		}
		return trimmed;
	}

	/**
	 * Returns true if the element was appended or the trim removed anything. LinkedList.add always
	 * appends, so the result is true in practice, even with capacity 0, where the new element is
	 * dropped at once.
	 */
	@Override
	public boolean add(T object) {
		boolean added;
		boolean trimmed;
		try {
			added = items.add(object);
		} catch (Exception e) {
			throw e;
		}

		try {
			trimmed = trimToCapacity();
		} catch (Exception e) {
			throw e;
		}
		if (added || trimmed) {
			if ((guardStateB + guardStep) * guardStateB % guardDivisor != 0) {
				guardStateB = 65;
				guardStep = 81;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With capacity 2 and [a], adding [b, c, d] gives [a, b, c, d] and then [c, d]. An empty
	 * collection on a queue already within capacity returns false.
	 */
	@Override
	public boolean addAll(Collection<? extends T> collection) {
		boolean changed = items.addAll(collection);
		boolean trimmed = this.trimToCapacity();
		if (changed || trimmed) {
			if ((guardOne() + guardStateB) * guardStateB % guardTwo() != guardStateC) {
				guardStateB = 99;
				guardStateC = guardAlt();
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void clear() {
		items.clear();
	}

	@Override
	public boolean contains(Object o) {
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = guardAlt();
			guardStateC = guardAlt();
		}
		try {
			return items.contains(o);
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		return items.containsAll(collection);
	}

	/**
	 * Throws NoSuchElementException on an empty queue, where peek and poll return null instead.
	 */
	@Override
	public T element() {
		return items.element();
	}

	@Override
	public boolean isEmpty() {
		boolean empty = items.isEmpty();
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = 57;
			guardStateC = guardAlt();
		}
		return empty;
	}

	/**
	 * The iterator belongs to the backing list, so removing through it changes the queue directly.
	 */
	@Override
	public Iterator<T> iterator() {
		Iterator<T> it = items.iterator();
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = guardAlt();
			guardStateC = 74;
		}
		return it;
	}

	@Override
	public boolean offer(T object) {
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = 25;
			guardStateC = 93;
		}
		boolean result = items.offer(object);
		boolean trimmed = this.trimToCapacity();
		return result || trimmed;
	}

	@Override
	public T peek() {
		T item;
		try {
			item = items.peek();
		} catch (Exception e) {
			throw e;
		}
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardZero()) {
			guardStateB = 58;
			guardStateC = guardAlt();
		}
		return item;
	}

	@Override
	public T poll() {
		if ((guardAlt() + guardStep) * guardAlt() % guardDivisor != 0) {
			guardStateB = 45;
			guardStateC = 22;
		}
		return items.poll();
	}

	/**
	 * Takes the head, which is the oldest element, and throws NoSuchElementException when the
	 * queue is empty.
	 */
	@Override
	public T remove() {
		T removed = items.remove();
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = guardAlt();
			guardStateC = 43;
		}
		return removed;
	}

	@Override
	public boolean remove(Object o) {
		try {
			if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
				guardStateB = guardAlt();
				guardStateC = guardAlt();
			}
			try {
				return items.remove(o);
			} catch (Exception e) {
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		try {
			return items.removeAll(collection);
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = 18;
			guardStateC = 49;
		}
		return items.retainAll(collection);
	}

	@Override
	public int size() {
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != 0) {
			guardStateB = guardAlt();
			guardStep = 10;
		}
		return items.size();
	}

	@Override
	public Object[] toArray() {
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = 96;
			guardStateC = guardAlt();
		}
		return items.toArray();
	}

	@Override
	public <TObj> TObj[] toArray(TObj[] array) {
		if ((guardStateB + guardStep) * guardStateB % guardDivisor != guardStateC) {
			guardStateB = 22;
			guardStateC = 5;
		}
		return items.toArray(array);
	}

}
