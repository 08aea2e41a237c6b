/*
 * Lets MainActivity run its config-update step by showing the update dialog.
 */
package com.garronex.estra

inline fun MainActivity.configUpdate() {
    showUpdateDialog()
}
