package items;

/**
 * A row view that shows an Item.
 */
public interface ItemBindable {
    void bind(Item item, int position);
}
