/*
 * Immutable set that keeps insertion order by chaining elements through a persistent hash map,
 * where each key's PersistentNode names its neighbours. with appends after the current last
 * element by rewriting the old last node and adding a node for the new element. without unlinks an
 * element by rewriting its neighbours' nodes, and moves first or last when the element sat at an
 * end. Each operation returns either this set or a new PersistentHashSet, and iteration starts
 * from first and follows the nodes in the map. The shared EMPTY instance, returned by
 * Companion.empty, is where every chain starts.
 */
package persistent;

import hashmap.PersistentHashMap;

import immutable.PersistentSet;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import node.EmptyNode;

import kotlin.collections.AbstractSet;

// Each element maps to a node holding its previous and next element, which keeps insertion order.
public final class PersistentHashSet extends AbstractSet implements PersistentSet {
    public static final Companion Companion = new Companion(null);
    private static final PersistentHashSet EMPTY;
    private final Object first;
    private final Object last;
    private final PersistentHashMap map;

    static {
        // The empty set stores EmptyNode.INSTANCE as both first and last, so those fields hold a
        // marker rather than an element until with adds one.
        EmptyNode emptyNode = EmptyNode.INSTANCE;
        EMPTY = new PersistentHashSet(emptyNode, emptyNode, PersistentHashMap.Companion.empty());
    }

    public PersistentHashSet(Object first, Object last, PersistentHashMap persistentHashMap) {
        Intrinsics.checkNotNullParameter(persistentHashMap, "hashMap");
        this.first = first;
        this.last = last;
        this.map = persistentHashMap;
    }

    public static final PersistentHashSet access$getEMPTY$cp() {
        return EMPTY;
    }

    @Override
    public PersistentSet with(Object element) {
        // A duplicate returns this unchanged, so adding an element that is already present never
        // moves it to the end.
        if (contains(element)) {
            return this;
        }
        if (isEmpty()) {
            // For the first element, its node comes from the no-argument PersistentNode
            // constructor, and the element becomes both first and last.
            PersistentHashMap updated = this.map.withEntry(element, new PersistentNode());
            return new PersistentHashSet(element, element, updated);
        } else {
            Object previousLast = this.last;
            // The node for the current last element must be in the map; checkNotNull throws if
            // last and the map disagree.
            Object lastNodeValue = this.map.get(previousLast);
            Intrinsics.checkNotNull(lastNodeValue);
            PersistentNode lastNode = (PersistentNode) lastNodeValue;
            // There are two updates. The old last node gets the new element as its next, and the
            // new element gets a node whose previous is the old last. Example: adding c to a,b
            // rewrites b's node to point next to c and stores c with previous b.
            PersistentHashMap updated = this.map.withEntry(previousLast, lastNode.withNext(element)).withEntry(element, new PersistentNode(previousLast));
            return new PersistentHashSet(this.first, element, updated);
        }
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public int getSize() {
        // Size comes from the map, because each element is exactly one key.
        return this.map.size();
    }

    @Override
    public Iterator iterator() {
        return new PersistentHashSetIterator(this.first, this.map);
    }

    @Override
    public PersistentSet without(Object element) {
        Object newLast;
        Object newFirst;
        // A null node means the element is absent, so this set is returned as is.
        PersistentNode persistentNode = (PersistentNode) this.map.get(element);
        if (persistentNode == null) {
            return this;
        }
        // The key is removed first, and the neighbours are then patched in the reduced map.
        PersistentHashMap updated = this.map.withoutKey(element);
        if (persistentNode.hasPrevious()) {
            Object previousValue = updated.get(persistentNode.getPrevious());
            Intrinsics.checkNotNull(previousValue);
            updated = updated.withEntry(persistentNode.getPrevious(), ((PersistentNode) previousValue).withNext(persistentNode.getNext()));
        }
        if (persistentNode.hasNext()) {
            Object nextValue = updated.get(persistentNode.getNext());
            Intrinsics.checkNotNull(nextValue);
            updated = updated.withEntry(persistentNode.getNext(), ((PersistentNode) nextValue).withPrevious(persistentNode.getPrevious()));
        }
        // The removed element was first only if it had no previous node, and last only if it had
        // no next node. Example: removing a from a,b,c makes b first and keeps c as last.
        if (persistentNode.hasPrevious()) {
            newFirst = this.first;
        } else {
            newFirst = persistentNode.getNext();
        }
        if (persistentNode.hasNext()) {
            newLast = this.last;
        } else {
            newLast = persistentNode.getPrevious();
        }
        return new PersistentHashSet(newFirst, newLast, updated);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PersistentSet empty() {
            return PersistentHashSet.access$getEMPTY$cp();
        }
    }
}
