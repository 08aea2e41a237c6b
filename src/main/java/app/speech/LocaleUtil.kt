package app.speech

import android.content.Context
import com.garronex.estra.App
import com.garronex.estra.R
import java.util.Locale

object LocaleUtil {
    // Clears the saved language selections and the cached word data
    fun clearSavedData(context: Context) {
        println("data cleared")
        App.preferences.sourceLocale = ""
        App.preferences.destLocale = ""
        App.preferences.sourceLocaleTyping = ""
        App.preferences.destLocaleTyping = ""
        App.preferences.sourceLocaleCamera2 = ""
        App.preferences.destLocaleCamera = ""
        App.preferences.sourceLocaleWeek = ""
        App.preferences.destLocaleWeek = ""
        App.preferences.sourceLocalePhrases = ""
        App.preferences.destLocalePhrases = ""
        App.preferences.sourceLocaleDictionary = ""
        App.preferences.destLocaleDictionary = ""
        // Date is cleared in a separate edit from the word values, so the two applies are not
        // atomic together.
        context.getSharedPreferences("word", Context.MODE_PRIVATE).edit().putString("date", "").apply()
        context.getSharedPreferences("word", Context.MODE_PRIVATE).edit().apply {
            putString("word_en", "")
            putString("word_es", "")
            putString("word_es_norm", "")
            apply()
        }
    }

    // Gets the current system default language if it is supported, otherwise English
    @JvmStatic
    fun getSupportedLanguage(context: Context): String {
        val deviceLanguage = context.resources.configuration.locales[0].language
        // Only es, ja, ko, fr and de are kept; every other language falls back to "en".
        if (deviceLanguage != "es" &&
                deviceLanguage != "ja" &&
                deviceLanguage != "ko" &&
                deviceLanguage != "fr" &&
                deviceLanguage != "de") {
            return "en"
        }
        return deviceLanguage
    }

    // Returns the language code of the device's current locale
    fun getDeviceLanguage(context: Context): String {
        return context.resources.configuration.locales[0].language
    }

    // Maps a language code to its localized display name
    fun getLanguageName(context: Context, locale: String): String? {
        return when (locale) {
            "en" -> context.getString(R.string.english)
            "es" -> context.getString(R.string.spanish)
            "ja" -> context.getString(R.string.japanese)
            "ko" -> context.getString(R.string.korean)
            "fr" -> context.getString(R.string.french)
            "de" -> context.getString(R.string.german)
            else -> null
        }
    }

    // Takes a language abbreviation string and returns its corresponding index position
    fun languageToIndex(locale: String): Int {
        return when (locale) {
            "en" -> 0
            "es" -> 1
            "ja" -> 2
            "ko" -> 3
            "fr" -> 4
            "de" -> 5
            else -> -1
        }
    }

    // Returns the app's selected language, clearing saved data when the stored default no longer matches
    fun resolveLanguage(context: Context): String {
        val deviceLanguage = getDeviceLanguage(context)
        // Same supported list as getSupportedLanguage; keep both in step when adding a language.
        val deviceDefaultLanguage: String = if (
                deviceLanguage == "es" ||
                deviceLanguage == "ja" ||
                deviceLanguage == "ko" ||
                deviceLanguage == "fr" ||
                deviceLanguage == "de" ) {
            deviceLanguage
        } else {
            "en"
        }

        var appLanguage: String
        try {
            appLanguage = App.preferences.selectedLanguage
        } catch (e: RuntimeException) {
            appLanguage = "en"
            e.printStackTrace()
        }

        var defaultLanguage: String
        try {
            defaultLanguage = App.preferences.defaultLanguage
        } catch (e: RuntimeException) {
            defaultLanguage = "en"
            e.printStackTrace()
        }

        // Saved selections are reset only when the selected language differs from the stored
        // default and the device default has also changed.
        if (appLanguage.isNotEmpty() &&
                deviceDefaultLanguage != defaultLanguage &&
                appLanguage != defaultLanguage) {
            // Store the app language as the new default
            App.preferences.defaultLanguage = appLanguage
            App.preferences.selectedLanguage = appLanguage

            // Clear the saved selections
            clearSavedData(context)
        }

        if (appLanguage.isNotEmpty()) {
            return appLanguage
        }

        // An empty selection yields an empty string, not a fallback language.
        return ""
    }

    // Returns a pair of recommended source and destination languages depending on the system default and saved values
    fun pickLanguagePair(context: Context, sourceLocale: String, destLocale: String): Pair<String, String> {
        val currentLanguage = getDeviceLanguage(context)
        // Source always follows the device language, ignoring the sourceLocale argument.
        val source: String = when (currentLanguage) {
            Locale.JAPANESE.language -> "ja"
            Locale.KOREAN.language -> "ko"
            Locale.FRENCH.language -> "fr"
            Locale("es").language -> "es"
            Locale.GERMAN.language -> "de"
            else -> "en"
        }

        // Make destination language whichever of English or Spanish is not the system default
        var destination: String = destLocale
        // Destination keeps the saved value unless it is empty or equal to the source.
        if (destination.isEmpty() || destination == source) {
            destination = if (source == "en") {
                "es"
            } else {
                "en"
            }
        }
        return Pair(source, destination)
    }

    /**
     * Inverse of languageToIndex; indices outside 0 to 5 give null.
     */
    fun indexToLanguage(index: Int): String? {
        return when (index) {
            0 -> "en"
            1 -> "es"
            2 -> "ja"
            3 -> "ko"
            4 -> "fr"
            5 -> "de"
            else -> null
        }
    }

    // Maps a language code to the one the Lingvanex API expects; other codes pass unchanged
    fun lingvanexCode(language: String): String {
        return when (language) {
            "en" -> "en_GB"
            "es" -> "es_ES"
            "ja" -> "ja_JP"
            "ko" -> "ko_KR"
            "fr" -> "fr_FR"
            "de" -> "de_DE"
            else -> language
        }
    }

    // Maps a language code to its index, defaulting to English
    fun languageToIndexByHash(lang: String): Int {
        return when (lang) {
            "de" -> 5
            "es" -> 1
            "fr" -> 4
            "ja" -> 2
            "ko" -> 3
            else -> 0
        }
    }
}
