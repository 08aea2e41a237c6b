/*
 * Maps a countSpinner selection to a language code and stores it as the owner's targetLanguage. If
 * that code equals the source language, the languages are swapped. Otherwise the choice is saved
 * to preferences, the labels are refreshed and non-empty source text is translated unless
 * skipTranslate is set.
 */
package app.dictionary.favorites

import app.speech.ui.IndexCallback

class DestLanguageListener constructor(val owner: TranslateFragment) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        val value = owner.binding!!.countSpinner.tag
        if (value != null) {

            // Index 3 gives "ko"; any index above 5 becomes null and then "en".
            val newLanguage = when( index ) {
                0 -> "en"
                1 -> "es"
                2 -> "ja"
                3 -> "ko"
                4 -> "fr"
                5 -> "de"
                else -> null
            } ?: "en"
            owner.targetLanguage = newLanguage



            if (owner.sourceLanguage == newLanguage) {
                println("destSpinner, same as spSpinner -> reverse")
                owner.swapLanguages()
            } else {
                owner.prefs.destLocale = owner.targetLanguage
                owner.refreshLanguageLabels()
                val text = owner.binding!!.sourceEditor.text.toString()
                if (text.length > 0 && !owner.skipTranslate) {
                    println("destSpinner, sourceEditor not empty -> translate")
                    owner.translate(text)
                }
            }
            // skipTranslate suppresses only one selection, because it is cleared on every
            // initialized call, including the swap branch.
            owner.skipTranslate = false

        } else {
            // The first selection only marks the spinner as initialized
            owner.binding!!.countSpinner.tag = 1
        }
    }
}
