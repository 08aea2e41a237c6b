/*
 * Fills the native ad container in the dashboard layout when an ad loads: it registers the
 * headline, call-to-action, rating and icon views with the NativeAdView, puts the ad's assets into
 * them, hides the views whose asset the ad lacks, and then binds the ad with setNativeAd.
 */
package app.dashboard

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garronex.estra.R

class NativeAdLoadedListener(val fragment: DashboardFragment) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val nativeAdView = fragment.binding!!.rootLayout.findViewById<View>(R.id.native_ad_container) as NativeAdView
        nativeAdView.headlineView = nativeAdView.findViewById<View>(R.id.ad_headline)
        nativeAdView.callToActionView = nativeAdView.findViewById<View>(R.id.install_btn)
        nativeAdView.starRatingView = nativeAdView.findViewById<View>(R.id.ad_stars)
        nativeAdView.iconView = nativeAdView.findViewById<View>(R.id.ad_icon)
        val contentHeadline = nativeAdView.headlineView as TextView
        var headline = nativeAd.headline
        // Long headlines are cut and ellipsized
        if (headline != null && headline.length > 25) {
            // A 40-character headline becomes its first 26 characters, trimmed, with "..." added,
            // so at most 29 characters.
            val substring = headline.substring(0, 26)
            headline = substring.trim().toString() + "..."
        }
        contentHeadline.text = headline
        if (nativeAd.callToAction == null) {
            // INVISIBLE keeps the button's space in the layout, while a missing icon below uses
            // GONE and gives up its space.
            nativeAdView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            nativeAdView.iconView?.visibility = View.GONE
        } else {
            val iconImage = nativeAdView.iconView as ImageView
            iconImage.setImageDrawable(nativeAd.icon?.drawable)
        }
        if (nativeAd.starRating == null) {
            nativeAdView.starRatingView?.visibility = View.INVISIBLE
        } else {
            (nativeAdView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            nativeAdView.starRatingView?.visibility = View.VISIBLE
        }
        nativeAdView.setNativeAd(nativeAd)
        // These listeners are set after setNativeAd and replace any click listener already on the
        // icon and headline views.
        nativeAdView.iconView?.setOnClickListener(NoOpClickListenerAlt.INSTANCE)
        nativeAdView.headlineView?.setOnClickListener(NoOpClickListener.INSTANCE)
    }
}
