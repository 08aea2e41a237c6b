/*
 * Turns user text into a translation plus a language code, and keeps a word dictionary in the
 * Firebase database up to date. translate rejects blank input and hands the text to
 * fetchTranslation. fetchTranslation shortens the text with trimForDetection and detects its
 * language with getLanguageDetected, which tries LanguageDetector first, then ML Kit, then
 * Google's detected source language. It returns early when the detected language clashes with the
 * saved one. Otherwise it asks Lingvanex for the translation, falling back to Google, and stores
 * single-word en, es, fr or de pairs under both languages. Results are a Triple of translated
 * text, language code and the caller's translationId, returned unchanged.
 */
package translation

import android.content.Context
import android.os.Bundle
import androidx.core.text.HtmlCompat
import app.model.TranslationResponse
import app.speech.TextNormalizer
import app.speech.LocaleUtil
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.garronex.estra.App
import com.garronex.estra.R
import com.garronex.estra.model.lingvanex.LingvanexTranslation
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import translation.detection.LanguageDetector
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

class TranslationRepository(private val context: Context) {

    /**
     * Root "dictionaries" node of the app's database. It stays null when the application is not
     * App or has no database reference, and every write below then does nothing through the ?.
     * chain.
     */
    private var dictionaries: DatabaseReference? = null
    /**
     * Set to the clock time at the start of each translate call; nothing in this class reads it.
     */
    private var lastRequestTime : Long = 0
    // The standin.* system properties point the translators at another host, such as a stand-in
    // on this machine.
    val googleTranslateUrl: String =
        System.getProperty("standin.translate.url", "https://translation.googleapis.com/language/translate/v2?key=")
    /**
     * Texts shorter than this many characters go to language detection unchanged; longer ones are
     * cut by trimForDetection.
     */
    val maxTextLength = 80
    companion object {
        /**
         * A getter rather than a stored value, so the system property is read again on every
         * request.
         */
        private val lingvanexTranslateUrl: String
            get() = System.getProperty("standin.lingvanex.url", "https://lingvanex-translate.p.rapidapi.com/translate")
    }

    init {
        val app = context.applicationContext as? App
        val dictionary = app?.databaseReference
        if (dictionary != null) {
            dictionaries = dictionary.child("dictionaries")
        }
    }

    /**
     * Returns the code from ML Kit's identifier, or an empty string when the task throws, returns
     * "und" or returns nothing; each outcome logs a success or failure event.
     */
    suspend fun detectUsingMLKit(sourceText: String): String {
        val languageIdentifier = LanguageIdentification.getClient()
        val identifyTask = languageIdentifier.identifyLanguage(sourceText)
        val result = try {
            identifyTask.await()
        } catch (e: Exception) {
            // Coroutine cancellation must propagate instead of being logged as a detection
            // failure.
            if (e is CancellationException) throw e
            App.analytics?.logEvent("language_detection_ml_failed", null)
            return ""
        }
        if (identifyTask.isSuccessful) {
            // "und" is ML Kit's answer for an undetermined language, so it counts as a failure.
            if (result == "und") {
                App.analytics?.logEvent("language_detection_ml_failed", null)
                return ""
            } else {
                println("Translation getLanguageDetected: $result")
                if (result.isNotEmpty()) {
                    App.analytics?.logEvent("language_detection_ml_success", null)
                    return result

                } else {
                    App.analytics?.logEvent("language_detection_ml_failed", null)
                    return ""
                }
            }
        }
        App.analytics?.logEvent("language_detection_ml_failed", null)
        return ""
    }

    /**
     * Short texts pass through unchanged. For longer ones, whitespace is collapsed and the first
     * 50 characters are kept; if they hold a space, only the first word is returned, so a
     * 90-character text starting "Hello there" yields "Hello".
     */
    fun trimForDetection(sourceText: String): String {
        if (sourceText.length < maxTextLength) return sourceText
        return try {
            val normalizedText =
                sourceText.trim().replace("\\s+".toRegex(), " ")
            // Throws when the collapsed text is shorter than 50 characters, for example 85
            // characters that collapse to 40; the catch then returns the original text.
            val trimmedText = normalizedText.substring(0, 50)
            // Find the first space
            val firstSpaceIndex = trimmedText.indexOf(" ", 0)
            // Cut at the first space if there is one, otherwise keep the first 50 chars
            if (firstSpaceIndex > 0) {
                return trimmedText.substring(0, firstSpaceIndex)
            }
            // Reached only when the 50 characters contain no space; the event records how many
            // characters went to detection.
            if (App.analytics != null) {
                val bundle = Bundle()
                bundle.putInt("chars_count", trimmedText.length)
                App.analytics!!.logEvent("chars_for_lang_recognition", bundle)
            }
            return trimmedText
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
            sourceText
        }
    }

    suspend fun getLanguageDetected(context: Context, sourceText: String, sourceLang: String, outputLang: String): String {
        return try {
            LanguageDetector.setApiKey(context.getString(R.string.detect_language_api))
            val list = LanguageDetector.detect(sourceText)
            if (list.isNotEmpty()) {
                val firstItem = list[0]
                // When several candidates share one confidence the answer is ambiguous, so the
                // caller's sourceLang is kept; a single candidate is always accepted.
                val allSame = list.all { it.confidence == firstItem.confidence }
                if (allSame && list.size != 1) {
                    return sourceLang
                }
            }
            if (list.isNotEmpty()) {
                App.analytics?.logEvent("language_detection_success", null)
                return list[0].language
            } else {
                App.analytics?.logEvent("language_detection_failed", null)
                // An empty list falls through to ML Kit, which may itself return an empty string.
                return detectUsingMLKit(sourceText)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Any failure of the detector service falls back to a Google translation call and
            // keeps only its detected source language, which is "" when that call fails too.
            val detectedLanguage = translateWithGoogle(outputLang, sourceText).second
            detectedLanguage
        }
    }

    /**
     * Sends one POST through execute(), which blocks the calling thread until the reply arrives.
     * It returns the HTML-decoded translation with Google's detected source language; empty
     * inputs, an empty translation list or any exception give ("", "").
     */
    fun translateWithGoogle(outputLang: String, sourceText: String): Pair<String, String> {
        if (outputLang.isNotEmpty() && sourceText.isNotEmpty()) {
            // App.emptyText is appended to the URL as the key, with null turned into an empty
            // string.
            val apiKey = if (App.emptyText.isNullOrEmpty()) "" else App.emptyText
            val url = googleTranslateUrl + apiKey
           return try {
                val postData = JSONObject()
                    .put("q", JSONArray().put(sourceText))
                    .put("target", outputLang)
                    .toString()
               val body: RequestBody = postData.toRequestBody("application/json; charset=utf-8".toMediaType())
               val request: Request = Request.Builder()
                   .url(url)
                   .post(body)
                   .addHeader("Content-type", "application/json")
                   .build()
               val client = OkHttpClient()
               val executed: Response = client.newCall(request).execute()
               val data = Gson().fromJson(
                   executed.body?.string(),
                   TranslationResponse::class.java
               ).data
               if (data != null && !data.translations.isNullOrEmpty()) {
                   val firstItem = data.translations[0]
                   println("Google tr: " + HtmlCompat.fromHtml(firstItem.translatedText, 0))
                   // A detected "pt" is reported as "es", the same mapping fetchTranslation
                   // applies to its own detection.
                   val src = if (firstItem.detectedSourceLanguage == "pt") "es" else firstItem.detectedSourceLanguage
                   // fromHtml decodes HTML entities such as &#39; that come back in the translated
                   // text.
                   Pair(HtmlCompat.fromHtml(firstItem.translatedText, 0).toString(), src)
               } else {
                   Pair("", "")
               }
            } catch (e: Exception) {
                e.printStackTrace()
                Pair("", "")
            }
        }
        return Pair("", "")
    }

    /**
     * Posts a form and returns the decoded result paired with selectedInputLang, not with a
     * detected language. A non-2xx status or any exception, including an unparsable or empty body,
     * falls back to translateWithGoogle, so the language then comes from Google.
     */
    fun translateWithLingvanex(selectedInputLang: String, outputLang: String, sourceText: String): Pair<String, String> {
        if (outputLang.isNotEmpty() && sourceText.isNotEmpty()) {
           return try {
               val formBody = FormBody.Builder()
                    .add("from", LocaleUtil.lingvanexCode(selectedInputLang))
                    .add("to", LocaleUtil.lingvanexCode(outputLang))
                    .add("data", sourceText)
                    .add("platform", "api")
                    .build()
                val request = Request.Builder()
                    .url(lingvanexTranslateUrl)
                    .post(formBody)
                    .addHeader("X-RapidAPI-Host", "lingvanex-translate.p.rapidapi.com")
                    .addHeader("X-RapidAPI-Key", "YOUR_RAPIDAPI_KEY")
                    .build()
                val client = OkHttpClient()
                val executed: Response = client.newCall(request).execute()
                val data = Gson().fromJson(
                    executed.body?.string(),
                    LingvanexTranslation::class.java
                )
                val fromHtml: String = HtmlCompat.fromHtml(data.result?:"", 0).toString()
                println("Lingvanex tr: " + HtmlCompat.fromHtml(data.result?:"", 0))
                if (executed.code in 200..299) Pair(fromHtml, selectedInputLang) else translateWithGoogle(
                    outputLang,
                    sourceText
                )
            } catch (e: Exception) {
                e.printStackTrace()
               translateWithGoogle(outputLang, sourceText)
            }
        }
        return Pair("", "")
    }

    /**
     * Stamps lastRequestTime and returns ("", savedLang, translationId) for blank input; otherwise
     * it passes the original sourceText on to fetchTranslation.
     */
    suspend fun translate(
        context: Context,
        savedLang: String,
        outputLang: String,
        sourceText: String,
        translationId: Long,
        outputUpdate :Boolean
    ): Triple<String, String, Long> {
        lastRequestTime = System.currentTimeMillis()
        val trimmedText = sourceText.trim()
        if (trimmedText.isEmpty()) return Triple("", savedLang, translationId)

        val pattern = Pattern.compile("\\s+")

        // Strip '.', '#', '$', '[' and ']' before counting words
        val sanitizedKey = trimmedText.trim()
            .replace(".", " ")
            .replace("#", " ")
            .replace("$", " ")
            .replace("[", " ")
            .replace("]", " ")

        val tmpCleanedText = pattern.matcher(sanitizedKey).replaceAll(" ")
        val wordCount = tmpCleanedText.split(" ").size
        println("wordcount: $wordCount")
        if (wordCount == 1 && savedLang.isNotEmpty()) {
            return fetchTranslation(context, savedLang, outputLang, sourceText, translationId, outputUpdate)
        }
        return fetchTranslation(context, savedLang, outputLang, sourceText, translationId,outputUpdate)
    }


    /**
     * Detects the language and may stop early; otherwise it translates and may update the
     * dictionary. The returned language comes from the translator, not from detection.
     */
    suspend fun fetchTranslation(
        context: Context,
        savedLang: String,
        outputLang: String,
        sourceText: String,
        translationId: Long,
        outputUpdate :Boolean
    ): Triple<String, String, Long> {
        // Double quotes become single quotes and backslashes become slashes before detection,
        // translation and storage.
        val cleanedSourceText = sourceText.replace("\"", "'")
            .replace("\\", "/")
        try {
            println("selected output lang: $outputLang")
            println("selected input lang: $savedLang")
            var outputLanguageCode = ""
            var translatedText = ""
            // Language under which the translated word is stored in the dictionary
            var translatedTextLang = outputLang
            // Detection sees at most the first word or 50 characters of a long text, while
            // translation below uses the whole cleaned text.
            val trimmedSourceText = trimForDetection(cleanedSourceText)
            var languageDetected = getLanguageDetected(context, trimmedSourceText, savedLang, outputLang)
            if (languageDetected == "pt") {
                languageDetected = "es"
            }

            // Example: with savedLang "en", detected "fr" and outputLang "de", a call with
            // outputUpdate false returns ("", "fr", id), reporting the new input language without
            // translating. If outputUpdate is true and "de" was detected, the call continues, and
            // the translated word is stored under "en".
            if (savedLang.isNotEmpty() && savedLang != languageDetected && languageDetected.isNotEmpty()) {
                if (!outputUpdate || languageDetected != outputLang) {
                   return Triple("", languageDetected, translationId)
                }
                translatedTextLang = savedLang
            }
            try {
                // Whichever service answers replaces languageDetected: savedLang after a Lingvanex
                // success, or Google's detected source after a fallback.
                val response = translateWithLingvanex(
                    selectedInputLang = savedLang,
                    outputLang = outputLang,
                    sourceText = cleanedSourceText
                )
                translatedText = response.first
                outputLanguageCode = response.second
                languageDetected = response.second
            } catch (e: Exception) {
                val response = translateWithGoogle(outputLang, cleanedSourceText)
                translatedText = response.first
                outputLanguageCode = response.second
                languageDetected = response.second
            }

            // The dictionary is updated only when outputUpdate is false and the resulting language
            // is one of these four.
            if (!outputUpdate && (languageDetected == "en" || languageDetected == "es" || languageDetected == "fr" || languageDetected == "de")) {
                val sourceLocale = Locale(outputLanguageCode)
                val translatedLocale = Locale(translatedTextLang)
                val nonLetterPattern = Pattern.compile("[^a-zA-Z]")
                // sourceWord keeps only ASCII letters, with other characters turned into spaces,
                // and must equal the lowercased cleaned text. So "Hello" passes as "hello", while
                // "hello!" becomes "hello" and no longer matches.
                val sourceWord = nonLetterPattern.matcher(TextNormalizer.normalizeKey(cleanedSourceText))
                    .replaceAll(" ")
                    .lowercase(sourceLocale)
                    .trim()
                // Only single words whose translation differs get stored
                if (sourceWord.isNotEmpty() && sourceWord == cleanedSourceText.lowercase(sourceLocale).trim()
                    && translatedText.isNotEmpty() && sourceWord != translatedText
                ) {
                    // Initials add a bucket level below the language node; substring is in range
                    // because both strings were checked non-empty.
                    val sourceInitial = sourceWord.substring(0, 1).lowercase(sourceLocale)
                    val translatedInitial = translatedText.substring(0, 1).lowercase(translatedLocale)
                    val whitespacePattern = Pattern.compile("\\s+")
                    // These counts exclude phrases: "ice cream" passes the letter test but counts
                    // 2 words, so it is not stored.
                    val sourceWordCount = whitespacePattern.matcher(sourceWord).replaceAll(" ").split(" ").size
                    val translatedWordCount = whitespacePattern.matcher(translatedText).replaceAll(" ").split(" ").size
                    if (cleanedSourceText != translatedText && sourceWordCount == 1 && translatedWordCount == 1) {
                        println("updating translation database...")
                        try {
                            // One map holding both sides is written twice, under the detected
                            // language keyed by sourceWord and under translatedTextLang keyed by
                            // translatedWord, so a lookup works from either side.
                            val entry = mapOf(
                                languageDetected to sourceWord,
                                translatedTextLang to TextNormalizer.normalizeValue(translatedText)
                            )
                            dictionaries?.child(languageDetected)?.child(sourceInitial)?.child(sourceWord)?.setValue(entry)
                            // Unlike sourceWord, non-letters are removed here instead of being
                            // replaced by spaces.
                            val translatedWord = TextNormalizer.normalizeKey(translatedText)
                                .replace("[^a-zA-Z]".toRegex(), "")
                                .lowercase(translatedLocale)
                                .trim()
                            dictionaries?.child(translatedTextLang)?.child(translatedInitial)?.child(translatedWord)?.setValue(entry)
                        } catch (e: DatabaseException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Set once the first call reaches this point, even when translatedText is empty.
            if (!App.preferences.translationApiUsed) {
                App.preferences.translationApiUsed = true
            }
            println("Translation source: Translation API")
            return Triple(translatedText, languageDetected, translationId)
        } catch (e: IOException) {
            e.printStackTrace()
            return Triple("", savedLang, translationId)
        }
    }
}
