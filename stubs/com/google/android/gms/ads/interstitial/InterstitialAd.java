// Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
// that MainActivity calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;

/**
 * load delivers a placeholder ad on the main looper; show covers the screen with it until the user
 * closes it.
 */
public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setText("Ad: tap to close");
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.show();
    }
}
