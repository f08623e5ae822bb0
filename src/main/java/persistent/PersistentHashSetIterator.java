/*
 * Iterates a persistent hash set in insertion order by treating its map as a linked list: each
 * element maps to a PersistentNode, and next() returns the current element and then follows that
 * node's next link until EmptyNode.INSTANCE.
 */
package persistent;

import hashmap.PersistentHashMap;

import java.util.Iterator;
import java.util.NoSuchElementException;

import node.EmptyNode;

/**
 * Walks a PersistentHashSet from its first element along the next links.
 */
public final class PersistentHashSetIterator implements Iterator {
    private final PersistentHashMap map;
    private Object next;

    public PersistentHashSetIterator(Object first, PersistentHashMap map) {
        this.next = first;
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return this.next != EmptyNode.INSTANCE;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = this.next;
        // Every element reached must be a key whose value is a PersistentNode, or the cast or
        // getNext fails.
        this.next = ((PersistentNode) this.map.get(element)).getNext();
        return element;
    }
}
