/*
 * Deletes the database file of the selected dictionary when the user confirms the dialog. Four
 * preference values each pick their own language file, and any other value falls back to the
 * Spanish file. On success the selection is cleared, favourites are wiped and a confirmation is
 * shown. A false return or an exception shows an error message instead.
 */
package app.ui

import android.content.DialogInterface
import app.dict.db.LocalDatabase
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.R

class DeleteDictionaryListener(
    private val fragment: SettingsFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // For example, "german" resolves to dict_en_de.db in the app's database directory.
        val name = when (App.getPreferences().selectedDictionary) {
            "french" -> fragment.requireContext().getDatabasePath("dict_en_fr.db")
            "german" -> fragment.requireContext().getDatabasePath("dict_en_de.db")
            "japanese" -> fragment.requireContext().getDatabasePath("dict_en_ja.db")
            "korean" -> fragment.requireContext().getDatabasePath("dict_en_ko.db")
            else -> fragment.requireContext().getDatabasePath("dict_en_es.db")
        }
        try {
            if (name.delete()) {
                App.getPreferences().selectedDictionary = ""
                val localDatabase = LocalDatabase(fragment.requireContext())
                localDatabase.clearWordFavourites()
                UiUtils.showMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.dictionary_deleted), false
                )
            } else {
                UiUtils.showMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.dictionary_deleted_error),
                    false
                )
            }
        } catch (e: Exception) {
            UiUtils.showMessage(fragment.requireActivity(), "Error: " + e.localizedMessage, false)
        }
        // Runs on every path, so favourites are cleared even when deletion failed or threw.
        val localDatabase = LocalDatabase(fragment.requireContext())
        localDatabase.clearWordFavourites()
    }
}
