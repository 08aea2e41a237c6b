// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads; no usable
// version is served by the registry): callbacks of a full-screen ad, which the stand-ins never
// show.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
