package ads;

/**
 * An interstitial is allowed on the first chance and then on every INTERSTITIAL_INTERVAL-th.
 */
public final class AdPolicy {
    public static final AdPolicy INSTANCE = new AdPolicy();
    private static final int INTERSTITIAL_INTERVAL = 3;

    private AdPolicy() {
    }

    public final boolean shouldShowInterstitial(int count) {
        return count == 1 || count % INTERSTITIAL_INTERVAL == 0;
    }
}
