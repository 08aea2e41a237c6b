/*
 * Handles the result of the splash-screen connectivity check. When connected and consent allows
 * ads, it marks the activity as initializing, starts the Mobile Ads SDK and loads an interstitial
 * whose outcome goes to AdLoadCallback. Without consent it sets adFailed instead. When offline, it
 * sets isNavigating, and if splash progress is past 89 it fills the bar and shows the dashboard at
 * once. Otherwise the flags are left for the splash routine to act on after its delay.
 */
package app.ui

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R

internal class ConnectionResultHandler(
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Ignores any result that arrives after the activity has begun finishing.
        if (!activity.isFinishing) {
            if (result) {
                System.out.println("Connected")
                val requestConfiguration = RequestConfiguration.Builder()
                    .setTestDeviceIds(listOf("3269B86D9A300818605C09694ACDC60F"))
                    .build()
                MobileAds.setRequestConfiguration(requestConfiguration)
                if(activity.consentInformation.canRequestAds()) {
                    activity.isInitializing.set(true)
                    MobileAds.initialize(activity)
                    InterstitialAd.load(
                        activity,
                        activity.getString(R.string.admob_open_splash_screen),
                        AdRequest.Builder().build(),
                        AdLoadCallback(activity)
                    )
                } else {
                    // Without consent no ad is requested, and the splash goes on as after a
                    // failed load.
                    activity.adFailed = true
                }
            } else {
                if (!activity.isFinishing) {
                    System.out.println("No internet connection")
                    // Set before the progress check, so that the splash routine later takes its
                    // no-ad path even when this branch does not navigate.
                    activity.isNavigating = true
                    // Splash progress nearly done: skip the ad and continue
                    if (activity.binding.splashLayout.progressBar.progress > 89) {
                        App.analytics?.logEvent("ad_bypassed", null)
                        System.out.println("progress > 89")
                        activity.binding.splashLayout.progressBar.progress = 100
                        activity.showDashboard()
                    }
                }
            }
        }
    }
}
