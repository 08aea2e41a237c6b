package app.speech

import android.content.Context
import android.os.Bundle
import com.garronex.estra.App
import com.garronex.estra.R

object TranslationAnalytics {
    /** The name MainActivity calls logFirstLaunch by. */
    fun update(context: Context, translationUsed: Boolean) = logFirstLaunch(context, translationUsed)

    fun logFirstLaunch(context: Context, translationUsed: Boolean) {
        var supported = true
        var loggerFirstLaunch: Int
        // If preferences throw, logging is skipped entirely rather than guessing the launch state.
        try {
            loggerFirstLaunch = App.preferences.loggerFirstLaunch
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            supported = false
            loggerFirstLaunch = 1
        }

        if (supported) {
            // Count the launch; a new user is logged on the first launch only
            if (!translationUsed && (loggerFirstLaunch < 2)) {
                if (loggerFirstLaunch == 0) {
                    App.preferences.loggerFirstLaunch = 1
                    logUsage(context, "users")
                } else {
                    App.preferences.loggerFirstLaunch = 2
                }
            } else {
                // Log the first translation only once
                if (!App.preferences.loggerTranslationUsed) {
                    App.preferences.loggerTranslationUsed = true
                    // Reads the stored value again rather than the local copy above.
                    if (App.preferences.loggerFirstLaunch < 2) {
                        logUsage(context, "translations_first_launch")
                    } else {
                        logUsage(context, "translations_non_first_launch")
                    }
                }
            }
        }
    }

    fun logTranslationResult(success: Boolean, translator: String, text: String) {
        val analyticsBundle = Bundle()
        analyticsBundle.putString("translator", translator)
        // Words are counted after collapsing whitespace runs, e.g. "  a   b " gives 2; blank text
        // gives 0 and logs neither word event.
        val words: Int = if (text.isBlank()) {
            0
        } else {
            text.trim().replace("\\s+".toRegex(), " ").split(" ").size
        }
        // Success and failure events are exclusive because of the early return.
        if (success) {
            App.analytics?.let {
                it.logEvent("translation_suc", analyticsBundle) // successful translation
                if (words == 1) {
                    it.logEvent("translation_single_word", analyticsBundle)
                } else if (words > 1) {
                    it.logEvent("translation_multiple_words", analyticsBundle)
                }
            }
            return
        }
        App.analytics?.let {
            it.logEvent("translation_err", analyticsBundle) // translation failure
        }
    }

    // Increments a daily usage counter in the database
    fun logUsage(context: Context, eventName: String) {
        val deviceLanguage = context.resources.configuration.locales[0].language
        // Nothing is logged when the locale has no language code.
        if (deviceLanguage.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            val oneDayInMillis: Long = 24 * 60 * 60 * 1000
            // Floors to the start of the UTC day, e.g. 90,000,000 ms becomes 86,400,000, so all
            // events that day share one key.
            val flooredDay = currentTime / oneDayInMillis * oneDayInMillis
            val app = context.applicationContext as? App
            // Path is usage_logger/version/day/language/event; the version name is sanitized
            // because it may contain dots.
            val dr = app?.databaseReference?.child("usage_logger")?.child(sanitizeKey(context.getString(R.string.app_version_name)))?.child(flooredDay.toString())?.child(deviceLanguage)?.child(eventName)
            dr?.runTransaction(UsageCounterTransaction())
        }
    }

    // Strips/replaces characters which are illegal in database keys
    fun sanitizeKey(key: String): String {
        // Dots become commas and brackets become parentheses so the key stays readable, e.g.
        // "1.2.3" becomes "1,2,3".
        return key.trim().replace(".", ",").replace("#", "*").replace("$", "*").replace("[", "(").replace("]", ")")
    }

    // Replaces characters which are illegal in database keys with spaces
    fun spacePunctuation(text: String): String {
        return text.trim().replace(".", " ").replace("#", " ").replace("$", " ").replace("[", " ").replace("]", " ")
    }
}
