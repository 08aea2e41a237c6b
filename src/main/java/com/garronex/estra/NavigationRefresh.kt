/*
 * Resets back-press handling on the current fragment, if one exists.
 */
package com.garronex.estra

inline fun MainActivity.navigationRefresh() {
    getCurrentFragment()?.resetOnBackPressed()
}
