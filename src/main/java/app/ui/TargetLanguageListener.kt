/*
 * Applies a picked target language to the current fragment. If it equals the current source, the
 * source spinner moves to the previous target.
 */
package app.ui

import app.speech.ui.IndexCallback
import app.speech.LocaleUtil
import com.garronex.estra.MainActivity

class TargetLanguageListener(private val activity: MainActivity) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        val newLocale = LocaleUtil.indexToLanguage(index) ?: "en"
        activity.getCurrentFragment()?.let {
            it.onLocaleChanged("", newLocale)
            if (newLocale == activity.lastTranslation) {
                activity.binding.content.sourceLanguageSpinner.setSelection(LocaleUtil.languageToIndex(activity.lastOutput))
            }
            // Later source picks compare against this.
            activity.lastOutput = newLocale
        }
    }
}
