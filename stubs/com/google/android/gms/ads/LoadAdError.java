// Stand-in for the Google Mobile Ads SDK, which no package registry here serves: only the members
// that MainActivity calls.
package com.google.android.gms.ads;

public final class LoadAdError {
}
