/*
 * Reacts to a destination-language choice from an index-based picker in the typing translator
 * fragment. The first call only marks the count spinner's tag. Each later call maps the index to a
 * language code and takes one of three paths. A choice made by code refreshes two labels. A choice
 * equal to the source language swaps the pair. Any other choice is saved to prefs, relabelled and
 * translated when the input has text.
 */
package app.dashboard

import app.speech.LocaleUtil
import app.speech.ui.IndexCallback
import com.garronex.estra.R

class DestLocaleListener(
    private val fragment: TypingTranslatorFragment
) : IndexCallback {
    override fun onIndexSelected(index: Int) {
        if (fragment.binding.countSpinner.tag == null) {
            // Prevent calling two times at start
            fragment.binding.countSpinner.tag = 1
        } else {
            // An index with no matching language falls back to "en".
            fragment.destLocaleTyping = LocaleUtil.indexToLanguage(index) ?: "en"
            // spinnersSetByCode is cleared here, so only the next programmatic selection takes
            // this path; this branch shows the name in noteText and valueThree but does not write
            // prefs.
            if (fragment.spinnersSetByCode) {
                fragment.spinnersSetByCode = false
                var name: String? = LocaleUtil.getLanguageName(
                    fragment.requireContext(), fragment.destLocaleTyping
                )
                if (name == null) {
                    name = fragment.getString(R.string.english)
                }
                fragment.binding.noteText.text = name
                name = if (name == null) fragment.getString(R.string.english) else name
                fragment.binding.valueThree.text = name
            } else if (fragment.sourceLocaleTyping == fragment.destLocaleTyping) {
                println("destSpinner, same as spSpinner -> reverse")
                fragment.swapLanguages()
            } else {
                fragment.prefs.destLocaleTyping = fragment.destLocaleTyping
                fragment.updateLanguageLabels()
                val text = fragment.binding.nameInput.text.toString()
                val hasText = text.isNotEmpty()
                // suppressTranslate lets one selection skip translation; it is cleared below after
                // every call past the first.
                if (hasText && !fragment.suppressTranslate) {
                    println("destSpinner, sourceEditor not empty -> translate")
                    // Translate existing request
                    fragment.translateText(text)
                }
            }
            fragment.suppressTranslate = false
        }
    }
}
