/*
 * Maps a sortSpinner selection to a language code and stores it as the owner's sourceLanguage. It
 * swaps the languages when the code equals the target; otherwise it saves the code and refreshes
 * the labels.
 */
package app.dictionary.favorites

import app.speech.ui.IndexCallback

class SourceLanguageListener constructor(val owner: TranslateFragment) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        val value = owner.binding!!.sortSpinner.tag
        if (value != null) {

            // Indices outside 0 to 5 map to "en", as in the destination listener.
            val newLanguage = when( index ) {
                0 -> "en"
                1 -> "es"
                2 -> "ja"
                3 -> "ko"
                4 -> "fr"
                5 -> "de"
                else -> null
            } ?: "en"
            owner.sourceLanguage = newLanguage


            if (newLanguage == owner.targetLanguage) {
                println("spSpiner, same as destSpiner -> reverse")
                owner.swapLanguages()
            } else {
                owner.prefs.sourceLocale = owner.sourceLanguage
                owner.refreshLanguageLabels()
                // Retranslation happens only while detectedSelection is set; an empty source
                // editor clears the flag instead.
                if(owner.detectedSelection) {
                    val text = owner.binding!!.sourceEditor.text.toString()
                    if ((text.length) > 0) owner.translate(text)
                    else owner.detectedSelection = false
                }
            }
        } else {
            // The first selection only marks the spinner as initialized
            owner.binding!!.sortSpinner.tag = 1
        }
    }
}
