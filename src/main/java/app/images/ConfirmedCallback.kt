/*
 * Reacts to a yes/no answer: on yes it may clear the stored text, then opens a translation dialog
 * for key on the held activity.
 */
package app.images

import app.ui.dialog.TranslateDialog
import com.garronex.estra.App

class ConfirmedCallback(
        private val text: String,
        private val fromHistory: Boolean,
        private val activityHolder: ActivityHolder,
        private val key: String) : kotlin.Function1<Boolean, kotlin.Unit> {

    override fun invoke(confirmed: Boolean): Unit {
        // A false answer does nothing at all.
        if (confirmed) {
            if (text.length == 0) {
                // With empty text, the stored text is cleared when the call came from history or
                // nothing is stored.
                if (fromHistory || App.preferences.storedText.length <= 0) {
                    App.preferences.clearStoredText()
                } else App.preferences.storedText
            }
            TranslateDialog(activityHolder.activity).showTranslation(key, false)
        }
    }
}
