package com.garronex.estra

/**
 * Delegates straight to showing the update dialog.
 */
inline fun MainActivity.configUpdate() {
    showUpdateDialog()
}

/** The form MainActivity calls it in. */
fun ConfigUpdate(activity: MainActivity) = activity.configUpdate()
