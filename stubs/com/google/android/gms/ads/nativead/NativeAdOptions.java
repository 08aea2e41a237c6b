// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads; no usable
// version is served by the registry): options for the AdLoader stand-in, which loads no ads.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
