/*
 * Bounded first-in, first-out queue on a singly linked list, in which enqueuing onto a full queue
 * first evicts the oldest element. Elements are appended at tail and removed from head. The count
 * field tracks the length against the fixed capacity.
 */
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.List;

public class LinkedQueue<T> {

    private class Node {
        T value;
        Node next;
    }

    private Node head;
    private Node tail;
    private int count = 0;
    private final int capacity;

    /**
     * Rejects a capacity of zero or less, so a full queue always has an element to evict.
     */
    public LinkedQueue(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity invalid");
        } else {
            this.capacity = capacity;
        }
    }

    // When the queue is full, the oldest element is dropped first
    public void enqueue(T t) {
        if (size() == capacity) {
            // Example with capacity 2: enqueuing a, b and then c evicts a and leaves b, c.
            dequeue();
            appendNode(t);
        } else {
            appendNode(t);
        }
    }

    private void appendNode(T t) {
        // An empty queue restarts both head and tail at the new node, which replaces any stale
        // tail left after the last element was dequeued.
        if (count == 0) {
            head = new Node();
            head.value = t;
            tail = head;
            count++;
        } else if (count > 0) {
            Node node = new Node();
            node.value = t;
            tail.next = node;
            tail = node;
            count++;
        }
    }

    public T dequeue() {
        // An empty queue throws ArrayIndexOutOfBoundsException rather than returning null.
        if (count == 0)
            throw new ArrayIndexOutOfBoundsException();
        Node node = head;
        head = node.next;
        count--;
        return node.value;
    }

    public void clear() {
        while (size() != 0)
            dequeue();
    }

    public int size() {
        return count;
    }

    public List<T> toList() {
        List<T> list = new ArrayList(size());
        for (Node node = head; node != null; node = node.next) {
            list.add(node.value);
        }
        return list;
    }
}
