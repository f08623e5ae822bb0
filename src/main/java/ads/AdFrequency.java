package ads;

/**
 * Counts the chances to show an ad: next() gives 1, 2, 3, and so on.
 */
public final class AdFrequency {
    private long count;

    public final long next() {
        return ++this.count;
    }
}
