/*
 * Reacts to the full-screen ad's lifecycle so that the activity always leaves the splash:
 * dismissal shows the dashboard, and a failure to show goes through the activity's ad-failure
 * handler.
 */
package app.ui

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.garronex.estra.MainActivity

class AdCloseCallback(
    private val activity: MainActivity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        System.out.println("ad closed, start new activity")
        activity.showDashboard()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.onAdFailedToLoad()
    }

    override fun onAdShowedFullScreenContent() {}
}
