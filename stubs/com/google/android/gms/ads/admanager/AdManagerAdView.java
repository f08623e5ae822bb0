// Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
// that MainActivity calls.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The banner: loadAd shows a plain placeholder banner.
 */
public final class AdManagerAdView extends FrameLayout {
    public AdManagerAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void loadAd(AdManagerAdRequest request) {
        TextView banner = new TextView(getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(0xFF212121);
        banner.setBackgroundColor(0xFFFFF59D);
        removeAllViews();
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
