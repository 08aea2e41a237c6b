/*
 * Handles a pick in the target language spinner: it maps the index to a language code and swaps
 * the languages when that code matches the source; otherwise it saves the code, refreshes the
 * labels and retranslates any source text.
 */
package app.camera.capture

import app.speech.ui.IndexCallback

class DestLocaleListener(private val fragment: CameraTranslatorFragment) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        // The first call only marks the spinner's tag, so that selection changes nothing.
        if (fragment.binding!!.destSpinner.tag != null) {
            // Indexes outside 0..5 fall back to "en"; for example, 6 gives "en".
            val locales = when (index) {
                0 -> "en";
                1 -> "es";
                2 -> "ja";
                3 -> "ko";
                4 -> "fr";
                5 -> "de";
                else -> null;
            } ?: "en"

            fragment.destLocaleCamera = locales
            if (fragment.sourceLocaleCamera == fragment.destLocaleCamera) {
                println("destSpinner, same as spSpinner -> reverse")
                fragment.swapLanguages()
            } else {
                fragment.prefs.destLocaleCamera = fragment.destLocaleCamera
                fragment.updateLanguageLabels()

                val text = fragment.binding!!.sourceEditor.text.toString()
                if (text.isNotEmpty() && !fragment.isTranslatingFlag) {
                    println("destSpinner, sourceEditor not empty -> translate")
                    fragment.translate(text)
                }
            }
            fragment.isTranslatingFlag = false
        } else {
            fragment.binding!!.destSpinner.tag = 1
        }
    }
}
