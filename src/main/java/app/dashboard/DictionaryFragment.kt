/*
 * Shows an offline word lookup screen whose direction, with either the dictionary language or
 * English searched first, is stored in AppPreferences and restored on each visit. onViewCreated
 * reads the "data" code, fixes the direction, creates only the one dictionary helper that code
 * selects, and wires the toolbar icons to listener objects that call back into search,
 * splitAndSearch, onLanguagesSwapped and startVoiceRecognition. Every lookup goes through search,
 * which refills the shared words list and hands it to the adapter. Favourite, share and copy
 * events from that adapter index into the same list. Voice results arrive in onActivityResult, and
 * the share flags set in share are consumed by onResume.
 */
package app.dashboard

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ToolbarBinding2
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
import app.speech.TtsManager
import app.ui.BaseFragment
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.R
import java.util.Locale

/**
 * Offline dictionary lookup between English and the language of the "data" argument (ES, FR, DE,
 * JA or KO), in the downloaded dict_en_xx.db file.
 */
class DictionaryFragment : BaseFragment() {
    /**
     * Assigned in createView. Every use below unwraps it with !!, so it must be set before
     * onViewCreated and the listeners run.
     */
    @JvmField var binding: ToolbarBinding2? = null
    lateinit var prefs: AppPreferences
    lateinit var adapter: PhraseAdapter

    // databases
    private lateinit var localHelper: LocalDatabase
    /**
     * Only the helper that matches dictionaryCode is created in onViewCreated. search branches on
     * the same code, so it reaches only that one. Reading any other of these lateinit fields would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var dbHelper: EnglishSpanishDictionary
    private lateinit var dbHelperJa: EnglishJapaneseDictionary
    private lateinit var dbHelperKo: EnglishKoreanDictionary
    private lateinit var dbHelperFr: EnglishFrenchDictionary
    private lateinit var dbHelperDe: EnglishGermanDictionary

    // app state
    @JvmField var isSuppressingTextChange = false
    /**
     * Set by share and cleared in onResume, so further share taps are ignored until the share
     * sheet has been left.
     */
    private var shareInProgress = false
    /**
     * Set together with shareInProgress. onResume posts the rate prompt when it finds this true,
     * then clears it, so the prompt runs once per share.
     */
    private var pendingRefresh = false
    /**
     * Request code that onActivityResult matches to recognize the speech recognizer's answer.
     */
    private val RECOGNIZER_RESULT: Int = 2 // speech

    /**
     * Current results, in adapter row order. Adapter positions index into this list, so it should
     * change only through search.
     */
    private val words = ArrayList<WordModel>()
    /**
     * Upper-case code from the "data" argument. Every when below treats any value other than JA,
     * KO, FR or DE as Spanish.
     */
    @JvmField var dictionaryCode = "ES"
    /**
     * Holds either "en" or the dictionary's lower-case code, and destLocale holds the other one.
     */
    lateinit var sourceLocaleDictionary: String
    @JvmField var destLocale = ""

    /**
     * The binding is kept so that onViewCreated and the listener objects can reach the toolbar,
     * the search field and the list.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dictionary, container, false)
        binding = ToolbarBinding2.bind(view)
        return view
    }

    // The screen draws its own toolbar, so the activity's one is hidden.
    override fun isHomeScreen(): Boolean = true

    override fun getTitleRes(): Int = R.string.dictionary

    /**
     * search needs adapter, and adapter is only created near the end of this method. Nothing here
     * sets the search text before that point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // data
        dictionaryCode = requireArguments().getString("data") ?: "ES"
        // Maps the argument to a lower-case locale code, e.g. "FR" to "fr". An unknown or missing
        // code falls back to "es".
        val langCode = when (dictionaryCode) {
            "JA" -> "ja"
            "KO" -> "ko"
            "FR" -> "fr"
            "DE" -> "de"
            else -> "es"
        }

        // app state
        prefs = App.getPreferences()
        // Same rule as the word of the day: the argument names the dictionary only when none was
        // chosen yet.
        if (prefs.selectedDictionary.isEmpty()) {
            // With data "DE" and no stored choice, this stores "german". A choice that is already
            // stored is never overwritten here.
            prefs.selectedDictionary = when (langCode) {
                "ja" -> "japanese"
                "ko" -> "korean"
                "fr" -> "french"
                "de" -> "german"
                else -> "spanish"
            }
        }
        // Each visit counts towards the rate prompt that MainActivity offers on the way back.
        prefs.counterDictionary = prefs.counterDictionary + 1
        // The stored direction is kept when it belongs to this dictionary; otherwise English is
        // looked up first.
        if (prefs.sourceLocaleDictionary == langCode) {
            // For example, data "JA" with a stored "ja" searches Japanese words and shows English.
            sourceLocaleDictionary = langCode
            destLocale = "en"
        } else {
            // A stored code from another dictionary, e.g. "fr" while opening JA, also lands here
            // and gives en→ja.
            sourceLocaleDictionary = "en"
            destLocale = langCode
        }
        // Written back so that a freshly defaulted direction is stored too, and the next visit
        // restores it.
        prefs.sourceLocaleDictionary = sourceLocaleDictionary
        prefs.destLocaleDictionary = destLocale

        // databases
        localHelper = LocalDatabase(requireContext())
        if (dictionaryCode == "JA") {
            dbHelperJa = EnglishJapaneseDictionary(requireContext())
        } else if (dictionaryCode == "KO") {
            dbHelperKo = EnglishKoreanDictionary(requireContext())
        } else if (dictionaryCode == "FR") {
            dbHelperFr = EnglishFrenchDictionary(requireContext())
        } else if (dictionaryCode == "DE") {
            dbHelperDe = EnglishGermanDictionary(requireContext())
        } else {
            dbHelper = EnglishSpanishDictionary(requireContext())
        }

        // UI stuff
        val nameRes = when (langCode) {
            "ja" -> R.string.japanese
            "ko" -> R.string.korean
            "fr" -> R.string.french
            "de" -> R.string.german
            else -> R.string.spanish
        }
        val flagRes = when (langCode) {
            "ja" -> R.mipmap.flag_japanese
            "ko" -> R.mipmap.flag_korean
            "fr" -> R.mipmap.flag_france
            "de" -> R.mipmap.flag_german
            else -> R.mipmap.flag_spanish
        }
        // The source side is emptyText with sortIcon, the destination side titleText with
        // filterIcon, as LanguageSwapClickListener sets them.
        val englishFirst = sourceLocaleDictionary == "en"
        // englishFirst decides which side shows English. For ja→en the source side shows the
        // Japanese name and flag, and the destination side shows the English ones.
        binding!!.emptyText.setText(if (englishFirst) R.string.english else nameRes)
        binding!!.titleText.setText(if (englishFirst) nameRes else R.string.english)
        binding!!.sortIcon.setImageResource(if (englishFirst) R.mipmap.flag_english else flagRes)
        binding!!.filterIcon.setImageResource(if (englishFirst) flagRes else R.mipmap.flag_english)
        // Posted to the main thread's looper, so it runs after this method returns and the new
        // label texts are in place.
        Handler().post(TextSizeSyncRunnable(this))

        binding!!.backIcon.setOnClickListener(DictionaryBackClickListener(this))
        binding!!.clearIcon.setOnClickListener(ClearTextClickListener(this))
        binding!!.shareIcon.setOnClickListener(LanguageSwapClickListener(this))
        binding!!.moreIcon.setOnClickListener(FavoritesOpenClickListener(this))
        binding!!.menuIcon.setOnClickListener(VoiceSearchClickListener(this))
        // Each edit of the search field searches again, so the list follows typing.
        UiUtils.afterTextChanged(binding!!.searchInput) { text ->
            // A text set by splitAndSearch has been looked up already.
            if (isSuppressingTextChange) {
                // Cleared after one skipped change, so only the setText that directly follows
                // setting the flag is ignored.
                isSuppressingTextChange = false
            } else {
                search(text)
            }
        }

        // word list
        adapter = PhraseAdapter(requireActivity(), localHelper, true)
        adapter.listener = object : PhraseAdapter.PhraseListener {
            override fun onPhraseEvent(listenerType: TranslationResult) {
                when (listenerType) {
                    is TranslationResult.FavoriteToggled -> {
                        // position comes from the adapter and is used as an index into words. This
                        // holds because setPhrases last received this list, in the same order.
                        val word = words[listenerType.position]
                        // The check makes the star a toggle: a word that is already a favourite is
                        // removed, and any other word is inserted.
                        if (!localHelper.isWordFavourite(word)) {
                            localHelper.insertWordFavourite(word)
                            UiUtils.showMessage(requireActivity(), getString(R.string.favourite_added), false)
                        } else {
                            localHelper.deleteWordFavourite(word)
                            UiUtils.showMessage(requireActivity(), getString(R.string.favourite_removed), false)
                        }
                    }
                    is TranslationResult.ShareClicked -> {
                        // Shares in the current direction, with the source language and text
                        // first.
                        share(sourceLocaleDictionary, listenerType.sourceText, destLocale, listenerType.destText)
                    }
                    is TranslationResult.CopyClicked -> {
                        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Only the translated side goes to the clipboard, under the label "word".
                        clipboard.setPrimaryClip(ClipData.newPlainText("word", listenerType.destText))
                        UiUtils.showMessage(requireActivity(), getString(R.string.copied_to_clipboard), false)
                    }
                    else -> {}
                }
            }
        }
        binding!!.resultList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding!!.resultList.adapter = adapter
    }

    /**
     * Looks up the words that start with the query on the source side; an empty query or a word
     * not in the file leaves the list empty.
     */
    fun search(query: String) {
        // The list is cleared first, so an empty or blank query shows no rows.
        words.clear()
        // Trimmed, so " casa " searches "casa" and a query of spaces becomes empty.
        val word = query.trim()
        if (word.isNotEmpty()) {
            // The direction picks the column that is searched: English words when English is the
            // source, and otherwise words in the dictionary language.
            val english = sourceLocaleDictionary == "en"
            words.addAll(
                when (dictionaryCode) {
                    "JA" -> if (english) dbHelperJa.searchEnglish(word) else dbHelperJa.searchJapanese(word)
                    "KO" -> if (english) dbHelperKo.searchEnglish(word) else dbHelperKo.searchKorean(word)
                    "FR" -> if (english) dbHelperFr.searchEnglish(word) else dbHelperFr.searchFrench(word)
                    "DE" -> if (english) dbHelperDe.searchEnglish(word) else dbHelperDe.searchGerman(word)
                    else -> if (english) dbHelper.searchEnglish(word) else dbHelper.searchSpanish(word)
                }
            )
        }
        // Called even when nothing was found, so the rows always match the last query.
        adapter.setPhrases(words)
    }

    /**
     * Shows the phrase's first word in the search field and looks it up; the dictionary holds
     * single words.
     */
    fun splitAndSearch(text: String) {
        // "good morning" becomes "good". An empty text splits into one empty part, so it gives an
        // empty word rather than an exception.
        val word = text.trim().split(" ")[0]
        // This setText fires the text watcher as well. Callers that set isSuppressingTextChange
        // first avoid a second search.
        binding!!.searchInput.setText(word)
        binding!!.searchInput.setSelection(word.length)
        search(word)
    }

    // The query is looked up again in the new direction.
    fun onLanguagesSwapped() {
        search(binding!!.searchInput.text.toString())
        Handler().post(TextSizeSyncRunnable(this))
    }

    /**
     * Asks the system recognizer for up to five free-form results in the current source language.
     * onActivityResult receives them under RECOGNIZER_RESULT.
     */
    fun startVoiceRecognition() {
        // The return from the recognizer is not a fresh foreground start.
        App.skipNextForeground = true
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
        // Locale("ja").toString() is "ja", so the extra carries the bare language code.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale(sourceLocaleDictionary).toString())
        try {
            // startActivityForResult throws when no activity handles the intent, and the catch
            // shows an explanatory dialog instead.
            startActivityForResult(intent, RECOGNIZER_RESULT)
        } catch (e: Exception) {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.voice_recognition_missing)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent or a missing results extra leaves matches null, and then nothing
        // happens.
        val matches = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        // context != null drops results that arrive after the fragment has been detached.
        if (requestCode == RECOGNIZER_RESULT && matches != null && matches.isNotEmpty() && context != null) {
            // One match, or suggestions turned off, is looked up at once; otherwise the user picks.
            if (matches.size == 1 || prefs.isVoiceSuggestionsOff) {
                // Set before splitAndSearch so the text watcher skips its setText, because
                // splitAndSearch searches by itself.
                isSuppressingTextChange = true
                splitAndSearch(matches[0])
            } else {
                // The dialog lists every match. VoiceMatchClick is given the same list the rows
                // are built from.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.select_word)
                    .setPositiveButton(R.string.voice_results_button_text, ShakeOnClickListener(this))
                    .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, matches), VoiceMatchClick(this, matches))
                    .show()
            }
        }
    }

    /**
     * lang1 and text1 are the source side, and lang2 and text2 the destination side, as the
     * ShareClicked branch passes them.
     */
    fun share(lang1: String, text1: String, lang2: String, text2: String) {
        // One share sheet at a time; onResume re-arms it.
        if (!shareInProgress) {
            shareInProgress = true
            // Set as in startVoiceRecognition, because the share sheet also takes the user out of
            // the app and back.
            App.skipNextForeground = true
            pendingRefresh = true
            UiUtils.shareTranslation(requireActivity(), lang1, text1, lang2, text2)
        }
    }

    // STATE & LIFECYCLE

    override fun onPause() {
        // Every language's speech engine is stopped, because any of them may be reading a row.
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        super.onPause()
    }

    override fun onResume() {
        App.setCurrentScreen(requireActivity(), "DictionaryFragment")
        adapter.notifyDataSetChanged()
        // The rate prompt follows a return from the share sheet.
        if (pendingRefresh) {
            // Runs 300 ms after the return. pendingRefresh is cleared just below, so the prompt is
            // posted once per share.
            Handler().postDelayed(DictionaryRatePromptRunnable(this), 300L)
        }
        pendingRefresh = false
        // Allows the next share tap.
        shareInProgress = false
        super.onResume()
    }
}
