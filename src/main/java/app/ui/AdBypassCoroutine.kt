/*
 * Logs an ad_bypassed analytics event when analytics exists, then shows the dashboard.
 */
package app.ui

import com.garronex.estra.App
import com.garronex.estra.MainActivity

internal fun MainActivity.adBypassCoroutine() {
    App.analytics?.logEvent("ad_bypassed", null)
    showDashboard()
}
