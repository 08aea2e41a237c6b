/*
 * Applies the language chosen in the dialog. A non-empty choice clears word favourites and saved
 * locale data, stores the new language and the current time, and then recreates the activity so
 * the change takes effect. An empty choice only closes the dialog.
 */
package app.ui

import android.view.View
import app.dict.db.LocalDatabase
import app.speech.LocaleUtil
import app.ui.dialog.LanguageDialog
import com.garronex.estra.App

class ConfirmClickListener(
    private val dialog: LanguageDialog,
    private val settingsFragment: SettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dialog.selectedLanguage.isNotEmpty()) {
            val localDatabase = LocalDatabase(
                settingsFragment.requireContext()
            )
            localDatabase.clearWordFavourites()
            LocaleUtil.clearSavedData(settingsFragment.requireContext())
            App.getPreferences().selectedLanguage = dialog.selectedLanguage
            App.getPreferences().returnToSettingsTime = System.currentTimeMillis()
            dialog.dismiss()
            settingsFragment.requireActivity().recreate()
        } else {
            dialog.dismiss()
        }
    }
}
