/*
 * Sends the activity to the dashboard without logging anything, unlike the bypass path.
 */
package app.ui

import com.garronex.estra.MainActivity

internal fun MainActivity.adFailedCoroutine() {
    showDashboard()
}
