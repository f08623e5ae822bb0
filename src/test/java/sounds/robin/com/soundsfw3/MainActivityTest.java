/*
 * Robolectric tests of the splash and main screens that drive activities through their lifecycle,
 * advance the main looper with idle, and read started intents, dialogs and views. Ad switches are
 * set by writing the ad_settings preferences before an activity is built, under the keys
 * AdSettings uses, so the new activity reads them. The tests cover the splash delay and its single
 * navigation, the two pages and the rebuild on rotation, when the interstitial and banner show,
 * the rating and promo links, app sharing, and when the write-settings and storage permission
 * requests call their listeners.
 */
package sounds.robin.com.soundsfw3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.robinvanrodeman.elephant.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import sounds.robin.com.soundsfw3.fragments.AboutFragment;
import sounds.robin.com.soundsfw3.fragments.SoundsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The app's expected web store listing, used both as a resolvable link and as part of the
     * shared text.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.robinvanrodeman.elephant";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock and runs tasks that fall due, so delayed work happens
     * without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** As on a phone: writing settings is allowed only once the user grants it. */
    static void writeSettingsAsOnAPhone(Application app) {
        // With MODE_DEFAULT the write-settings check depends on whether WRITE_SETTINGS is granted,
        // which it is not until the test grants it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    private void setAd(String key, boolean value) {
        // commit writes synchronously, so the value is stored before the next activity is built.
        this.app.getSharedPreferences("ad_settings", 0).edit().putBoolean(key, value).commit();
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the application's queue, so a second call
        // sees only later starts and null means none.
        return shadowOf(this.app).getNextStartedActivity();
    }

    private static TabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.tabs);
    }

    @Test
    public void splashOpensMainAfterFourSecondsWithSplashAdsAndAtOnceWithout() {
        SplashActivityCompose splash = Robolectric.buildActivity(SplashActivityCompose.class).setup().get();
        // A single child under the content view shows the splash set its content.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        // Nothing at 3.9 s but MainActivity by 4.1 s places the splash delay between the two.
        idle(3900);
        assertNull(nextStarted());
        idle(200);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Stored before the next build, so the switch reads false instead of its resource default
        // and MainActivity starts during setup.
        setAd("show_splash_ad", false);
        splash = Robolectric.buildActivity(SplashActivityCompose.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFinishedLeftOrRotatedDuringTheDelayOpensMainOnlyOnceWhileShown() {
        // A splash finished during the delay must never open the main screen.
        Robolectric.buildActivity(SplashActivityCompose.class).setup().get().finish();
        idle(5000);
        assertNull(nextStarted());

        ActivityController<SplashActivityCompose> controller = Robolectric.buildActivity(SplashActivityCompose.class).setup();
        // Stopped during the delay, nothing opens even after 5 s; once shown again, the main
        // screen opens within 4.1 s.
        controller.pause().stop();
        idle(5000);
        assertNull(nextStarted());
        controller.restart().resume();
        idle(4100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // recreate replaces the activity as a rotation does; the second null shows that old and
        // new instance together start MainActivity only once.
        Robolectric.buildActivity(SplashActivityCompose.class).setup().recreate();
        idle(4100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void mainScreenShowsBothPagesAndRebuildsOnConfigurationChange() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("Sounds", tabs(main).getTabAt(0).getText());
        assertEquals("About", tabs(main).getTabAt(1).getText());
        // FragmentStateAdapter tags page fragments f plus position, so f0 and f1 name the two
        // pages.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f0") instanceof SoundsFragment);
        tabs(main).getTabAt(1).select();
        // The idle lets the pager scroll and create the second page.
        idle(1000);
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f1") instanceof AboutFragment);

        TabLayout before = tabs(main);
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        idle(1000);
        // A different TabLayout instance shows the activity was rebuilt for the configuration
        // change.
        assertNotSame(before, tabs(main));
        assertEquals("About", tabs(main).getTabAt(1).getText());
    }

    @Test
    public void interstitialIsPreloadedOrLoadedFirstAndShownOnTabSelectionUnlessAdSettingsSayNot() {
        // Only created: the first call finds nothing loaded and shows nothing, the call after 100
        // ms of loading shows a dialog, and the third shows none.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.showInterstitial(false);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        main.showInterstitial(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();
        main.showInterstitial(false);
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Asked to show before anything has loaded, the interstitial still appears once loading
        // finishes 100 ms later.
        controller.get().showInterstitial(true);
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();
        controller.start().resume().visible();
        tabs(controller.get()).getTabAt(1).select();
        // Selecting a tab shows nothing at once; the dialog appears after the 100 ms load.
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();

        // With load_interstitial off, a tab change shows no dialog even after the load time.
        setAd("load_interstitial", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs(main).getTabAt(1).select();
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerIsShownAndLoadedOnResumeOrHidden() {
        View banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // When shown, the banner container holds one child.
        assertEquals(1, ((ViewGroup) banner).getChildCount());
        setAd("show_banner", false);
        banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.banner);
        // With show_banner off the container is GONE.
        assertEquals(View.GONE, banner.getVisibility());
    }

    private MainActivity rateWithHiddenBanner() {
        // hide_banner is set before the build; the idles let the snackbar appear and the rating
        // flow finish after its action is clicked.
        setAd("hide_banner", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.banner).getVisibility());
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle(1000);
        return main;
    }

    @Test
    public void ratingSnackbarOpensTheStoreAppWhenTheInAppReviewFails() {
        rateWithHiddenBanner();
        // The in-app review fails here, so rating falls back to a market link for the package.
        assertEquals("market://details?id=com.robinvanrodeman.elephant", nextStarted().getDataString());
    }

    @Test
    public void ratingFallsBackToTheWebListingWhenNoAppHandlesMarket() {
        // checkActivities(true) makes starting an unresolved intent fail, so the market link
        // cannot open and only the web listing, given a browser, can.
        shadowOf(this.app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        rateWithHiddenBanner();
        assertEquals(STORE, nextStarted().getDataString());
    }

    @Test
    public void promoLinkOpensItsAddressAndIsRemovedAndNothingOpensWithoutIt() {
        Intent launch = new Intent(this.app, MainActivity.class).putExtra("app_promo_url", "https://example.com/promo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/promo", opened.getDataString());
        // The promo extra is removed after opening, and a launch without it opens nothing.
        assertFalse(main.getIntent().hasExtra("app_promo_url"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(nextStarted());
    }

    @Test
    public void shareAppSendsTheAppAndItsStoreAddressThroughAChooser() {
        Robolectric.buildActivity(MainActivity.class).setup().get().shareApp();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title is the share string, Share in the default resources.
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sent with Elephant Sounds, you can download it at " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void writeSettingsListenerRunsAtOnceWhenAllowedElseWhenTheSettingsScreenReturns() {
        writeSettingsAsOnAPhone(this.app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] calls = { 0 };
        // While writing is not allowed the listener waits and a MANAGE_WRITE_SETTINGS screen is
        // started for result with request code 2.
        main.requestWriteSettings((dialog, which) -> calls[0]++);
        assertEquals(0, calls[0]);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", request.intent.getAction());
        assertEquals(2, request.requestCode);
        // The listener runs when that screen returns even with RESULT_CANCELED; SoundsFragment's
        // setRingtone checks canWrite itself.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, calls[0]);

        // Once granted, the listener runs at once and no settings screen is started.
        shadowOf(this.app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        main.requestWriteSettings((dialog, which) -> calls[0]++);
        assertEquals(2, calls[0]);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void storagePermissionRunsTheListenerAtOnceAboveApi28ElseOnlyOnceGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] calls = { 0 };
        // At Robolectric's default SDK, above 28, storage needs no request and the listener runs
        // at once.
        main.requestStoragePermission((dialog, which) -> calls[0]++);
        assertEquals(1, calls[0]);

        // With SDK_INT forced to 28 a dialog comes first, and its positive button requests the
        // permission with request code 1.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        main.requestStoragePermission((dialog, which) -> calls[0]++);
        assertEquals(1, calls[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] storage = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // A denied result (-1) leaves the listener uncalled; a granted result (0) calls it once.
        main.onRequestPermissionsResult(1, storage, new int[] { -1 });
        assertEquals(1, calls[0]);
        main.onRequestPermissionsResult(1, storage, new int[] { 0 });
        assertEquals(2, calls[0]);
    }
}
