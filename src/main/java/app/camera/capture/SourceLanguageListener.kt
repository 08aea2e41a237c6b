/*
 * Handles a source language pick in CameraCaptureFragment, reading and writing App.preferences
 * instead of fragment fields: a code equal to destLocaleCamera2 triggers a swap, and any other
 * code is saved and the labels refreshed.
 */
package app.camera.capture

import app.speech.ui.IndexCallback
import com.garronex.estra.App

class SourceLanguageListener(private val fragment: CameraCaptureFragment) :
    IndexCallback {

    override fun onIndexSelected(index: Int) {
        // The tag checked here is targetSpinner's, and the first call only sets it to 1.
        if (fragment.binding!!.targetSpinner.tag != null) {
            val selectedLanguageCode = when (index) {
                0 -> "en";
                1 -> "es";
                2 -> "ja";
                3 -> "ko";
                4 -> "fr";
                5 -> "de";
                else -> null;
            } ?: "en"

            if (selectedLanguageCode == App.preferences.destLocaleCamera2) {
                println("spSpiner, same as destSpiner -> reverse")
                fragment.swapLanguages()
            } else {
                App.preferences.sourceLocaleCamera2 = selectedLanguageCode

                fragment.updateLanguageLabels()
            }
        } else {
            fragment.binding!!.targetSpinner.tag = 1
        }
    }
}
