package app.dashboard

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Hides the dashboard's native ad card when no ad could be loaded.
 */
class NativeAdLoadListener(val fragment: DashboardFragment) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The ?. chain makes a failure that arrives after the binding is cleared do nothing.
        fragment.binding?.nativeAdContainer?.adView?.visibility = View.GONE
    }
}
