// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads; no usable version is served
// by the registry): a plain stand-in with no ad server behind it, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
