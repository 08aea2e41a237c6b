package app.dashboard

import app.speech.LocaleUtil
import app.speech.ui.IndexCallback
import com.garronex.estra.App

/**
 * The conversation's source spinner: the first call comes from the initial selection and is
 * skipped; picking the destination language swaps the two sides.
 */
class SourceLanguageListener(private val fragment: ConversationFragment) : IndexCallback {
    override fun onIndexSelected(index: Int) {
        // The tag stays set after the first call, so only one call is skipped per spinner.
        if (fragment.binding.spSource.tag == null) {
            fragment.binding.spSource.tag = 1
            return
        }
        // An index with no language falls back to "en".
        val language = LocaleUtil.indexToLanguage(index) ?: "en"
        // Reselecting the current source changes nothing.
        if (language == App.preferences.sourceLocaleConversation) return
        if (language == App.preferences.destLocaleConversation) {
            // Choosing the destination language swaps the sides rather than letting both hold it.
            fragment.swapLanguages()
        } else {
            App.preferences.sourceLocaleConversation = language
            fragment.updateLanguageLabels()
        }
    }
}
