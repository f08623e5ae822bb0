/*
 * Immutable link record for one element of an insertion-ordered persistent set: it holds the
 * previous and next elements themselves, not their nodes, with EmptyNode.INSTANCE where a
 * neighbour is absent. withNext and withPrevious copy the node with one link replaced, so a set
 * update builds new nodes instead of changing ones that older sets share.
 */
package persistent;

import node.EmptyNode;

/**
 * An element's links to its neighbours in insertion order, EmptyNode.INSTANCE where it has none.
 */
public final class PersistentNode {
    private final Object previous;
    private final Object next;

    private PersistentNode(Object previous, Object next) {
        this.previous = previous;
        this.next = next;
    }

    public PersistentNode(Object previous) {
        this(previous, EmptyNode.INSTANCE);
    }

    public PersistentNode() {
        this(EmptyNode.INSTANCE);
    }

    public final Object getPrevious() {
        return this.previous;
    }

    public final Object getNext() {
        return this.next;
    }

    public final boolean hasPrevious() {
        return this.previous != EmptyNode.INSTANCE;
    }

    public final boolean hasNext() {
        return this.next != EmptyNode.INSTANCE;
    }

    public final PersistentNode withNext(Object next) {
        return new PersistentNode(this.previous, next);
    }

    public final PersistentNode withPrevious(Object previous) {
        return new PersistentNode(previous, this.next);
    }
}
