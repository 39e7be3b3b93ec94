package com.nordedex.adssdk;

import java.util.LinkedList;

/**
 * First-in first-out list of the jobs NotifyRequestQueue works through.
 */
public class Queue<T> {

	private final LinkedList<T> items = new LinkedList<T>();

	public void enqueue(T item) {
		items.addLast(item);
	}

	public T dequeue() {
		return items.removeFirst();
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public void clear() {
		items.clear();
	}
}
