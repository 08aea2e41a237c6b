/*
 * Translates typed text through TranslationRepository on a background coroutine and keeps a
 * history of results below the two editors. translateText stamps each request with
 * lastRequestTime. A reply is applied only when its stamp is still the latest, so an older reply
 * cannot overwrite a newer one. resultTask then fills both editors. When the detected language
 * matches the one sent, it also records the pair in history, unless auto-detect was on; otherwise
 * it offers the detected language through translateFromLayout. The language pair lives in
 * AppPreferences, and sourceLocaleTyping and destLocaleTyping mirror it.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentTypingTranslatorBinding
import app.ui.dialog.NoConnectionDialog
import app.dict.db.LocalDatabase
import app.list.HistoryAdapter
import app.model.HistoryModel
import app.speech.AppPreferences
import app.speech.LocaleUtil
import app.speech.TranslationAnalytics
import app.speech.TtsManager
import translation.TranslationRepository
import app.ui.BaseFragment
import app.ui.decoration.BottomSpaceDecoration
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class TypingTranslatorFragment : BaseFragment(), CoroutineScope {

    /**
     * Parent of every launch here. onDestroyView cancels only its children, so the job stays
     * usable for the next view.
     */
    private val job = Job()
    /**
     * Coroutines default to the IO dispatcher, and view work switches to Main explicitly.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    override fun getTitleRes() = R.string.typing_translator
    /**
     * colorRes turns gray while the warning panel is open and white again when it closes.
     */
    override fun getBackgroundColor() = colorRes

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTypingTranslatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Back first closes an open warning panel and returns true to consume the press. Otherwise
     * false leaves the press to the caller.
     */
    override fun handleBackPressed(): Boolean {
        if (binding.translationFieldWithNativeAd.warningPanel.visibility == View.VISIBLE) {
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()
            binding.mainLayout.visibility = View.VISIBLE
            binding.translationFieldWithNativeAd.warningPanel.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.slide_down
                )
            )
            binding.translationFieldWithNativeAd.warningPanel.visibility = View.GONE
            // Undoes the gray background set when the panel opened and redraws the toolbar with
            // white.
            colorRes = R.color.background_white
            updateToolbar()
            return true
        }
        return false
    }

    override fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    /**
     * Repeats the last request. Before the first translation lastInput is empty, so nothing
     * happens.
     */
    override fun onTranslationReset() {
        if (lastInput.length > 0) {
            translateText(lastInput)
        }
    }

    lateinit var prefs: AppPreferences
    lateinit var localDatabase: LocalDatabase
    lateinit var adapter: HistoryAdapter
    lateinit var historyList: ArrayList<HistoryModel>
    lateinit var historyBackupList: ArrayList<HistoryModel>
    /**
     * The last text sent by translateText, reused by onTranslationReset.
     */
    private var lastInput = ""
    /**
     * Holds the detected language code of the latest accepted reply, not the translated text.
     */
    private var lastOutput = ""
    /**
     * -1 until a row's menu is opened. selectedHistory turns any out-of-range value into null.
     */
    @JvmField var selectedPosition = -1
    private var resultReady = false
    private var proOffer = false
    var searchEnabled = false
    /**
     * Set once by LayoutListener to the root view's height.
     */
    @JvmField var historyListHeight: Int = 0
    /**
     * True once the translate button's zoom animation has run for the current text. It is cleared
     * when the input empties or a request starts, so the next text animates again.
     */
    private var clearAnimShown = false

    lateinit var binding: FragmentTypingTranslatorBinding

    /**
     * Stamp of the newest request. It is written on the main thread in translateText and compared
     * inside the coroutine.
     */
    private var lastRequestTime = 0L
    lateinit var sourceLocaleTyping: String
    lateinit var destLocaleTyping: String
    /**
     * Set by shareTranslation while the app is unrated, and consumed by onResume.
     */
    private var pendingRate = false
    /**
     * Set by shareTranslation and cleared in onResume, so only one share happens per resume.
     */
    private var shareStarted = false

    private var pendingFlag = false


    lateinit var popupWindow: PopupWindow

    /**
     * Kept as a field, unlike the other popup views, so it can be reached outside onViewCreated.
     */
    lateinit var favoriteImage: ImageView


    /**
     * Built on first use, which happens inside the IO coroutine. A default lazy is synchronized,
     * so overlapping requests share a single instance.
     */
    private val translator by lazy { TranslationRepository(requireContext()) }

    /**
     * True only while swapLanguages sets both spinners, so the spinner listeners can tell these
     * changes apart from user picks.
     */
    var spinnersSetByCode = false

    @JvmField var colorRes = R.color.background_white

    private var translationFlag = false
    /**
     * While true, resultTask keeps every new row in historyList and the restore row stays hidden.
     */
    @JvmField var historyExpanded = false
    /**
     * When true, translateText sends detectedSource instead of the chosen source. resultTask
     * clears it after one reply.
     */
    @JvmField var autoDetect = false
    @JvmField var detectedSource = ""
    // Set by the detected-language row: the source listener translates the input again.
    @JvmField var pendingTranslate = false
    @JvmField var suppressTranslate = false
    // The history popup was opened from the translated side of a row.
    var isMoreButton = false


    /**
     * The dialog appears only when the check reports no connection. isAdded is tested again inside
     * the callback, because the fragment may have left by the time it runs.
     */
    fun checkInternet() {
        if (!isAdded) return

        MainActivity.InternetCheckTask(requireContext()) { isConnected ->
            if (!isConnected && isAdded) {
                showNoConnectionDialog()
            }
        }
    }

    fun hideResultViews() {
        binding.invalidLanguageText.visibility = View.GONE
        binding.translateFromLayout.visibility = View.GONE

    }

    fun selectedHistory(): HistoryModel? {
        // Returns null when selectedPosition is -1 or beyond the list.
        return historyList.getOrNull(selectedPosition)
    }

    /**
     * Swaps the pair in prefs, then mirrors it into both spinners and the labels. The texts swap
     * only when a translation is shown, so "hola"/"hello" becomes "hello"/"hola".
     */
    fun swapLanguages() {

        println("reverse")

        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()

        // Raised around the spinner updates below and lowered at the end.
        spinnersSetByCode = true

        if (binding.sourceEditor2.text.isNotEmpty()) {
            val source = binding.sourceEditor.text.toString()
            val destValue = binding.sourceEditor2.text.toString()

            binding.sourceEditor.setText(destValue)
            binding.sourceEditor2.setText(source)
        }

        // Read from prefs first, so the fields hold the old pair while the new pair is written
        // back crossed.
        sourceLocaleTyping = prefs.sourceLocaleTyping
        destLocaleTyping = prefs.destLocaleTyping

        prefs.sourceLocaleTyping = destLocaleTyping
        prefs.destLocaleTyping = sourceLocaleTyping

        println("setting spSpinner")
        val index1 = LocaleUtil.languageToIndex(prefs.sourceLocaleTyping)
        // An unknown code gives index -1 and falls back to the first entry.
        binding.spSource.setSelection(if (index1 > -1) index1 else 0)

        println("setting destSpinner")
        val index2 = LocaleUtil.languageToIndex(prefs.destLocaleTyping)
        binding.spDest.setSelection(if (index2 > -1) index2 else 0)

        updateLanguageLabels()

        spinnersSetByCode = false

    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val analytics = App.analytics
        if (analytics != null) {
            try {
                analytics.setCurrentScreen(
                    activity,
                    "TypingTranslatorFragment",
                    "TypingTranslatorFragment"
                )
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        // Set by shareTranslation when the app has not been rated. Rating is delayed 300 ms
        // after coming back, and the flag is cleared so the prompt runs only once.
        if (pendingRate) {
            android.os.Handler().postDelayed(TypingRatePromptRunnable(this), 300)
        }
        pendingRate = false
        // This allows one share per resume; shareTranslation ignores further calls until then.
        shareStarted = false
        if (TtsManager.ready) {
            TtsManager.Speaker.init(requireContext())
        }
    }

    /**
     * Reloads both fields from prefs, so callers only need to change prefs. A code with no known
     * name is shown as English.
     */
    fun updateLanguageLabels() {
        sourceLocaleTyping = prefs.sourceLocaleTyping
        destLocaleTyping = prefs.destLocaleTyping
        val name1 = LocaleUtil.getLanguageName(requireContext(), sourceLocaleTyping)
        binding.source.text = name1 ?: getString(R.string.english)
        binding.source1.text = name1 ?: getString(R.string.english)
        val name2 = LocaleUtil.getLanguageName(requireContext(), destLocaleTyping)
        binding.dest.text = name2 ?: getString(R.string.english)
        binding.source2.text = name2 ?: getString(R.string.english)
    }


    /**
     * Only the first call between resumes shares. pendingRate is set only while the app is
     * unrated.
     */
    fun shareTranslation(from: String, to: String, mode: String, text: String) {
        if (shareStarted) return
        shareStarted = true
        UiUtils.shareTranslation(requireActivity(), from, to, mode, text)
        App.skipNextForeground = true
        if (!prefs.isAppRatedOnCopy) {
            pendingRate = true
        }
    }

    /**
     * Acts only on a change of state. The history is hidden when the list has just become empty
     * and shown when it has gained rows. The editor gets 8 lines without history and 3 lines with
     * it.
     */
    fun updateHistoryEmptyState() {
        if (historyList.isEmpty() && binding.historyLayout.visibility == View.VISIBLE) {
            binding.historyLayout.visibility = View.GONE

            binding.clearHistoryText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_gray)
            )
            binding.sourceEditor.minLines = 8
        } else if (historyList.isNotEmpty() && binding.historyLayout.visibility == View.GONE) {
            binding.historyLayout.visibility = View.VISIBLE

            binding.clearHistoryText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.blue)
            )
            binding.sourceEditor.minLines = 3
        }
    }

    /**
     * For example, 6 saved entries while collapsed show the restore row, and 5 or fewer, or an
     * expanded list, hide it.
     */
    fun updateRestoreVisibility() {
        binding.viewAllLayout.visibility =
            if (historyBackupList.size > 5 && !historyExpanded) View.VISIBLE else View.GONE
    }

    private var popupFlag = false
    /**
     * prefs and localDatabase are set first because the labels, the history lists and the
     * listeners below all use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = AppPreferences.get(requireContext())
        localDatabase = LocalDatabase(requireContext())

        binding.sourceEditor.setOnTouchListener(FieldTouchListener(this))
        binding.translationFieldWithNativeAd.speakerImage.setOnClickListener(PanelSpeakClickListener(this))
        binding.translationFieldWithNativeAd.confirmButton.setOnClickListener(CopyTextListener(this))
        binding.translationFieldWithNativeAd.changeButton.setOnClickListener(PanelShareClickListener(this))
        binding.translationFieldWithNativeAd.acceptButton.setOnClickListener(TtsStopShowListener(this))

        // The chosen pair is written back, so prefs and the two fields agree from here on.
        val pair = LocaleUtil.pickLanguagePair(
            requireContext(),
            prefs.sourceLocaleTyping,
            prefs.destLocaleTyping
        )
        sourceLocaleTyping = pair.first
        destLocaleTyping = pair.second
        prefs.sourceLocaleTyping = sourceLocaleTyping
        prefs.destLocaleTyping = destLocaleTyping
        updateLanguageLabels()
        val inflater = requireContext()
            .applicationContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.popup_menu_translation_history, null)
        val copyImg = layout.findViewById<ImageView>(R.id.copy_image)
        val copyTxt = layout.findViewById<TextView>(R.id.copy_text)
        val shareImg = layout.findViewById<ImageView>(R.id.share_image)
        val shareTxt = layout.findViewById<TextView>(R.id.share_text)
        val deleteImg = layout.findViewById<ImageView>(R.id.delete_image)
        val deleteTxt = layout.findViewById<TextView>(R.id.delete_text)
        favoriteImage = layout.findViewById<ImageView>(R.id.favorite_image)
        val favoriteTxt = layout.findViewById<TextView>(R.id.favorite_text)
        val popupItem = HistoryActionListener(
            this,
            copyImg,
            copyTxt,
            shareImg,
            shareTxt,
            favoriteTxt,
            deleteImg,
            deleteTxt
        )
        copyImg.setOnClickListener(popupItem)
        copyTxt.setOnClickListener(popupItem)
        shareImg.setOnClickListener(popupItem)
        shareTxt.setOnClickListener(popupItem)
        deleteImg.setOnClickListener(popupItem)
        deleteTxt.setOnClickListener(popupItem)
        // Unlike the history screen's popup, the favourite items stay visible here and share the
        // same listener.
        favoriteImage.setOnClickListener(popupItem)
        favoriteTxt.setOnClickListener(popupItem)


        // Made for each new view, so the listeners and favorite set above belong to the popup
        // that is shown.
        popupWindow = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow?.contentView?.setOnClickListener(PopupDismissClickListener(this))

        popupWindow?.setOnDismissListener(PopupDismissListener(this))


        popupWindow?.elevation = resources.getDimension(R.dimen.popup_shadow)
        // historyList holds the rows on screen, and historyBackupList holds the full history,
        // which the restore row counts.
        historyList = localDatabase.getRecentHistory()
        historyBackupList = localDatabase.getHistory()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val spacing = resources.getDimension(R.dimen.recyclerview_items_spacing).toInt()
        binding.recyclerView.addItemDecoration(BottomSpaceDecoration(spacing))
        // The adapter receives historyList itself, so resultTask's inserts and removals show once
        // it notifies the adapter.
        adapter = HistoryAdapter(requireActivity(), historyList, false)
        adapter.listener = HistoryMenuListener(this)
        binding.recyclerView.adapter = adapter
        binding.viewAllLayout.setOnClickListener(RestoreHistoryClickListener(this))
        updateRestoreVisibility()
        updateHistoryEmptyState()
        binding.clearHistoryText.setOnClickListener(ClearAllHistoryClickListener(this))
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in)
        // Text left untranslated last time is restored and selected, and the translate button
        // animates in once.
        val text = prefs.lastUntranslatedText.trim()
        if (text.isNotEmpty()) {
            binding.sourceEditor.setText(text)
            binding.sourceEditor.setSelection(0, text.length)
            binding.sourceEditor.requestFocus()
            if (!clearAnimShown) {
                binding.translateBtn.visibility = View.VISIBLE
                clearAnimShown = true
                binding.translateBtn.startAnimation(anim)
            }
        }
        // Any change to the translation field stops speech.
        UiUtils.afterTextChanged(
            binding.sourceEditor2,
            StopSpeechAction
        )
        UiUtils.afterTextChanged(
            binding.sourceEditor
        ) { updated ->
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()
            // Saved on every edit, so the text survives leaving the screen. resultTask clears it
            // after a translation.
            prefs.lastUntranslatedText = updated
            if (updated.isNotEmpty()) {
                binding.translateBtn.visibility = View.VISIBLE
                if (!clearAnimShown) {
                    clearAnimShown = true
                    binding.translateBtn.startAnimation(anim)
                }
            } else if (updated.isEmpty() && binding.sourceEditor2.text.isEmpty()) {
                binding.translateBtn.visibility = View.GONE
                binding.translateBtn.clearAnimation()
                clearAnimShown = false
            }
        }
        checkInternet()
        binding.speaker1.setOnClickListener(SpeakSourceClickListener(this))
        binding.source1.setOnClickListener(SourceLanguageClickListener(this))
        binding.speaker2.setOnClickListener(SpeakTranslationClickListener(this))
        binding.source2.setOnClickListener(DestLanguageClickListener(this))
        binding.btCopy.setOnClickListener(CopySourceClickListener(this))
        binding.btCopy2.setOnClickListener(CopyTranslationClickListener(this))
        binding.btPaste.setOnClickListener(PasteClipboardClick(this))
        binding.btShare.setOnClickListener(SendTranslationClickListener(this))
        binding.clearSource.setOnClickListener(ClearInputClickListener(this))
        binding.keyboardInput.setOnClickListener(KeyboardToggleListener(this))
        binding.ivSwap.setOnClickListener(SwapClickListener(this))
        binding.translateBtn.setOnClickListener(TranslateClick(this))
        binding.sourceContainer.setOnClickListener(SourceContainerClickListener(this))
        binding.destContainer.setOnClickListener(DestLanguageClickListener(this))
        val languages = resources.getStringArray(R.array.languages)
        val adapter1 = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, languages)
        adapter1.setDropDownViewResource(R.layout.simple_spinner_item)
        binding.spSource.adapter = adapter1

        val spIndex = LocaleUtil.languageToIndex(sourceLocaleTyping)
        binding.spSource.setSelection(if (spIndex > -1) spIndex else 0)

        UiUtils.setSpinnerListener(binding.spSource, SourceLocaleListener(this))

        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, languages)
        adapter.setDropDownViewResource(R.layout.simple_spinner_item)
        binding.spDest.adapter = adapter

        val destIndex = LocaleUtil.languageToIndex(destLocaleTyping)
        // DEFAULT_INDEX is 0, the same fallback the source spinner uses.
        binding.spDest.setSelection(if (destIndex > -1) destIndex else DEFAULT_INDEX)

        UiUtils.setSpinnerListener(binding.spDest, DestLocaleListener(this))

        // Measures the root once; the listener removes itself on the first layout pass, so
        // historyListHeight is set a single time.
        view.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(view, this))
        // Runs after 500 ms to focus the input and offer the keyboard. It returns early if the
        // fragment has left.
        android.os.Handler().postDelayed(
            EditorFocusRunnable(this),
            500
        )
    }

    private fun showNoConnectionDialog() {
        val dialog = NoConnectionDialog(requireContext())
        dialog.showConnectionError(NoConnectionRetryListener(dialog, this))
    }

    override fun onDestroyView() {
        job.cancelChildren()
        super.onDestroyView()
    }

    override fun onPause() {

        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        popupWindow?.let { popup ->
            if (popup.isShowing) {
                popup.dismiss()
            }
        }
        super.onPause()
    }

    /**
     * An empty translation gives a message instead of speech. Otherwise speech waits for the
     * connectivity check and uses destLocaleTyping.
     */
    fun speakTranslation() {
        if (binding.sourceEditor2.text.isEmpty()) {
            UiUtils.showMessage(
                requireActivity(),
                getString(R.string.nothing_to_speak),
                false
            )
            return
        }
        MainActivity.InternetCheckTask(requireContext()) { isConnected ->
            if (isConnected) {
                if (isAdded) {
                    TtsManager.Speaker.speakInLocale(
                        requireContext(),
                        binding.sourceEditor2.text.toString(),
                        destLocaleTyping
                    )
                }
            } else if (isAdded) {
                showNoConnectionDialog()
            }
        }
    }

    fun translateText(input: String) {
        translationFlag = false
        lastInput = input
        binding.progressSrc2.visibility = View.VISIBLE
        // If two requests are stamped 1000 and 1200, only the reply carrying 1200 passes the check
        // below, and the reply for 1000 is dropped.
        lastRequestTime = System.currentTimeMillis()
        val requestTime = lastRequestTime

        // Runs on job + IO, so requireContext() and translator are used off the main thread; every
        // view change below is wrapped in withContext(Dispatchers.Main). job's children are
        // cancelled in onDestroyView, which stops a pending request from touching a destroyed binding.
        launch(Dispatchers.IO) {
            try {
                // With auto-detect on, detectedSource is sent as the source language.
                val source = if (autoDetect) detectedSource else sourceLocaleTyping
                val translated: String
                val detected: String

                val result = translator.translate(
                    requireContext(),
                    source,
                    destLocaleTyping,
                    input,
                    requestTime,
                    false
                )
                translated = result.first
                detected = result.second
                var validationResult = ""
                var validationTime = 0L

                // only the answer to the latest request is used
                if (lastRequestTime == result.third) {
                    // An empty detected code leaves validationResult empty, so resultTask is
                    // skipped for that reply.
                    validationResult = detected
                    validationTime = result.third
                    lastOutput = detected
                }

                // isAdded and the stamp are checked again, because a newer request may have
                // started while this one was waiting.
                if (isAdded && validationResult.isNotEmpty() && lastRequestTime == validationTime) {
                    withContext(Dispatchers.Main) {
                        resultTask(validationResult, source, input, translated)
                    }
                    TranslationAnalytics.logTranslationResult(true, "typing", input)
                    TranslationAnalytics.logFirstLaunch(requireContext(), true)
                    return@launch
                }

                // A stale or empty reply only hides the progress views and re-enables the button,
                // leaving both texts as they were.
                withContext(Dispatchers.Main) {
                    binding.progressSrc.visibility = View.GONE
                    binding.progressSrc2.visibility = View.GONE
                    binding.translateBtn.isEnabled = true
                }
            } catch (e: Exception) {
                // Errors are handled on Main because errorTask changes views.
                withContext(Dispatchers.Main) {
                    errorTask(e)
                }
                if (isAdded) TranslationAnalytics.logTranslationResult(false, "typing", input)
            }
        }

        // These lines run right after launch and before any reply, so the button's animation stops
        // as soon as the request starts.
        binding.translateBtn.clearAnimation()
        clearAnimShown = false
    }

    /**
     * Runs on Main with an accepted reply. detected is compared with the language that was
     * actually sent.
     */
    private fun resultTask(
        detected: String,
        source: String,
        input: String,
        translated: String) {
        if (detected == source) {
            println("correct language selected")

            hideResultViews()

            // Auto-detected replies and empty texts are not stored in history.
            if (!autoDetect && input.length > 0 && translated.length > 0) {
                val sourceLocale = sourceLocaleTyping
                val destLocale = destLocaleTyping
                val entry = HistoryModel(input, translated, sourceLocale, destLocale, System.currentTimeMillis(), false, false, false, false)
                localDatabase.insertHistory(entry)
                // An earlier row with the same input and translation is removed, so the pair
                // appears once, at the top.
                val dupIndex = historyList.indexOfFirst { it.text == entry.text && it.translated_text == entry.translated_text }
                if (dupIndex >= 0) {
                    adapter.removeItem(dupIndex)
                    historyList.removeAt(dupIndex)
                    historyBackupList.removeAt(dupIndex)
                }
                historyList.add(0, entry)
                historyBackupList.add(0, entry)
                adapter.notifyItemInserted(0)
                // With five rows shown, inserting makes six and the row at index 5 is dropped.
                // historyBackupList keeps it.
                if (!historyExpanded && historyList.size > 5) {
                    historyList.removeAt(5)
                    adapter.notifyItemRemoved(5)
                }
                updateRestoreVisibility()
                updateHistoryEmptyState()
            }

            val charCount = input.length
            val params = Bundle()
            params.putInt("chars_count", charCount)
            val firebaseAnalytics = App.analytics
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("right_language_requests", params)
            } else if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("invalid_language_requests", params)
            }

            if (autoDetect) {
                // A detected "fr" on a device set to German shows "Französisch". UI languages
                // outside es, ja, ko, fr and de show English names.
                val translatedFromText = if (detected.length == 0) "" else Locale(detected).getDisplayLanguage(Locale(requireContext().resources.configuration.locales[0].language.let { lang ->
                    if (lang != "es" && lang != "ja" && lang != "ko" && lang != "fr" && lang != "de") "en" else lang
                }))
                binding.invalidLanguageText.text = getString(R.string.translated_from2, translatedFromText)
                binding.invalidLanguageText.visibility = View.VISIBLE
            }
        } else {
            val translatedFrom: String
            if (detected.length == 0) {
                translatedFrom = ""
            } else {
                translatedFrom = Locale(detected).getDisplayLanguage(Locale(LocaleUtil.getSupportedLanguage(requireContext())))
            }

            val requestedLang = Locale(source).getDisplayLanguage(Locale(LocaleUtil.getSupportedLanguage(requireContext())))

            binding.invalidLanguageText.text = getString(R.string.invalid_language, requestedLang)
            binding.invalidLanguageText.visibility = View.VISIBLE
            println("translatedFrom: $translatedFrom")
            println("translatedFromLocale: $detected")
            // Positions follow the order en, es, ja, ko, fr, de. Any other code gives -1.
            val position = when (detected) {
                "en" -> DEFAULT_INDEX
                "es" -> 1
                "ja" -> 2
                "ko" -> 3
                "fr" -> 4
                "de" -> 5
                else -> -1
            }

            println("position: $position")

            binding.translateFromLanguageText.text = translatedFrom
            val listener = LocaleSelectClick(this, position, detected)
            binding.translateFromLayout.setOnClickListener(listener)
            binding.translateFromLayout.visibility = View.VISIBLE

        }

        // Cleared so the next request uses the chosen source again.
        autoDetect = false
        UiUtils.hideKeyboard(requireActivity())

        println("setting text")

        // Both editors are filled even on a language mismatch. This setText fires the input
        // watcher, which stops speech and stores the input in prefs.
        binding.sourceEditor.setText(input)
        binding.sourceEditor.setSelection(binding.sourceEditor.length())
        binding.sourceEditor2.setText(translated)
        binding.sourceEditor2.setSelection(binding.sourceEditor2.length())
        // The panel is only updated when it is already open. An empty translation closes it, and
        // any other translation shows the new text and language name.
        if (binding.translationFieldWithNativeAd.warningPanel.visibility == View.VISIBLE && translated.length == 0) {

            binding.translationFieldWithNativeAd.warningPanel.visibility = View.GONE


        } else if (binding.translationFieldWithNativeAd.warningPanel.visibility == View.VISIBLE) {
            val warningLanguage = Locale(destLocaleTyping).getDisplayLanguage(Locale(requireContext().resources.configuration.locales[0].language.let { lang ->
                if (lang != "es" && lang != "ja" && lang != "ko" && lang != "fr" && lang != "de") "en" else lang
            }))
            if (translated.length > 0) {
                binding.translationFieldWithNativeAd.warningText.text = translated
                binding.translationFieldWithNativeAd.languageLabel.text = warningLanguage
                binding.translationFieldWithNativeAd.hintRow.visibility = View.GONE
            } else {
                binding.translationFieldWithNativeAd.warningText.text = ""
                binding.translationFieldWithNativeAd.hintRow.visibility = View.VISIBLE
                binding.mainLayout.visibility = View.GONE
            }
            if (binding.translationFieldWithNativeAd.warningPanel.visibility == View.GONE) {
                binding.translationFieldWithNativeAd.warningPanel.visibility = View.VISIBLE
                binding.mainLayout.visibility = View.GONE
                binding.translationFieldWithNativeAd.warningPanel.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.slide_up
                    )
                )

                colorRes = R.color.background_gray
                updateToolbar()
            }
            binding.translationFieldWithNativeAd.acceptButton.isEnabled = true

        }

        binding.progressSrc.visibility = View.GONE
        binding.progressSrc2.visibility = View.GONE
        binding.translateBtn.isEnabled = true
        // Cleared last, after the watcher above has stored the input, so a finished translation is
        // not restored on the next visit.
        prefs.lastUntranslatedText = ""
    }

    /**
     * refreshMainActivity runs only while MainActivity.initialized is false and the device is
     * connected. The callback sets initialized to true either way.
     */
    private fun errorTask(e: Exception) {
        MainActivity.InternetCheckTask(requireContext()) { isConnected ->
            if (isConnected && isAdded) {
                if (!MainActivity.initialized) {
                    refreshMainActivity()
                }
            }
            MainActivity.initialized = true
        }
        // Closes an open warning panel the same way handleBackPressed does, and brings back the
        // progress views and the translate button.
        if (isAdded) {
            // The no-connection dialog is shown for every failure, whatever the exception.
            showNoConnectionDialog()
            if (binding.translationFieldWithNativeAd.warningPanel.visibility == View.VISIBLE) {
                TtsManager.englishTts?.stop()
                TtsManager.spanishTts?.stop()
                TtsManager.japaneseTts?.stop()
                TtsManager.koreanTts?.stop()
                TtsManager.frenchTts?.stop()
                TtsManager.germanTts?.stop()
                binding.mainLayout.visibility = View.VISIBLE
                binding.translationFieldWithNativeAd.warningPanel.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.slide_down
                    )
                )
                binding.translationFieldWithNativeAd.warningPanel.visibility = View.GONE
                colorRes = R.color.background_white
                updateToolbar()
            }
            e.printStackTrace()
            binding.progressSrc.visibility = View.GONE
            binding.progressSrc2.visibility = View.GONE
            binding.translateBtn.isEnabled = true
        }
    }

    companion object {
        /**
         * Spinner index used when the destination code is unknown, and for "en" in resultTask.
         */
        private const val DEFAULT_INDEX = 0
    }

    private class LayoutListener(
        private val view: View,
        private val fragment: TypingTranslatorFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.historyListHeight = view.height
        }
    }

    /**
     * Holds no state, so one shared object serves as the translation field's text watcher.
     */
    private object StopSpeechAction : (String) -> Unit {
        override fun invoke(unused: String) {
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()
        }
    }
}
