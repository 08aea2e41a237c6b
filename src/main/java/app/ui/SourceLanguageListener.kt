/*
 * Applies a picked source language to the current fragment. If it equals the current target, the
 * target spinner moves to the previous source.
 */
package app.ui

import app.speech.ui.IndexCallback
import app.speech.LocaleUtil
import com.garronex.estra.MainActivity

class SourceLanguageListener(private val activity: MainActivity) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        val newLocale = LocaleUtil.indexToLanguage(index) ?: "en"
        activity.getCurrentFragment()?.let {
            it.onLocaleChanged(newLocale, "")
            // Example: with source en and target es, picking es sets the target spinner to en.
            if (newLocale == activity.lastOutput) {
                println("updating dest too: spinn")
                activity.binding.content.targetLanguageSpinner.setSelection(LocaleUtil.languageToIndex(activity.lastTranslation))
            }
            activity.lastTranslation = newLocale
        }
    }
}
