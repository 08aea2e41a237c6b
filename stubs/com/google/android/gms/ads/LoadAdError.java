// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads; no usable version is
// served by the registry): every load of the ad stand-ins fails with code 3, no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
