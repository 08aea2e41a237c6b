package app.dorbeno.favorites

import app.speech.ui.IndexCallback
import com.garronex.estra.App

class SourceLanguageSelector(private val fragment: PhraseFavoritesFragment) : IndexCallback {

    override fun onIndexSelected(selectedItem: Int) {
        // Spinner position maps to a language code in this fixed order; any index outside 0..5
        // falls back to "en".
        val languageCode = when (selectedItem) {
            0 -> "en"
            1 -> "es"
            2 -> "ja"
            3 -> "ko"
            4 -> "fr"
            5 -> "de"
            else -> "en"
        }
        // Picking the language already set as target swaps source and target instead of storing it
        // on both sides.
        if (languageCode == App.preferences.destLocale) {
            fragment.swapLanguages()
        } else {
            App.preferences.sourceLocale = languageCode
            fragment.onLocaleChanged(languageCode, "")
        }
    }
}
