/*
 * Tests PersistentHashSet through the PersistentSet interface, reading a set's order by copying it
 * into an ArrayList, which walks its iterator. One test checks that with appends in insertion
 * order, leaves earlier sets unchanged and returns the same set for an element already present.
 * The other checks that without relinks around removed first, middle and last elements, returns
 * the same set for an absent element, and leaves an emptied set able to take new elements.
 */
package persistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import immutable.PersistentSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PersistentHashSetTest {
    private final PersistentSet empty = PersistentHashSet.Companion.empty();

    private static List<Object> order(PersistentSet set) {
        // The ArrayList constructor iterates the set, so the list shows the order its next links
        // give.
        return new ArrayList<Object>(set);
    }

    @Test
    public void withKeepsInsertionOrderAndLeavesEarlierSetsUnchanged() {
        PersistentSet a = this.empty.with("a");
        PersistentSet abc = a.with("b").with("c");
        assertEquals(List.of("a", "b", "c"), order(abc));
        assertEquals(3, abc.size());
        assertTrue(abc.contains("b"));
        assertFalse(abc.contains("d"));
        assertSame(abc, abc.with("b"));
        assertEquals(List.of("a"), order(a));
        assertEquals(0, this.empty.size());
        assertTrue(order(this.empty).isEmpty());
    }

    @Test
    public void withoutRelinksTheNeighboursOfTheFirstMiddleLastAndOnlyElement() {
        PersistentSet abcd = this.empty.with("a").with("b").with("c").with("d");
        assertEquals(List.of("b", "c", "d"), order(abcd.without("a")));
        assertEquals(List.of("a", "c", "d"), order(abcd.without("b")));
        assertEquals(List.of("a", "b", "c"), order(abcd.without("d")));
        assertEquals(List.of("a", "c", "e"), order(abcd.without("b").without("d").with("e")));
        // Removing a and b and then adding a again puts a last: order follows insertion into this
        // set, not an element's first appearance.
        assertEquals(List.of("c", "d", "a"), order(abcd.without("a").without("b").with("a")));
        assertEquals(List.of("a", "b", "c", "d"), order(abcd));
        assertEquals(3, abcd.without("c").size());
        assertFalse(abcd.without("c").contains("c"));
        assertSame(abcd, abcd.without("z"));
        // An element added and removed again leaves a set whose size, iteration and later
        // additions behave like the empty set.
        PersistentSet none = this.empty.with("x").without("x");
        assertEquals(0, none.size());
        assertTrue(order(none).isEmpty());
        assertEquals(List.of("y"), order(none.with("y")));
    }
}
