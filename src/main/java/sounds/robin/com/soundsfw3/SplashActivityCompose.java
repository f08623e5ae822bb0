/*
 * Shows Compose content built from AdsConfig defaults, then hands over to MainActivity. When
 * AdSettings enables the splash ad, it waits 4000 ms on a Handler before starting MainActivity and
 * finishing itself; otherwise it does both at once from onCreate. onStop cancels the pending start
 * and onRestart posts it again, so the full wait starts over after a return.
 */
package sounds.robin.com.soundsfw3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.internal.Intrinsics;

import settings.AdSettings;

import ui.AdsConfig;

public final class SplashActivityCompose extends ComponentActivity {
  /**
   * Created while the activity is built on the main thread, so the delayed start also runs on the
   * main thread.
   */
  private final Handler handler = new Handler();
  
  /**
   * A single Runnable instance is kept so that removeCallbacks in onStop matches the one that was
   * posted.
   */
  private final Runnable delayElapsed = () -> onDelayElapsed(this);
  
  private final boolean isSplashAdEnabled() {
    AdSettings.Companion companion = AdSettings.companion;
    Context applicationContext = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    AdSettings settings = companion.get(applicationContext);
    if (settings.shouldShowSplashAd())
      return true; 
    return false;
  }
  
  private final void scheduleStart() {
    // The delay is 4000 milliseconds, a four-second wait.
    this.handler.postDelayed(this.delayElapsed, 4000L);
  }
  
  private static final void onDelayElapsed(SplashActivityCompose this$0) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.openMainActivity();
  }
  
  private final void openMainActivity() {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    // Skipped when the activity is finishing, for example after the back button during the delay.
    if (!isFinishing()) {
      startActivity(intent);
      finish();
    } 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ComponentActivityKt.setContent(this, null, AdsConfig.Companion.defaults());
    if (isSplashAdEnabled()) {
      scheduleStart();
    } else {
      openMainActivity();
    } 
  }
  
  /**
   * A splash that is left or rotated during the delay starts nothing; the delay begins again when
   * the user comes back.
   */
  @Override
  protected void onStop() {
    super.onStop();
    this.handler.removeCallbacks(this.delayElapsed);
  }
  
  @Override
  protected void onRestart() {
    super.onRestart();
    scheduleStart();
  }
}
