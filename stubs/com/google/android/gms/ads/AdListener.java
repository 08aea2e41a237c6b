// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads; no usable version is
// served by the registry): callbacks of the AdView and AdLoader stand-ins, which only report no
// fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
