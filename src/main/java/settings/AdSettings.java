/*
 * Exposes four boolean ad switches stored in a private SharedPreferences file named ad_settings,
 * each keyed by the entry name of a boolean resource whose value is its default. Companion.get
 * keeps one instance per application context, and initialize writes the resource default for each
 * key not yet stored. Each getter reads its key and falls back to the resource value, so they work
 * whether or not initialize has run.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.robinvanrodeman.elephant.R;

/**
 * The app's ad switches, kept in SharedPreferences under the names of their default values in
 * res/values.
 */
public final class AdSettings {
    public static final Companion companion = new Companion();
    /**
     * Each id gives both the preference key, its entry name (show_splash_ad for
     * R.bool.show_splash_ad), and the default value.
     */
    private static final int[] DEFAULTS = { R.bool.show_splash_ad, R.bool.load_interstitial, R.bool.show_banner, R.bool.hide_banner };
    private static AdSettings instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AdSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    /**
     * Puts the default of every key that is not set yet.
     */
    public final void initialize() {
        Resources resources = this.context.getResources();
        SharedPreferences.Editor editor = this.preferences.edit();
        for (int id : DEFAULTS) {
            String key = resources.getResourceEntryName(id);
            // Keys already stored are left as they are, so repeated calls change nothing and
            // stored choices survive.
            if (!this.preferences.contains(key)) {
                editor.putBoolean(key, resources.getBoolean(id));
            }
        }
        // apply writes in the background; reads on this same preferences object see the new values
        // at once.
        editor.apply();
    }

    private boolean read(int id) {
        Resources resources = this.context.getResources();
        return this.preferences.getBoolean(resources.getResourceEntryName(id), resources.getBoolean(id));
    }

    public final boolean shouldShowSplashAd() {
        return read(R.bool.show_splash_ad);
    }

    public final boolean shouldLoadInterstitial() {
        return read(R.bool.load_interstitial);
    }

    public final boolean shouldShowBanner() {
        return read(R.bool.show_banner);
    }

    public final boolean shouldHideBanner() {
        return read(R.bool.hide_banner);
    }

    public static final class Companion {
        private Companion() {
        }

        public final AdSettings get(Context context) {
            // Keeping the application context means the static instance never holds an activity.
            Context application = context.getApplicationContext();
            // A call with a different application context replaces the cached instance instead of
            // reading through the old context.
            if (instance == null || instance.context != application) {
                instance = new AdSettings(application);
            }
            return instance;
        }
    }
}
