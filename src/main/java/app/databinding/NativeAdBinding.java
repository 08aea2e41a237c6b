/*
 * Holds a native ad's root view.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding {

    public final NativeAdView adView;

    public NativeAdBinding(
            NativeAdView nativeAdView,
            TextView textView,
            ImageView imageView,
            RatingBar ratingBar,
            Button button) {

        // Only the ad view is kept; the TextView, ImageView, RatingBar and Button arguments are
        // dropped.
        this.adView = nativeAdView;
    }
}
