/*
 * Handles a target language pick in CameraCaptureFragment using App.preferences: a code equal to
 * sourceLocaleCamera2 swaps the languages, and any other code is saved as destLocaleCamera and the
 * labels are refreshed.
 */
package app.camera.capture

import app.speech.ui.IndexCallback
import com.garronex.estra.App

class TargetLanguageListener(private val fragment: CameraCaptureFragment) :
    IndexCallback {

    override fun onIndexSelected(index: Int) {
        // This is gated by sourceSpinner's tag, so the first call only sets it; indexes outside
        // 0..5 map to "en".
        if (fragment.binding!!.sourceSpinner.tag != null) {
            val selectedLanguageCode = when (index) {
                0 -> "en";
                1 -> "es";
                2 -> "ja";
                3 -> "ko";
                4 -> "fr";
                5 -> "de";
                else -> null;
            } ?: "en"

            if (App.preferences.sourceLocaleCamera2 == selectedLanguageCode) {
                println("destSpinner, same as spSpinner -> reverse")
                fragment.swapLanguages()
            } else {
                App.preferences.destLocaleCamera = selectedLanguageCode
                fragment.updateLanguageLabels()
            }
        } else {
            fragment.binding!!.sourceSpinner.tag = 1
        }
    }
}
