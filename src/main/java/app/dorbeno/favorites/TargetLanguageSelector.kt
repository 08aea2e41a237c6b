package app.dorbeno.favorites

import app.speech.ui.IndexCallback
import com.garronex.estra.App

class TargetLanguageSelector(private val fragment: PhraseFavoritesFragment) : IndexCallback {

    override fun onIndexSelected(selectedItem: Int) {
        // Same index-to-code order as the source selector; an unknown index falls back to "en".
        val languageCode = when (selectedItem) {
            0 -> "en"
            1 -> "es"
            2 -> "ja"
            3 -> "ko"
            4 -> "fr"
            5 -> "de"
            else -> "en"
        }
        // Choosing the current source swaps the two languages; otherwise the new target is saved
        // and only the target is passed on.
        if (languageCode == App.preferences.sourceLocale) {
            fragment.swapLanguages()
        } else {
            App.preferences.destLocale = languageCode
            fragment.onLocaleChanged("", languageCode)
        }
    }
}
