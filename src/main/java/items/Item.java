package items;

/**
 * What a list row shows; layout is the row layout that shows it.
 */
public interface Item {
    int getLayout();
}
