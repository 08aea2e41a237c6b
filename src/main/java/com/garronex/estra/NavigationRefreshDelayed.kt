/*
 * Resets back-press handling on the current fragment straight away, without delay.
 */
package com.garronex.estra

inline fun MainActivity.navigationRefreshDelayed() {
    getCurrentFragment()?.resetOnBackPressed()
}
