/*
 * Zero-argument callback that does nothing and returns Unit. Its one shared INSTANCE is passed as
 * the failure callback when showInterstitial starts loading an ad.
 */
package sounds.robin.com.soundsfw3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainActivity$NoOpCallback extends Lambda implements Function0 {
  public static final MainActivity$NoOpCallback INSTANCE = new MainActivity$NoOpCallback();
  
  MainActivity$NoOpCallback() {
    super(0);
  }
  
  public final void doNothing() {}
  
  @Override
  public Object invoke() {
    doNothing();
    return Unit.INSTANCE;
  }
}
