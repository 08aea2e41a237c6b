/*
 * Keeps the app's settings in one SharedPreferences file and exposes each entry as a Kotlin
 * property delegated to a Pref object that holds its key. Every read goes straight to
 * SharedPreferences and every write goes through an edit block, so the class caches no values of
 * its own. Several properties name the same key, and such properties read and write one stored
 * value. One shared instance is reached through the companion object, which builds it from the
 * first Context it gets.
 */
package app.speech

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

class AppPreferences(context: Context) {

    private val preferences: SharedPreferences

    /**
     * Uses the application context so the long-lived shared instance holds no Activity. The name,
     * packageName plus "_preferences", is the file that
     * PreferenceManager.getDefaultSharedPreferences opens, so both reach the same entries.
     */
    init {
        val appContext = context.applicationContext
        val name = "${appContext.packageName}_preferences"
        preferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Unset Int entries read 0, so on a fresh install minVersion, launchCount and exitCount all
     * start at 0.
     */
    var minVersion by Pref.IntPreference("min_version")

    /**
     * Reads and writes the key "using_bing_translator", which usingBingTranslator also uses, so a
     * write through either name shows in the other.
     */
    var isUsingGoogleTranslator by Pref.BooleanPref("using_bing_translator")

    /**
     * Same key as usingDetectLanguage; reads false until something writes true.
     */
    var isUsingDetectLanguageAPI by Pref.BooleanPref("using_detect_language")

    var launchCount by Pref.IntPreference("launch_count")

    var exitCount by Pref.IntPreference("exit_count")

    var isDarkMode by Pref.BooleanPref("dark_mode")

    /**
     * Stored as a Long and reads 0 until written.
     */
    var returnToSettingsTime by Pref.LongPref("return_to_settings_time")

    /**
     * Shares the key "exit_dialog_order" with lastExitDialogFunctionWasDorbeno.
     */
    var isPhrasebooksTurn by Pref.BooleanPref("exit_dialog_order")

    var isFaqOnBackShown by Pref.BooleanPref("faq_on_back_shown")

    /**
     * Unset String entries read as an empty string, not null, so an empty result is how a language
     * that was never stored shows.
     */
    var defaultLanguage by Pref.StringPreference("default_language")

    var selectedLanguage by Pref.StringPreference("selected_language")

    /**
     * Held as an Int, not a Boolean, and shared with topicSubscribed and notificationsSubscribed:
     * writing 1 through topicSubscribed makes all three read 1.
     */
    var isNotifSubscribed by Pref.IntPreference("isNotifSubscribed")

    var notificationVersionGroup by Pref.StringPreference("notificationVersionGroup")

    var isOneClickOff by Pref.BooleanPref("isOneClickOff")

    var isVoiceSuggestionsOff by Pref.BooleanPref("isVoiceSuggestionsOff")

    var sourceLocale by Pref.StringPreference("source_locale")

    var destLocale by Pref.StringPreference("dest_locale")

    var sourceLocaleTyping by Pref.StringPreference("source_locale_typing")

    var destLocaleTyping by Pref.StringPreference("dest_locale_typing")

    /**
     * Same key as storedText, which clearStoredText empties.
     */
    var lastUntranslatedText by Pref.StringPreference("last_untranslated_text")

    var sourceLocaleDictionary by Pref.StringPreference("source_locale_dictionary")
    var destLocaleDictionary by Pref.StringPreference("dest_locale_dictionary")

    /**
     * sourceLocaleCamera2 and destLocaleCamera2 use these same camera keys.
     */
    var sourceLocaleCamera by Pref.StringPreference("source_locale_camera")

    var destLocaleCamera by Pref.StringPreference("dest_locale_camera")

    var sourceLocalePhrases by Pref.StringPreference("source_locale_phrases")
    var destLocalePhrases by Pref.StringPreference("dest_locale_phrases")

    var sourceLocaleWeek by Pref.StringPreference("source_locale_week")

    var destLocaleWeek by Pref.StringPreference("dest_locale_week")

    // Conversation locales are stored under the week keys

    var sourceLocaleConversation by Pref.StringPreference("source_locale_week")

    var destLocaleConversation by Pref.StringPreference("dest_locale_week")

    var isAppRated by Pref.BooleanPref("isAppRated")

    var isAppRatedOnCopy by Pref.BooleanPref("isAppRatedOnCopy")

    var isAppRatedOnResume by Pref.BooleanPref("isAppRatedOnResume")

    var isAppRatedOnDictionary by Pref.BooleanPref("isAppRatedOnDictionary")

    var isAppRatedOnExit by Pref.BooleanPref("isAppRatedOnExit")

    var isAppRatedOnPhraseFavorite by Pref.BooleanPref("isAppRatedOnPhraseFavorite")

    var isPurposeSent by Pref.BooleanPref("isPurposeSent")

    var selectedDictionary by Pref.StringPreference("selected_dictionary")

    /**
     * Shared with dictionaryLookupCount, so an increment written through either name is seen by
     * both, counting up from 0.
     */
    var counterDictionary by Pref.IntPreference("counter_dictionary")

    /**
     * Same entry that getTtsSpeed returns and setTtsSpeed writes.
     */
    var ttsSpeedRate by Pref.IntPreference("tts_speed_rate")

    var isCameraHowtoShown by Pref.BooleanPref("isCameraHowtoShown")

    var speakConfigured by Pref.BooleanPref("speakConfigured")

    var loggerFirstLaunch by Pref.IntPreference("logger_first_launch")

    var loggerTranslationUsed by Pref.BooleanPref("logger_translation_used")

    var isTranslationUsed by Pref.BooleanPref("is_translation_used")

    var isAnyTranslatorOpened by Pref.BooleanPref("is_any_translator_opened")

    /**
     * Reads "" until a country is stored.
     */
    var countryByIP by Pref.StringPreference("ip_country")

    /** Nothing sells premium or ad-free use, so this stays false. */
    var isPremium by Pref.BooleanPref("isPremium")

    /**
     * Reads isPremium on every call, so a write to isPremium counts from the next call.
     */
    fun isAdFree(): Boolean = isPremium

    // The settings screen's names for the UI language and the installed dictionary.
    fun getAppLanguage(): String = selectedLanguage
    /**
     * Returns "" until a dictionary is stored, as getAppLanguage does for the language.
     */
    fun getDictionary(): String = selectedDictionary

    // The names the callers use for the keys above; each reads and writes the same key.

    var usingBingTranslator by Pref.BooleanPref("using_bing_translator")
    var usingDetectLanguage by Pref.BooleanPref("using_detect_language")
    var lastExitDialogFunctionWasDorbeno by Pref.BooleanPref("exit_dialog_order")
    var helpShownOnExit by Pref.BooleanPref("faq_on_back_shown")
    var topicSubscribed by Pref.IntPreference("isNotifSubscribed")
    /**
     * Every property on "isNotifSubscribed" must stay an IntPreference: SharedPreferences getters
     * throw ClassCastException when the stored value has another type, and the same holds for any
     * other shared key.
     */
    var notificationsSubscribed by Pref.IntPreference("isNotifSubscribed")
    var versionTopic by Pref.StringPreference("notificationVersionGroup")
    var storedText by Pref.StringPreference("last_untranslated_text")
    var sourceLocaleCamera2 by Pref.StringPreference("source_locale_camera")
    var destLocaleCamera2 by Pref.StringPreference("dest_locale_camera")
    var dictionaryLookupCount by Pref.IntPreference("counter_dictionary")
    var translationApiUsed by Pref.BooleanPref("is_translation_used")

    // Names without the "is" of the properties above: the setters take other JVM names, as the
    // "is" properties already have setters named like theirs.
    @set:JvmName("setDarkModeAlias") var darkMode by Pref.BooleanPref("dark_mode")
    @set:JvmName("setOneClickOffAlias") var oneClickOff by Pref.BooleanPref("isOneClickOff")
    @set:JvmName("setVoiceSuggestionsOffAlias") var voiceSuggestionsOff by Pref.BooleanPref("isVoiceSuggestionsOff")
    @set:JvmName("setAppRatedAlias") var appRated by Pref.BooleanPref("isAppRated")
    @set:JvmName("setAppRatedOnCopyAlias") var appRatedOnCopy by Pref.BooleanPref("isAppRatedOnCopy")
    @set:JvmName("setAppRatedOnResumeAlias") var appRatedOnResume by Pref.BooleanPref("isAppRatedOnResume")
    @set:JvmName("setAppRatedOnDictionaryAlias") var appRatedOnDictionary by Pref.BooleanPref("isAppRatedOnDictionary")
    @set:JvmName("setAppRatedOnExitAlias") var appRatedOnExit by Pref.BooleanPref("isAppRatedOnExit")
    @set:JvmName("setAppRatedOnPhraseFavoriteAlias") var appRatedOnPhraseFavorite by Pref.BooleanPref("isAppRatedOnPhraseFavorite")
    @set:JvmName("setPurposeSentAlias") var purposeSent by Pref.BooleanPref("isPurposeSent")
    /**
     * translationUsed, translationApiUsed and isTranslationUsed all map to "is_translation_used".
     */
    @set:JvmName("setTranslationUsedAlias") var translationUsed by Pref.BooleanPref("is_translation_used")
    @set:JvmName("setAnyTranslatorOpenedAlias") var anyTranslatorOpened by Pref.BooleanPref("is_any_translator_opened")

    fun getTtsSpeed(): Int = ttsSpeedRate

    /**
     * Stores the value as given, with no range check.
     */
    fun setTtsSpeed(speed: Int) {
        ttsSpeedRate = speed
    }

    /**
     * Writes "" instead of removing the key; since an unset key also reads "", storedText and
     * lastUntranslatedText read the same after this as on a fresh install.
     */
    fun clearStoredText() {
        storedText = ""
    }

    /**
     * The delegate's key, not the property's name, picks the stored entry: getValue and setValue
     * ignore the KProperty, which is what lets alias properties share a key.
     */
    sealed class Pref<T>(val key: String) {

        abstract operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): T
        abstract operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: T)

        class BooleanPref(key: String) : Pref<Boolean>(key) {

            override fun getValue(thisRef: AppPreferences, property: KProperty<*>): Boolean {
                // A missing key reads false.
                return thisRef.preferences.getBoolean(key, false)
            }

            override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Boolean) {
                // The androidx edit block ends with apply(), so the in-memory value changes at
                // once and the disk write happens in the background.
                thisRef.preferences.edit { putBoolean(key, value) }
            }
        }

        class IntPreference(key: String) : Pref<Int>(key) {

            override fun getValue(thisRef: AppPreferences, property: KProperty<*>): Int {
                // A missing key reads 0.
                return thisRef.preferences.getInt(key, 0)
            }

            override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Int) {
                thisRef.preferences.edit { putInt(key, value) }
            }
        }

        class StringPreference(key: String) : Pref<String>(key) {

            override fun getValue(thisRef: AppPreferences, property: KProperty<*>): String {
                // A missing key reads "".
                return thisRef.preferences.getString(key, "")!!
            }

            override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: String) {
                thisRef.preferences.edit { putString(key, value) }
            }
        }

        class LongPref(key: String) : Pref<Long>(key) {

            override fun getValue(thisRef: AppPreferences, property: KProperty<*>): Long {
                // A missing key reads 0L.
                return thisRef.preferences.getLong(key, 0)
            }

            override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Long) {
                thisRef.preferences.edit { putLong(key, value) }
            }
        }
    }

    /**
     * AppPreferences.get(context) returns one shared instance; only the first call's Context
     * builds it, and later Contexts are ignored.
     */
    companion object : LazyHolder<AppPreferences, Context>(::AppPreferences)
}

// The function forms some screens call the language pair under; they read and write the same keys
// as sourceLocale and destLocale.
fun AppPreferences.getSourceLocale() = sourceLocale
fun AppPreferences.getDestLocale() = destLocale
/**
 * Writes the same key as assigning sourceLocale, so getSourceLocale sees the new value at once.
 */
fun AppPreferences.setSourceLocale(locale: String) {
    sourceLocale = locale
}
fun AppPreferences.setDestLocale(locale: String) {
    destLocale = locale
}
