/*
 * Runs the main screen: a two-tab sound pager, a banner ad, interstitial ads, a rating prompt, and
 * permission requests made for other code. onCreate initializes AdSettings, binds the views
 * through initViews and setupViewPager, may preload an interstitial, and opens a promo link from
 * the launch extras. onResume and onConfigurationChanged use AdSettings to decide whether the
 * banner loads or is hidden. The interstitialAd field is shared between loading and showing: a
 * loaded ad stays there until showInterstitial shows it and clears it. Permission requests store
 * the caller's listener and call it later, always with a null dialog and 0.
 */
package sounds.robin.com.soundsfw3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import adapters.SoundPagerAdapter;

import ads.AdFrequency;
import ads.AdPolicy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.robinvanrodeman.elephant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import settings.AdSettings;

import sounds.robin.com.soundsfw3.views.SoundTabLayout;

public final class MainActivity extends AppCompatActivity {
  public static final Companion Companion = new Companion();
  
  /**
   * Tag for the Log.d calls, set to "MainActivity" in the constructor.
   */
  private final String logTag;
  
  /**
   * Supplies the number that AdPolicy checks in onCreate to decide whether an interstitial is
   * preloaded.
   */
  private final AdFrequency adFrequency = new AdFrequency();
  
  /**
   * Holds a loaded interstitial until showInterstitial shows it. It is null when no ad is loaded
   * or when the last one has already been shown.
   */
  private InterstitialAd interstitialAd;
  
  private SoundPagerAdapter pagerAdapter;
  
  /**
   * These four view fields are bound by initViews. That method runs again on each handled
   * configuration change and replaces them with the views of the new layout.
   */
  private ViewPager2 viewPager;
  
  private SoundTabLayout tabLayout;
  
  private AdManagerAdView bannerAd;
  
  private CoordinatorLayout coordinatorLayout;
  
  /**
   * Caller's callback for the storage request. Each call to requestStoragePermission replaces it,
   * and it runs only when every permission in the result is granted.
   */
  private DialogInterface.OnClickListener storagePermissionListener;
  
  /**
   * Caller's callback for the write-settings request. Each call to requestWriteSettings replaces
   * it, and onActivityResult runs it on any return from request code 2.
   */
  private DialogInterface.OnClickListener settingsPermissionListener;
  
  /**
   * True between onPause and onResume, and false before the first pause. Other code reads it
   * through getPaused.
   */
  private boolean paused;
  
  /**
   * Runs when the storage dialog's OK button is tapped. Request code 1 routes the user's answer to
   * onRequestPermissionsResult.
   */
  private static final void onStoragePermissionConfirmed(MainActivity this$0, DialogInterface dialog, int which) {
    ActivityCompat.requestPermissions(this$0, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
  }
  
  /**
   * Passes the review task's success result to the Kotlin callback, which casts it to ReviewInfo.
   */
  private static final void onReviewFlowDone(Function1 callback, Object reviewInfo) {
    callback.invoke(reviewInfo);
  }
  
  /**
   * Inflates the layout, binds the view fields, then builds the pager. onCreate calls it, and
   * onConfigurationChanged calls it again, so each call rebuilds every view and the adapter.
   */
  private final void initViews() {
    setContentView(R.layout.activity_main);
    View tabsView = findViewById(R.id.tabs);
    // Throws if findViewById returns null, so a missing id fails here rather than later at the
    // cast.
    Intrinsics.checkNotNullExpressionValue(tabsView, "findViewById(...)");
    this.tabLayout = (SoundTabLayout)tabsView;
    View pagerView = findViewById(R.id.viewpager);
    Intrinsics.checkNotNullExpressionValue(pagerView, "findViewById(...)");
    this.viewPager = (ViewPager2)pagerView;
    View bannerView = findViewById(R.id.banner);
    Intrinsics.checkNotNullExpressionValue(bannerView, "findViewById(...)");
    this.bannerAd = (AdManagerAdView)bannerView;
    View coordinatorView = findViewById(R.id.coordinator);
    Intrinsics.checkNotNullExpressionValue(coordinatorView, "findViewById(...)");
    this.coordinatorLayout = (CoordinatorLayout)coordinatorView;
    // Runs last because setupViewPager reads the viewpager and tabs fields set above.
    setupUi();
  }
  
  /**
   * Loads one interstitial only when AdSettings allows it. If shouldLoadInterstitial is false, it
   * returns at once and neither onLoaded nor onFailed ever runs. The load is asynchronous, so both
   * callbacks run after this method has returned.
   */
  private final void loadInterstitial(Function1 onLoaded, Function0 onFailed) {
    AdSettings.Companion settingsCompanion = AdSettings.companion;
    Context applicationContext = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    AdSettings settings = settingsCompanion.get(applicationContext);
    if (!settings.shouldLoadInterstitial())
      return; 
    AdRequest adRequest = (new AdRequest.Builder()).build();
    Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
          @Override
          public void onAdLoaded(InterstitialAd ad) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            super.onAdLoaded(ad);
            // Stored before onLoaded runs, because the callback from showInterstitial reads this
            // field rather than its argument.
            MainActivity.this.interstitialAd = ad;
            onLoaded.invoke(ad);
          }
          
          @Override
          public void onAdFailedToLoad(LoadAdError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            super.onAdFailedToLoad(error);
            // The error is not passed on, since onFailed takes no argument.
            onFailed.invoke();
          }
        });
  }
  
  private final void setupUi() {
    setupViewPager();
  }
  
  /**
   * Creates a fragment pager adapter tied to this activity's lifecycle and links the tabs to the
   * pager through TabLayoutMediator. Both a tab selection and a page change can then request an
   * interstitial.
   */
  private final void setupViewPager() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
    Lifecycle lifecycle = getLifecycle();
    Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
    this.pagerAdapter = new SoundPagerAdapter(fragmentManager, lifecycle);
    ViewPager2 viewPager2 = this.viewPager;
    // throwUninitializedPropertyAccessException always throws, naming the field, so the null
    // assignment after it is never reached. The same guard protects every later read of a view
    // field.
    if (viewPager2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewpager");
      viewPager2 = null;
    } 
    // The adapter must be set before the mediator is attached, because attach reads the pager's
    // adapter to build the tabs.
    viewPager2.setAdapter(this.pagerAdapter);
    TabLayout tabs = this.tabLayout;
    if (tabs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("tabs");
      tabs = null;
    } 
    ViewPager2 viewPager1 = this.viewPager;
    if (viewPager1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewpager");
      viewPager1 = null;
    } 
    // The mediator calls setTabTitle with each page position to set that tab's text.
    TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabs, viewPager1, (tab, position) -> setTabTitle(this, tab, position));
    // attach creates one tab per adapter page and keeps the selected tab and the current page in
    // step.
    tabLayoutMediator.attach();
    tabs = this.tabLayout;
    if (tabs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("tabs");
      tabs = null;
    } 
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabReselected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
          }
          
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            // Every tab selection asks for an interstitial, loading one first if none is stored.
            MainActivity.this.showInterstitial(true);
          }
          
          @Override
          public void onTabUnselected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");}
        });
    ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
          ViewPager2 viewPager2 = MainActivity.this.viewPager;
          if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewpager");
            viewPager2 = null;
          } 
          // Returns early when the pager already reports this position as its current item.
          if (viewPager2.getCurrentItem() == position)
            return; 
          // Positions above 0, which is every page but the first, request an interstitial.
          if (position > 0)
            MainActivity.this.showInterstitial(true); 
        }
      };
    ViewPager2 viewPager3 = this.viewPager;
    if (viewPager3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewpager");
      viewPager3 = null;
    } 
    viewPager3.registerOnPageChangeCallback(pageListener);
  }
  
  /**
   * Position 0 gets the sounds title and every other position gets the about title, so a third
   * page would repeat the about title.
   */
  private static final void setTabTitle(MainActivity this$0, TabLayout.Tab tab, int position) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(tab, "tab");
    tab.setText(this$0.getString((position == 0) ? R.string.drawer_item_sounds : R.string.drawer_item_about));
  }
  
  private final void requestReview() {
    // Entry point used by the rating snackbar's action.
    launchReviewFlow();
  }
  
  /**
   * Asks the review API for a ReviewInfo asynchronously. On success, ReviewCallback launches the
   * review flow over this activity; on failure, the store listing opens instead. Both listeners
   * are added to the same task, so only the one matching the outcome runs.
   */
  private final void launchReviewFlow() {
    ReviewManager reviewManager = ReviewManagerFactory.create(getApplicationContext());
    Intrinsics.checkNotNullExpressionValue(reviewManager, "create(...)");
    Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
    Intrinsics.checkNotNullExpressionValue(reviewTask, "requestReviewFlow(...)");
    reviewTask.addOnFailureListener(error -> onReviewFlowFailed(this, error));
    MainActivity$ReviewCallback mainActivity$ReviewCallback = new MainActivity$ReviewCallback(reviewManager, this);
    reviewTask.addOnSuccessListener(result -> onReviewFlowDone(mainActivity$ReviewCallback, result));
  }
  
  /**
   * Prints the stack trace, then sends the user to the store listing as the fallback way to rate.
   */
  private static final void onReviewFlowFailed(MainActivity this$0, Exception error) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    error.printStackTrace();
    this$0.openPlayStore();
  }
  
  /**
   * Called from onResume whenever AdSettings says to hide the banner, so the prompt appears again
   * on each resume in that state.
   */
  private final void showRatingSnackbar() {
    CoordinatorLayout coordinatorLayout2 = this.coordinatorLayout;
    if (coordinatorLayout2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("coordinator");
      coordinatorLayout2 = null;
    } 
    // The prompt stays until its action is tapped or it is dismissed.
    Snackbar snackbar = Snackbar.make(coordinatorLayout2, getString(R.string.rating_description), Snackbar.LENGTH_INDEFINITE);
    Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
    snackbar.setAction(getString(R.string.rating_description_action), view -> onRatingActionClick(this, snackbar, view));
    snackbar.show();
  }
  
  /**
   * Starts the review request and then dismisses the prompt; the review itself continues
   * asynchronously.
   */
  private static final void onRatingActionClick(MainActivity this$0, Snackbar snackbar, View v) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(snackbar, "$snackbar");
    this$0.requestReview();
    snackbar.dismiss();
  }
  
  private final void openPlayStore() {
    String appPackageName = getPackageName();
    try {
      startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    } 
  }
  
  /**
   * Opens a URL passed in the launch extras under app_promo_url. With null extras or without that
   * key it does nothing.
   */
  private void handlePromoLink(Bundle launchExtras) {
    if (launchExtras == null || !launchExtras.containsKey("app_promo_url"))
      return; 
    Intent promo = new Intent("android.intent.action.VIEW", Uri.parse(launchExtras.getString("app_promo_url")));
    // Every failure inside the try is ignored silently, including the case where no app can open
    // the URL.
    try {
      Bundle extras = getIntent().getExtras();
      // Throws when the intent has no extras. The catch below swallows that, and the promo is not
      // opened.
      Intrinsics.checkNotNull(extras);
      // getExtras() gives a copy, so the extra is removed from the intent itself.
      getIntent().removeExtra("app_promo_url");
      startActivity(promo);
    } catch (Exception ee) {}
  }
  
  public final boolean getPaused() {
    return this.paused;
  }
  
  /**
   * Offers a plain-text share through the system chooser. The text names the app and links to its
   * store page, built from the package name. Any exception is swallowed, so a failed share reports
   * nothing.
   */
  public final void shareApp() {
    try {
      Intent sharingIntent = new Intent("android.intent.action.SEND");
      sharingIntent.setType("text/plain");
      String shareBody = "Sent with " + getString(R.string.app_name) + ", you can download it at https://play.google.com/store/apps/details?id=" + getPackageName();
      sharingIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
      sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
      startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
    } catch (Exception e) {}
  }
  
  /**
   * If an ad is stored, shows it and clears the field. With no stored ad and loadIfNull true, it
   * starts a load whose success callback shows the ad when it arrives and whose failure is
   * ignored. With no stored ad and loadIfNull false, it does nothing.
   */
  public final void showInterstitial(boolean loadIfNull) {
    if (this.interstitialAd == null && loadIfNull) {
      final class ShowAdCallback extends Lambda implements Function1 {
        ShowAdCallback() {
          super(1);
        }
        
        public final void showLoadedAd(InterstitialAd it) {
          Intrinsics.checkNotNullParameter(it, "it");
          InterstitialAd interstitialAd = MainActivity.this.interstitialAd;
          if (interstitialAd != null) {
            // An ad shows once, so the next selection loads a new one.
            MainActivity.this.interstitialAd = null;
            interstitialAd.show(MainActivity.this);
          } 
        }
        
        @Override
        public Object invoke(Object p0) {
          showLoadedAd((InterstitialAd)p0);
          return Unit.INSTANCE;
        }
      }
      // NoOpCallback makes a failed load end silently.
      loadInterstitial(new ShowAdCallback(), MainActivity$NoOpCallback.INSTANCE);
    } 
    // This also runs right after a load has started. The load is asynchronous, so any ad it yields
    // is shown later by ShowAdCallback rather than here.
    InterstitialAd mInterstitialAd = this.interstitialAd;
    if (mInterstitialAd != null) {
      // Cleared before show, so a repeated call cannot show the same ad twice.
      this.interstitialAd = null;
      mInterstitialAd.show(this);
    } 
  }
  
  /**
   * Runs listener at once when writing system settings is already allowed. Otherwise, from API 23
   * on, it opens the system screen for this package with request code 2, and onActivityResult runs
   * the stored listener on any return, whatever the result code. Below API 23 it requests the
   * permission at runtime with code 2.
   */
  public final void requestWriteSettings(DialogInterface.OnClickListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.settingsPermissionListener = listener;
    // From API 23 on, Settings.System.canWrite decides.
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_SETTINGS") == PackageManager.PERMISSION_GRANTED || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && 
      Settings.System.canWrite(this)) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && 
      ContextCompat.checkSelfPermission(this, "android.permission.WRITE_SETTINGS") == PackageManager.PERMISSION_GRANTED)) {
      listener.onClick(null, 0);
      return;
    } 
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
      intent.setData(Uri.parse("package:" + getPackageName()));
      startActivityForResult(intent, 2);
    } else {
      ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_SETTINGS" }, 2);
    } 
  }
  
  /**
   * Runs listener at once when the permission is already granted, or on API 29 and above (SDK_INT
   * greater than P, which is 28). Otherwise an explanation dialog comes first, and only its OK
   * button asks for the permission. Dismissing the dialog any other way leaves the listener
   * uncalled.
   */
  public final void requestStoragePermission(DialogInterface.OnClickListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.storagePermissionListener = listener;
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      listener.onClick(null, 0);
      return;
    } 
    (new AlertDialog.Builder(this)).setTitle(R.string.permission_external_title).setMessage(R.string.permission_external_body).setPositiveButton(android.R.string.ok, (dialog, which) -> onStoragePermissionConfirmed(this, dialog, which)).show();
  }
  
  /**
   * Only sets logTag here. Fields with initializers, such as adFrequency and the Companion
   * instance, are already set before this body runs.
   */
  public MainActivity() {
    this.logTag = "MainActivity";
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 returns from the write-settings screen
    if (requestCode == 2) {
      DialogInterface.OnClickListener onClickListener = this.settingsPermissionListener;
      if (onClickListener != null) {
        onClickListener.onClick(null, 0);
      } 
    } 
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Intrinsics.checkNotNullParameter(newConfig, "newConfig");
    super.onConfigurationChanged(newConfig);
    // Rebuilds the whole layout for the new configuration. This creates a new pager adapter and
    // registers the tab and page listeners again on the new views.
    initViews();
    // No resume follows a handled change, so the new banner is loaded or hidden here.
    AdSettings settings = AdSettings.companion.get(getApplicationContext());
    // Unlike onResume, this never shows the rating prompt when the banner is hidden, and it does
    // not set the banner to VISIBLE before loading.
    if (!settings.shouldHideBanner() && settings.shouldShowBanner()) {
      this.bannerAd.loadAd((new AdManagerAdRequest.Builder()).build());
    } else {
      this.bannerAd.setVisibility(View.GONE);
    } 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdSettings settings = AdSettings.companion.get(this);
    // Initialized before the interstitial check below and before onResume reads the same settings.
    settings.initialize();
    initViews();
    // The next value from adFrequency, narrowed to int, lets AdPolicy decide whether to preload an
    // interstitial on this creation. A preloaded ad is only logged here; it stays in
    // interstitialAd until a tab or page change shows it.
    if (AdPolicy.INSTANCE.shouldShowInterstitial((int)this.adFrequency.next())) {
      final class InterstitialLoadedCallback extends Lambda implements Function1 {
        InterstitialLoadedCallback() {
          super(1);
        }
        
        public final void logInterstitialLoaded(InterstitialAd it) {
          Intrinsics.checkNotNullParameter(it, "it");
          Log.d(MainActivity.this.logTag, "Loaded interstitial");
        }
        
        @Override
        public Object invoke(Object object) {
          logInterstitialLoaded((InterstitialAd)object);
          return Unit.INSTANCE;
        }
      }
      final class InterstitialFailedCallback extends Lambda implements Function0 {
        InterstitialFailedCallback() {
          super(0);
        }
        
        public final void logInterstitialFailed() {
          Log.d(MainActivity.this.logTag, "Failed to load interstitial");
        }
        
        @Override
        public Object invoke() {
          logInterstitialFailed();
          return Unit.INSTANCE;
        }
      }
      InterstitialFailedCallback interstitialFailedCallback = new InterstitialFailedCallback();
      loadInterstitial(new InterstitialLoadedCallback(), interstitialFailedCallback);
    } 
    // getExtras returns null when the launching intent has no extras, and handlePromoLink treats
    // that as no link.
    handlePromoLink(getIntent().getExtras());
  }
  
  /**
   * For request code 1, the stored storage listener runs only when the request was fully granted;
   * a denial leaves it uncalled.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request code 1 comes from the storage permission dialog
    if (requestCode == 1) {
      // Every result must be PERMISSION_GRANTED. An interrupted request returns an empty
      // grantResults, which grants nothing.
      boolean permissionsGranted = (grantResults.length > 0);
      for (int result : grantResults)
        permissionsGranted = (permissionsGranted && result == PackageManager.PERMISSION_GRANTED); 
      if (permissionsGranted) {
        DialogInterface.OnClickListener onClickListener = this.storagePermissionListener;
        if (onClickListener != null) {
          onClickListener.onClick(null, 0);
        } 
      } 
    } 
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    // Set after super.onPause, and cleared again at the start of onResume.
    this.paused = true;
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    this.paused = false;
    AdSettings.Companion companion = AdSettings.companion;
    Context applicationContext = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    AdSettings settings = companion.get(applicationContext);
    // Hiding takes priority over showing. When shouldHideBanner is true, the banner is gone and
    // the rating prompt appears instead, whatever shouldShowBanner says.
    if (settings.shouldHideBanner()) {
      AdManagerAdView adManagerAdView1 = this.bannerAd;
      if (adManagerAdView1 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("banner");
        adManagerAdView1 = null;
      } 
      adManagerAdView1.setVisibility(View.GONE);
      showRatingSnackbar();
    } else {
      Context applicationContext1 = getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext1, "getApplicationContext(...)");
      AdSettings adSettings = companion.get(applicationContext1);
      if (adSettings.shouldShowBanner()) {
        AdManagerAdView adManagerAdView1 = this.bannerAd;
        if (adManagerAdView1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("banner");
          adManagerAdView1 = null;
        } 
        // Made visible before loading, because an earlier resume or a configuration change may
        // have set it to GONE.
        adManagerAdView1.setVisibility(View.VISIBLE);
        AdManagerAdView adManagerAdView2 = this.bannerAd;
        if (adManagerAdView2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("banner");
          adManagerAdView2 = null;
        } 
        adManagerAdView2.loadAd((new AdManagerAdRequest.Builder()).build());
        Log.d(this.logTag, "trying to load banner");
      } else {
        AdManagerAdView adManagerAdView1 = this.bannerAd;
        if (adManagerAdView1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("banner");
          adManagerAdView1 = null;
        } 
        adManagerAdView1.setVisibility(View.GONE);
      } 
    } 
  }
  
  /**
   * Empty holder with a private constructor, created once as the static Companion field.
   */
  public static final class Companion {
    private Companion() {}
  }
}
