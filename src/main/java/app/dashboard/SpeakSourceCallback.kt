/*
 * Callback taking one Boolean: true speaks the input text in the source locale, false refreshes
 * the language labels, and neither runs once the fragment is detached.
 */
package app.dashboard

import app.speech.TtsManager

class SpeakSourceCallback(private val fragment: TypingTranslatorFragment) : (Boolean) -> Unit {
    override fun invoke(option1: Boolean) {
        if (option1) {
            // isAdded is checked first because requireContext throws on a detached fragment.
            if (fragment.isAdded) {
                TtsManager.Speaker.speakInLocale(
                    fragment.requireContext(),
                    fragment.binding.nameInput.text.toString(),
                    fragment.sourceLocaleTyping
                )
            }
        } else if (fragment.isAdded) {
            fragment.updateLanguageLabels()
        }
    }
}
