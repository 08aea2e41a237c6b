/*
 * Shows one random word of the day from the English-to-Spanish, Japanese, Korean, French or German
 * dictionary picked by the "data" argument, with a list of phrases below it. The pick is cached in
 * the "word" SharedPreferences under a day-and-dictionary key, so each day reuses the same word
 * per dictionary. onViewCreated reads or draws the word, renders it through showWord, attaches the
 * header listeners and adapter callbacks, then starts LoadRandomWordsTask off the main thread and
 * posts PublishWordsTask 100 ms later. share and onResume share two flags, so a finished share
 * makes the next resume post RequestReviewRunnable.
 */
package app.ui.dayword

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseFragment
import app.databinding.FragmentDaywordBinding
import app.dict.db.EnglishFrenchDictionary
import app.dict.db.EnglishGermanDictionary
import app.dict.db.EnglishJapaneseDictionary
import app.dict.db.EnglishKoreanDictionary
import app.dict.db.EnglishSpanishDictionary
import app.dict.db.LocalDatabase
import app.list.PhraseAdapter
import app.list.TranslationResult
import app.model.WordModel
import app.speech.AppPreferences
import app.speech.LocaleUtil
import app.speech.TtsManager
import com.garronex.estra.App
import com.garronex.estra.R
import app.util.UiUtils
import java.util.Calendar
import java.util.Locale

class DayWordFragment : BaseFragment() {
    /**
     * Null until onCreateView binds the inflated layout; every later use dereferences it with !!,
     * so callers must run after onCreateView.
     */
    @JvmField var binding: FragmentDaywordBinding? = null
    private lateinit var prefs: AppPreferences
    private lateinit var adapter: PhraseAdapter

    // databases
    lateinit var localHelper: LocalDatabase
    /**
     * Only the helper matching wordLang is constructed in onViewCreated; reading any other one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dbHelper: EnglishSpanishDictionary
    lateinit var dbHelperJa: EnglishJapaneseDictionary
    lateinit var dbHelperKo: EnglishKoreanDictionary
    lateinit var dbHelperFr: EnglishFrenchDictionary
    lateinit var dbHelperDe: EnglishGermanDictionary

    // app state
    private var shareInProgress = false
    /**
     * Set by share and read once in onResume, which then clears it.
     */
    private var pendingRefresh = false

    lateinit var word: WordModel
    /**
     * Read by position in the FavoriteToggled callback, so its order must match the adapter rows.
     */
    @JvmField val words = ArrayList<WordModel>()
    /**
     * Two-letter code from the selected dictionary, used as the second language when a phrase is
     * shared.
     */
    @JvmField var appLang = ""
    /**
     * Upper-case code from the "data" argument; it picks the dictionary helper and ends the daily
     * cache key, e.g. "ES".
     */
    @JvmField var wordLang = "ES"
    @JvmField var localLang = "en"
    /**
     * Each showWord call writes only one of localLang or foreignLang, and neither is reset, so the
     * other keeps its earlier value.
     */
    @JvmField var foreignLang = "en"

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dayword, container, false)
        binding = FragmentDaywordBinding.bind(view)

        return view
    }

    override fun getBackgroundColor(): Int {
        return R.color.background_gray
    }

    override fun getTitleRes(): Int {
        return R.string.word_of_the_day
    }

    override fun hasTtsIcon(): Boolean {
        return true
    }

    fun getAdapter(): PhraseAdapter {
        return adapter
    }

    /**
     * Maps the selected dictionary to a code and compares it with the device's supported language.
     * With dictionary "french" on a French device, the foreign word (wordEs) goes on top and
     * English below, and localLang becomes "fr". On an English device, English goes on top and
     * foreignLang becomes "fr".
     */
    fun showWord(model: WordModel) {
        // data
        val selectedDictionary2 = App.preferences.selectedDictionary
        val langCode = when (selectedDictionary2) {
            "japanese" -> "ja"
            "korean" -> "ko"
            "french" -> "fr"
            "german" -> "de"
            else -> "es"
        }
        // English never counts as a match, so on English devices the word always shows English
        // first.
        if (LocaleUtil.getSupportedLanguage(requireContext()) != "en" && langCode == LocaleUtil.getSupportedLanguage(requireContext())) {
            localLang = langCode
            binding!!.headerPanel.sourceText.text = model.wordEs
            binding!!.headerPanel.destText.text = model.wordEn
        } else {
            foreignLang = langCode
            binding!!.headerPanel.sourceText.text = model.wordEn
            binding!!.headerPanel.destText.text = model.wordEs
        }
    }

    /**
     * The steps run in order: resolve the dictionary, build its helper, get the word, fill the
     * header, wire the listeners and adapter, then start the background load.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // data
        wordLang = requireArguments().getString("data") ?: "ES"

        // app state
        prefs = AppPreferences.get(requireContext())
        // A stored choice is kept; only an empty one is seeded from the argument, e.g. "KO"
        // becomes "korean" and any unknown code becomes "spanish".
        if (prefs.selectedDictionary.isEmpty()) {
            if (wordLang == "JA") prefs.selectedDictionary = "japanese"
            else if (wordLang == "KO") prefs.selectedDictionary = "korean"
            else if (wordLang == "FR") prefs.selectedDictionary = "french"
            else if (wordLang == "DE") prefs.selectedDictionary = "german"
            else prefs.selectedDictionary = "spanish"
        }
        
        // databases
        if (wordLang == "JA") {
            dbHelperJa = EnglishJapaneseDictionary(requireContext())
        } else if (wordLang == "KO") {
            dbHelperKo = EnglishKoreanDictionary(requireContext())
        } else if (wordLang == "FR") {
            dbHelperFr = EnglishFrenchDictionary(requireContext())
        } else if (wordLang == "DE") {
            dbHelperDe = EnglishGermanDictionary(requireContext())
        } else {
            dbHelper = EnglishSpanishDictionary(requireContext())
        }

        // data
        val selectedDictionary2 = App.preferences.selectedDictionary
        // Read from App.preferences, not from the local prefs object used above.
        appLang = when (selectedDictionary2) {
            "japanese" -> "ja"
            "korean" -> "ko"
            "french" -> "fr"
            "german" -> "de"
            else -> "es"
        }

        // A device language outside the five dictionary languages, e.g. "it", gets the Spanish
        // string; "fr" or "en" gets the English one.
        val languageCode = requireContext().resources.configuration.locales[0].language
        binding!!.titleText.setText(
            if (languageCode != "es" && languageCode != "ja" && languageCode != "ko" && languageCode != "fr" && languageCode != "de") 
                UiUtils.getLocalizedString(Locale("es"), R.string.more_words, requireContext()) 
            else 
                UiUtils.getLocalizedString(Locale("en"), R.string.more_words, requireContext())
        )
        // Holds favourites and is shared with the adapter and the star listener.
        localHelper = LocalDatabase(requireContext())
        val prefs = requireContext().getSharedPreferences("word", Context.MODE_PRIVATE)
        val date = prefs.getString("date", "")!!
        val c = Calendar.getInstance()
        // The stored date is day-month-year with a 1-based month (Calendar.MONTH counts from 0),
        // then the dictionary code, e.g. "5-3-2024-ES"; a match means today's word was picked, so
        // the cached strings are reused instead of drawing a new random row.
        if (date == "${c.get(Calendar.DAY_OF_MONTH)}-${c.get(Calendar.MONTH) + 1}-${c.get(Calendar.YEAR)}-$wordLang") {
            word = WordModel(
                0L,
                wordEn = prefs.getString("word_en", "")!!,
                wordEs = prefs.getString("word_es", "")!!,
                wordEsNorm = prefs.getString("word_es_norm", "")!!
            )
        } else {
            // The date key is saved before the query, so the rest of today's visits take the
            // cached branch.
            val prefs = requireContext().getSharedPreferences("word", Context.MODE_PRIVATE)
            val c = Calendar.getInstance()
            prefs.edit().putString("date", "${c.get(Calendar.DAY_OF_MONTH)}-${c.get(Calendar.MONTH) + 1}-${c.get(Calendar.YEAR)}-$wordLang").apply()

            // read a random word of the day
            word = if (wordLang == "JA") {
                // Every dictionary table is read as column 0 English and column 1 foreign word; an
                // empty table leaves null and the !! throws.
                val db = dbHelperJa.readableDatabase
                val cursor = db.rawQuery("SELECT * FROM ${dbHelperJa.table} ORDER BY RANDOM() LIMIT 1", null)
                if (cursor.moveToFirst()) {
                    val word = WordModel(
                        0L,
                        wordEn = cursor.getString(0),
                        wordEs = cursor.getString(1),
                        wordEsNorm = cursor.getString(1)
                    )
                    cursor.close()
                    word
                } else {
                    null
                }!!
            } else if (wordLang == "KO") {
                val db = dbHelperKo.readableDatabase
                val cursor = db.rawQuery("SELECT * FROM ${dbHelperKo.table} ORDER BY RANDOM() LIMIT 1", null)
                if (cursor.moveToFirst()) {
                    val word = WordModel(
                        0L,
                        wordEn = cursor.getString(0),
                        wordEs = cursor.getString(1),
                        wordEsNorm = cursor.getString(1)
                    )
                    cursor.close()
                    word
                } else {
                    null
                }!!
            } else if (wordLang == "FR") {
                val db = dbHelperFr.readableDatabase
                val cursor = db.rawQuery("SELECT * FROM ${dbHelperFr.table} ORDER BY RANDOM() LIMIT 1", null)
                if (cursor.moveToFirst()) {
                    val word = WordModel(
                        0L,
                        wordEn = cursor.getString(0),
                        wordEs = cursor.getString(1),
                        wordEsNorm = cursor.getString(1)
                    )
                    cursor.close()
                    word
                } else {
                    null
                }!!
            } else if (wordLang == "DE") {
                val db = dbHelperDe.readableDatabase
                val cursor = db.rawQuery("SELECT * FROM ${dbHelperDe.table} ORDER BY RANDOM() LIMIT 1", null)
                if (cursor.moveToFirst()) {
                    val word = WordModel(
                        0L,
                        wordEn = cursor.getString(0),
                        wordEs = cursor.getString(1),
                        wordEsNorm = cursor.getString(1)
                    )
                    cursor.close()
                    word
                } else {
                    null
                }!!
            } else {
                val db = dbHelper.readableDatabase
                val cursor = db.rawQuery("SELECT * FROM ${dbHelper.table} ORDER BY RANDOM() LIMIT 1", null)
                if (cursor.moveToFirst()) {
                    // Only the Spanish table supplies a separate normalized form in column 2; the
                    // other languages reuse column 1 for wordEsNorm.
                    val word = WordModel(
                        0L,
                        wordEn = cursor.getString(0),
                        wordEs = cursor.getString(1),
                        wordEsNorm = cursor.getString(2)
                    )
                    cursor.close()
                    word
                } else {
                    null
                }!!
            }
            // The three strings are cached so that a later visit on the same day rebuilds the
            // identical WordModel.
            val editor = requireContext().getSharedPreferences("word", Context.MODE_PRIVATE).edit()
            editor.putString("word_en", word.wordEn)
            editor.putString("word_es", word.wordEs)
            editor.putString("word_es_norm", word.wordEsNorm)
            editor.apply()
        }

        // The header is filled from the word just read or drawn.
        showWord(word)

        // read the word
        val prefs2 = requireContext().getSharedPreferences("word", Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once, so this reread returns the strings
        // stored above and the second showWord renders the same text.
        word = WordModel(
            0L,
            wordEn = prefs2.getString("word_en", "")!!,
            wordEs = prefs2.getString("word_es", "")!!,
            wordEsNorm = prefs2.getString("word_es_norm", "")!!
        )
        showWord(word)

        // favourite icon
        binding!!.headerPanel.starButton.setImageResource(
            if (localHelper.isWordFavourite(word)) R.mipmap.star_gold else R.drawable.ic_star_new
        )

        // UI stuff
        val domLang = when (App.preferences.selectedDictionary) {
            "japanese" -> "ja"
            "korean" -> "ko"
            "french" -> "fr"
            "german" -> "de"
            else -> "es"
        }
        // domLang repeats the dictionary-to-code mapping, and each listener gets the fragment so
        // it can reach word, binding and the helpers.
        binding!!.headerPanel.layout.setOnClickListener(PlayMeaningListener(this, domLang))
        binding!!.headerPanel.starButton.setOnClickListener(FavouriteToggleListener(this))
        binding!!.headerPanel.copyButton.setOnClickListener(WordCopyClickListener(this))
        binding!!.headerPanel.shareButton.setOnClickListener(TranslateWordListener(this))
        binding!!.headerPanel.speaker1Button.setOnClickListener(SpeakOutputListener(this))
        binding!!.headerPanel.speaker2Button.setOnClickListener(SpeakInputListener(this))

        // word list
        adapter = PhraseAdapter(requireActivity(), localHelper, false)
        val langCode = domLang
        // langCode captures domLang so that the ReadAllClicked branch uses the dictionary code
        // from view creation.
        getAdapter().listener = object : PhraseAdapter.PhraseListener {
            override fun onPhraseEvent(listenerType: TranslationResult) {
                when (listenerType) {
                    is TranslationResult.FavoriteToggled -> {
                        // Toggles the favourite: an absent word is inserted and a present one is
                        // deleted, and each action shows its own message.
                        val word = words[listenerType.position]
                        if (!localHelper.isWordFavourite(word)) {
                            localHelper.insertWordFavourite(word)
                            UiUtils.showMessage(requireActivity(), getString(R.string.favourite_added), false)
                        } else {
                            localHelper.deleteWordFavourite(word)
                            UiUtils.showMessage(requireActivity(), getString(R.string.favourite_removed), false)
                        }
                    }
                    is TranslationResult.ShareClicked -> {
                        // The phrase's source text is always labelled English and its destination
                        // text labelled appLang.
                        share("en", listenerType.sourceText, appLang, listenerType.destText)
                    }
                    is TranslationResult.CopyClicked -> {
                        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("word", listenerType.destText)
                        clipboard.setPrimaryClip(clip)
                        UiUtils.showMessage(requireActivity(), getString(R.string.copied_to_clipboard), false)
                    }
                    is TranslationResult.ReadAllClicked -> {
                        // lang and dom swap on the same test showWord uses: a Korean device with
                        // the Korean dictionary gives dom "ko" and lang "en", while any other
                        // device gives dom "en" and lang "ko".
                        val lang = if (LocaleUtil.getSupportedLanguage(requireContext()) != "en" && langCode == LocaleUtil.getSupportedLanguage(requireContext())) "en" else langCode
                        val dom = if (LocaleUtil.getSupportedLanguage(requireContext()) != "en" && langCode == LocaleUtil.getSupportedLanguage(requireContext())) langCode else "en"
                        // Three calls in fixed order: one in dom, then the "meaning is" string in
                        // the device language, then one in lang.
                        TtsManager.Speaker.speakInLocale(requireContext(), "", dom)
                        TtsManager.Speaker.speakConditionally(requireContext(), getString(R.string.meaning_is), LocaleUtil.getSupportedLanguage(requireContext()))
                        TtsManager.Speaker.speakConditionally(requireContext(), "", lang)
                    }
                    else -> {}
                }
            }
        }

        binding!!.itemList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.itemList.adapter = getAdapter()

        // load random words asynchronously
        val task = LoadRandomWordsTask(this)
        // Random phrases are loaded on AsyncTask's shared executor; PublishWordsTask is posted on
        // this thread's Handler after 100 ms.
        AsyncTask.execute(task)

        // publish word list
        Handler().postDelayed(PublishWordsTask(this), 100L)
    }

    // STATE & LIFECYCLE

    override fun onPause() {
        // Every engine that exists is stopped, whichever language was speaking; null engines are
        // skipped.
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        super.onPause()
    }

    fun share(lang1: String, text1: String, lang2: String, text2: String) {
        // Repeat taps are ignored until onResume clears shareInProgress, so only one share sheet
        // opens per trip away from the screen.
        if (!shareInProgress) {
            shareInProgress = true
            // All three flags are set before the share call starts.
            App.skipNextForeground = true
            pendingRefresh = true
            UiUtils.shareTranslation(requireActivity(), lang1, text1, lang2, text2)
        }
    }

    public override fun onResume() {
        App.setCurrentScreen(requireActivity(), "DayWordFragment")
        // Every row is redrawn on each resume, not just changed ones.
        getAdapter().notifyDataSetChanged()
        if (pendingRefresh) {
            // Runs only after a share started from this screen; the runnable gets the fragment and
            // fires 300 ms after resume.
            Handler().postDelayed(RequestReviewRunnable(this), 300L)
        }
        // Both flags are cleared on every resume, so the next share works again.
        pendingRefresh = false
        shareInProgress = false
        super.onResume()
    }
}
