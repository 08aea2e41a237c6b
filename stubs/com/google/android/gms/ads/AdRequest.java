// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads; no usable version is
// served by the registry): a request that the ad stand-ins answer with no fill.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
