/*
 * Runs a small translation sheet: the constructor builds two language spinners and the buttons,
 * showTranslation loads the saved typing pair and the text, and translate sends the text on an IO
 * thread and writes the answer back on the main thread. sourceLang and destLang mirror
 * prefs.sourceLocaleTyping and prefs.destLocaleTyping, and every change to them is written back to
 * prefs and then pushed to the spinners by selectLanguages. Spinner picks come back through
 * onLanguagePicked, which ignores a pick equal to its own side, so selectLanguages may be called
 * freely. Each request is stamped with its start time, and only the newest stamp may write its
 * result.
 */
package app.ui.dialog

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import app.speech.LocaleUtil
import app.speech.ui.IndexCallback
import app.speech.ui.IndexSelectionListener
import com.garronex.estra.App
import com.garronex.estra.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import translation.TranslationRepository
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * The one-click translation sheet of the dashboard's bar (keyboard, paste, mic): an input, the
 * typing translator's language pair, translate, speak the result and swap the languages.
 */
class TranslateDialog(activity: Activity) : BottomSheetDialog(activity), CoroutineScope {
    /**
     * Parent of every translation coroutine started by translate; dismiss cancels it.
     */
    private val job = Job()
    /**
     * Launches run on the main thread, so the views can be set directly once withContext returns.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    private val prefs = App.prefs
    private val translator = TranslationRepository(activity)

    @JvmField val inputEditText: EditText
    @JvmField val inputSpinner: Spinner
    private val outputSpinner: Spinner
    @JvmField val translation: TextView
    private val progress: ProgressBar
    private val languageRow: TextView

    /**
     * Starts from the saved typing pair; showTranslation reads the pair again before each show.
     */
    @JvmField var sourceLang: String = prefs.sourceLocaleTyping
    @JvmField var destLang: String = prefs.destLocaleTyping
    // Set before the source spinner is moved to the detected language, so the text is translated
    // again once the new language is saved.
    @JvmField var pendingTranslate = false
    /**
     * Start time of the newest request; a reply carrying any other stamp is dropped.
     */
    private var lastRequest = 0L

    init {
        setContentView(R.layout.dialog_translate)
        inputEditText = findViewById(R.id.input)!!
        inputSpinner = findViewById(R.id.spSource)!!
        outputSpinner = findViewById(R.id.spDest)!!
        translation = findViewById(R.id.translated_text)!!
        progress = findViewById(R.id.progress_bar)!!
        languageRow = findViewById(R.id.invalid_language_text)!!

        val languages = context.resources.getStringArray(R.array.languages)
        // Each spinner gets its own adapter over the same language array, so both lists share the
        // same order and indexes.
        for (spinner in arrayOf(inputSpinner, outputSpinner)) {
            val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, languages)
            adapter.setDropDownViewResource(R.layout.simple_spinner_item)
            spinner.adapter = adapter
        }
        // Sets the spinners before their listeners exist; a later selection event for these same
        // values is ignored by onLanguagePicked anyway.
        selectLanguages()
        inputSpinner.onItemSelectedListener = IndexSelectionListener(object : IndexCallback {
            // An index LocaleUtil cannot map falls back to English.
            override fun onIndexSelected(i: Int) = onLanguagePicked(LocaleUtil.indexToLanguage(i) ?: "en", true)
        })
        outputSpinner.onItemSelectedListener = IndexSelectionListener(object : IndexCallback {
            override fun onIndexSelected(i: Int) = onLanguagePicked(LocaleUtil.indexToLanguage(i) ?: "en", false)
        })

        findViewById<View>(R.id.translateBtn)!!.setOnClickListener(SearchClickListener(this))
        findViewById<View>(R.id.ivSwap)!!.setOnClickListener(TranslationDialogListener(this))
        findViewById<View>(R.id.speaker_image)!!.setOnClickListener(TranslateSpeakListener(this))
        findViewById<View>(R.id.close_image)!!.setOnClickListener(DialogDismissListener(this))
    }

    /** Opens the sheet with the text; a text is translated at once, else the keyboard is offered. */
    fun showTranslation(text: String, fromClipboard: Boolean) {
        // The caller may have settled the pair after this sheet was built.
        sourceLang = prefs.sourceLocaleTyping
        destLang = prefs.destLocaleTyping
        selectLanguages()
        inputEditText.setText(text)
        inputEditText.setSelection(text.length)
        show()
        if (text.isNotBlank()) {
            translate(text)
        } else {
            // Gives the sheet 200 ms to open before the keyboard is offered on the empty input.
            Handler().postDelayed(SearchFocusRunnable(this), 200)
        }
    }

    fun translate(text: String) {
        // Any earlier detected-language hint is hidden first, even when the text is blank and
        // nothing is sent.
        languageRow.visibility = View.GONE
        if (text.isBlank()) return
        progress.visibility = View.VISIBLE
        // Captured now, so the detected language is compared with the language the text was sent
        // from, even if the user picks another one meanwhile.
        val source = sourceLang
        // The timestamp is both the token handed to translate and the newest-request marker: with
        // requests at 1000 and 1300 ms, a 1000 reply arriving last fails 1000 != 1300 and is
        // skipped.
        val request = System.currentTimeMillis()
        lastRequest = request
        launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    translator.translate(context, source, destLang, text, request, false)
                }
                // A skipped reply also skips hiding the progress bar; the newer request's own
                // completion hides it.
                if (lastRequest != result.third) return@launch
                translation.text = result.first
                // Text in another supported language offers to translate it from that language.
                val detected = result.second
                val index = LocaleUtil.languageToIndex(detected)
                // The hint appears only when the detected language differs from the sent one and
                // has a spinner index; the row names both languages in the app's UI language, and
                // its tap hands that index to InputSpinnerSelectListener.
                if (detected != source && index > -1) {
                    val appLocale = Locale(LocaleUtil.getSupportedLanguage(context))
                    languageRow.text = context.getString(R.string.invalid_language, Locale(source).getDisplayLanguage(appLocale)) +
                        "\n" + context.getString(R.string.translated_from2, Locale(detected).getDisplayLanguage(appLocale))
                    languageRow.setOnClickListener(InputSpinnerSelectListener(this@TranslateDialog, index))
                    languageRow.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // Any exception from the call shows the no-connection text in place of a
                // translation.
                e.printStackTrace()
                translation.text = context.getString(R.string.no_connection)
            }
            // Reached after both success and failure, but not after a skipped stale reply.
            progress.visibility = View.GONE
        }
    }

    fun reverseLanguages() {
        val source = sourceLang
        sourceLang = destLang
        destLang = source
        prefs.sourceLocaleTyping = sourceLang
        prefs.destLocaleTyping = destLang
        selectLanguages()
        // Only a shown translation becomes the new input: with en→es, "hello" typed and "hola"
        // shown, the pair becomes es→en, the input becomes "hola" and is translated back.
        if (translation.text.isNotEmpty()) {
            inputEditText.setText(translation.text)
            inputEditText.setSelection(inputEditText.length())
            translation.text = ""
        }
        // Runs even when nothing was shown; translate itself returns early on blank input.
        translate(inputEditText.text.toString())
    }

    private fun selectLanguages() {
        // A language without an index (below zero) is clamped to the first entry.
        inputSpinner.setSelection(LocaleUtil.languageToIndex(sourceLang).coerceAtLeast(0))
        outputSpinner.setSelection(LocaleUtil.languageToIndex(destLang).coerceAtLeast(0))
    }

    // A pick equal to the other side swaps them; the spinners' own echo of a selection is ignored.
    private fun onLanguagePicked(language: String, isSource: Boolean) {
        // A pick equal to its own side is the spinner echoing setSelection or a repeated pick;
        // nothing is saved or sent.
        if (language == (if (isSource) sourceLang else destLang)) return
        // Example: with en→es, picking "es" in the source spinner calls reverseLanguages, giving
        // es→en; the spinners' later echoes then match their own sides and return above.
        if (language == (if (isSource) destLang else sourceLang)) {
            reverseLanguages()
            return
        }
        if (isSource) sourceLang = language else destLang = language
        prefs.sourceLocaleTyping = sourceLang
        prefs.destLocaleTyping = destLang
        // Re-translates only when a translation is on screen or a detected-language tap asked for
        // it; the flag is cleared in either case.
        if (pendingTranslate || translation.text.isNotEmpty()) {
            translate(inputEditText.text.toString())
        }
        pendingTranslate = false
    }

    override fun dismiss() {
        // Cancels any translation still running as the sheet closes.
        job.cancel()
        super.dismiss()
    }
}
