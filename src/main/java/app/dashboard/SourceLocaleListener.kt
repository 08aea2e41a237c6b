/*
 * Reacts to a source-language choice from an index-based picker in the typing translator fragment,
 * in the same way as the destination listener. The first call only marks the sort spinner's tag.
 * Later calls map the index to a language code and then do one of three things. A choice made by
 * code is saved and named. A choice equal to the destination swaps the pair. Otherwise the choice
 * is saved, labels are refreshed, and the input is translated if a translation is pending.
 */
package app.dashboard

import app.speech.LocaleUtil
import app.speech.ui.IndexCallback
import com.garronex.estra.R

class SourceLocaleListener(
    private val fragment: TypingTranslatorFragment
) : IndexCallback {
    override fun onIndexSelected(index: Int) {
        if (fragment.binding.sortSpinner.tag == null) {
            // Prevent calling two times at start
            fragment.binding.sortSpinner.tag = 1
        } else {
            // An index with no matching language falls back to "en".
            fragment.sourceLocaleTyping = LocaleUtil.indexToLanguage(index) ?: "en"
            // Set by code, the choice is only saved and its name shown in both labels, with no swap
            // or translation.
            if (fragment.spinnersSetByCode) {
                fragment.spinnersSetByCode = false
                fragment.prefs.sourceLocaleTyping = fragment.sourceLocaleTyping
                var name: String? = LocaleUtil.getLanguageName(
                    fragment.requireContext(), fragment.sourceLocaleTyping
                )
                // getLanguageName can return null, so English's name is shown in its place.
                if (name == null) {
                    name = fragment.getString(R.string.english)
                }
                fragment.binding.valueOne.text = name
                name = if (name == null) fragment.getString(R.string.english) else name
                fragment.binding.valueTwo.text = name
            } else if (fragment.sourceLocaleTyping == fragment.destLocaleTyping) {
                println("spSpiner, same as destSpiner -> reverse")
                fragment.swapLanguages()
            } else {
                fragment.prefs.sourceLocaleTyping = fragment.sourceLocaleTyping
                fragment.updateLanguageLabels()
                // Here translation runs only when pendingTranslate is set; with empty input the
                // flag is cleared, and with text it is left for translateText to handle.
                if (fragment.pendingTranslate) {
                    val text = fragment.binding.nameInput.text.toString()
                    val hasText = text.isNotEmpty()
                    if (hasText) {
                        fragment.translateText(text)
                    } else {
                        fragment.pendingTranslate = false
                    }
                }
            }
        }
    }
}
