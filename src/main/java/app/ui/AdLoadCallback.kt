/*
 * Receives the outcome of an interstitial ad load for MainActivity. A failure is handed to the
 * activity. A loaded ad is stored on it and shown at once if the activity is resumed and active.
 * In both load cases adShown is then set.
 */
package app.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.garronex.estra.App
import com.garronex.estra.MainActivity

class AdLoadCallback(private val activity: MainActivity) : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Handle the error

            activity.onAdFailedToLoad()
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            activity.adHelper = interstitialAd
            App.analytics?.logEvent("ad_loaded", null)
            println("ad loaded")

            // show the ad right away while the activity is resumed and waiting for it
            if (activity.isResumed && activity.isActive) {
                println("show ad")
                activity.pendingNavigation = true
                App.analytics?.logEvent("ad_displayed", null)
                // Attached before show, so that the ad's display and dismissal events reach
                // AdCloseCallback.
                interstitialAd.fullScreenContentCallback = AdCloseCallback(activity)
                interstitialAd.show(activity)
            }
            activity.adShown = true
        }
    }
