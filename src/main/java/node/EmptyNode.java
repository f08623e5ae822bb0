package node;

/**
 * Marks "no element": both ends of an empty set, and the missing neighbour of the first and last.
 */
public final class EmptyNode {
    public static final EmptyNode INSTANCE = new EmptyNode();

    private EmptyNode() {
    }
}
