package app.ui

import com.garronex.estra.App
import com.garronex.estra.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs off the main thread after a fixed wait; UI calls are switched to Dispatchers.Main so the ad
 * and navigation happen on the UI thread.
 */
internal suspend fun MainActivity.splashScreenRoutine() {

    // Give the ad a moment to load before choosing a path
    delay(1500)

    if (adShown && adHelper != null) {
        System.out.println("show ad")
        // Set before showing so the long-wait branch below does not also navigate while the ad is
        // up.
        pendingNavigation = true
        withContext(Dispatchers.Main) {
            showAd()
        }
    } else if (isNavigating || adFailed) {
        System.out.println("no internet or ad failed")
        App.analytics?.logEvent("ad_bypassed", null)
        withContext(Dispatchers.Main) {
            adFailedCoroutine()
        }
    } else {
        // Ad still pending: wait longer, then continue unless an ad is on screen
        System.out.println("wait for 12 sec")
        delay(12000)
        // After the 12 second wait, pendingNavigation decides whether navigation is still needed.
        isActive = false
        if (!pendingNavigation) {
            System.out.println("ad not showing, start new activity")
            withContext(Dispatchers.Main) {
                adBypassCoroutine()
            }
        } else {
            System.out.println("ad is showing")
        }
    }
}
