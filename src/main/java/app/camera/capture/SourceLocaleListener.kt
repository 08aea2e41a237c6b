/*
 * Handles a source language pick in CameraTranslatorFragment: it maps the index to a code with an
 * "en" fallback and swaps the languages when that code equals the target; otherwise it saves the
 * code and refreshes the labels.
 */
package app.camera.capture

import app.speech.ui.IndexCallback

class SourceLocaleListener(private val fragment: CameraTranslatorFragment) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        if (fragment.binding!!.sourceSpinner.tag != null) {
            val locales = when (index) {
                0 -> "en";
                1 -> "es";
                2 -> "ja";
                3 -> "ko";
                4 -> "fr";
                5 -> "de";
                else -> null;
            } ?: "en"

            // The code is stored before the comparison so swapLanguages sees the new source code.
            fragment.sourceLocaleCamera = locales

            if (fragment.sourceLocaleCamera == fragment.destLocaleCamera) {
                println("spSpiner, same as destSpiner -> reverse")
                fragment.swapLanguages()
            } else {
                fragment.prefs.sourceLocaleCamera2 = fragment.sourceLocaleCamera
                fragment.updateLanguageLabels()

                // Retranslates only after a cancelled translation; with an empty editor the
                // cancelled flag is just cleared.
                if (fragment.isTranslationCancelled) {
                    val text = fragment.binding!!.sourceEditor.text.toString()
                    if (text.isNotEmpty()) {
                        fragment.translate(text)
                    } else {
                        fragment.isTranslationCancelled = false
                    }
                }
            }
        } else {
            fragment.binding!!.sourceSpinner.tag = 1
        }
    }
}
