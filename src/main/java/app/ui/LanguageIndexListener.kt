/*
 * Passes the language code for a picked index to the current fragment as its first locale, with an
 * empty second one.
 */
package app.ui

import app.speech.ui.IndexCallback
import com.garronex.estra.MainActivity

class LanguageIndexListener(private val activity: MainActivity) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        // Indices that are negative or above 5 fall back to en.
        val newLocale = when (index) {
            0 -> "en"
            1 -> "es"
            2 -> "ja"
            3 -> "ko"
            4 -> "fr"
            5 -> "de"
            else -> null
        } ?: "en"
        activity.getCurrentFragment()?.run {
            onLocaleChanged(newLocale, "")
        }
    }
}
