package app.dashboard

import app.speech.LocaleUtil
import app.speech.ui.IndexCallback
import com.garronex.estra.App

/**
 * The conversation's destination spinner, the mirror of SourceLanguageListener.
 */
class DestLanguageListener(private val fragment: ConversationFragment) : IndexCallback {
    override fun onIndexSelected(index: Int) {
        // The first callback, while the spinner's tag is still null, only sets the tag and returns
        // without touching preferences.
        if (fragment.binding.spDest.tag == null) {
            fragment.binding.spDest.tag = 1
            return
        }
        // An index that maps to no language falls back to "en".
        val language = LocaleUtil.indexToLanguage(index) ?: "en"
        if (language == App.preferences.destLocaleConversation) return
        // Picking the current source language swaps the two languages instead of letting both
        // sides match.
        if (language == App.preferences.sourceLocaleConversation) {
            fragment.swapLanguages()
        } else {
            App.preferences.destLocaleConversation = language
            fragment.updateLanguageLabels()
        }
    }
}
