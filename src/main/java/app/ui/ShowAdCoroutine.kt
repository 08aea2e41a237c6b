/*
 * Attaches the close callback before showing the ad, so dismissal reaches the dashboard.
 */
package app.ui

import com.garronex.estra.MainActivity

internal fun MainActivity.showAd() {
    adHelper?.let {
        it.fullScreenContentCallback = AdCloseCallback(this)
    }
    adHelper?.show(this)
}
