/*
 * Drives a voice translation screen. Speech recognition or typed input goes through translate,
 * which runs a TranslationRepository request on the IO dispatcher and drops results from requests
 * that a newer call has replaced. On the main thread it then fills the two text fields, flags a
 * source language that differs from the one chosen, and records accepted pairs in the local
 * database and the history lists. The chosen pair lives both in AppPreferences and in the
 * sourceLanguage/targetLanguage fields; refreshLanguageLabels and swapLanguages re-read prefs so
 * the two agree. View-touching methods go through binding, which only onCreateView sets, and
 * onViewCreated then wires the listeners, spinners, history popup and HistoryAdapter.
 */
package app.dictionary.favorites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentTranslatorBinding
import app.databinding.ResultBinding
import app.dict.db.LocalDatabase
import app.list.HistoryAdapter
import app.model.HistoryModel
import app.speech.AppPreferences
import app.speech.LocaleUtil
import app.speech.TranslationAnalytics
import app.speech.TtsManager
import app.ui.BaseFragment
import app.ui.decoration.BottomSpaceDecoration
import app.ui.dialog.NoConnectionDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import app.util.UiUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import translation.TranslationRepository
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope itself, so the launch in translate uses the coroutineContext declared
 * below and is cancelled through job.
 */
class TranslateFragment : BaseFragment(), CoroutineScope {
    /**
     * Null until onCreateView builds it; every access uses !!, so methods that touch views may
     * only run while the view exists.
     */
    @JvmField var binding : FragmentTranslatorBinding? = null

    /**
     * Created anew in onViewCreated for each view; onPause dismisses it if it is showing.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * Taken from the popup layout in onViewCreated, so it stays null until that runs.
     */
    var favoriteIcon: ImageView? = null

    /**
     * Language codes such as "en" or "es", loaded from prefs and rewritten by
     * refreshLanguageLabels and swapLanguages.
     */
    @JvmField var sourceLanguage: String = ""
    @JvmField var targetLanguage: String = ""

    lateinit var prefs: AppPreferences
    /**
     * Request code that ties startVoiceRecognition's startActivityForResult to the check in
     * onActivityResult.
     */
    private val RECOGNIZER_RESULT: Int = 2 // speech

    /**
     * historyList is what the adapter shows, trimmed to five entries in translate while
     * historyExpanded is false; historyBackupList keeps every entry and drives updateBackupButton.
     */
    lateinit var historyList: ArrayList<HistoryModel>
    lateinit var historyBackupList: ArrayList<HistoryModel>
    lateinit var historyAdapter: HistoryAdapter
    /**
     * -1 means no selection, for which getCurrentHistoryItem returns null.
     */
    @JvmField var selectedHistoryIndex: Int = -1
    lateinit var localDatabase: LocalDatabase
    @JvmField var historyExpanded = false
    var isReady = false
    /**
     * Makes onResume start voice recognition at most once per fragment instance, since nothing
     * here resets it.
     */
    private var voiceStarted = false
    /**
     * True once the translate button's zoom-in has played, so setTranslateButtonVisible animates
     * only on the change from hidden to shown.
     */
    private var zoomAnimated = false
    /**
     * When set, the next translate sends detectedLocale instead of sourceLanguage and writes no
     * history.
     */
    @JvmField var useDetectedLocale = false
    var skipTranslate = false
    /**
     * One-shot flag that the nameInput watcher reads and then clears; swapLanguages sets it.
     */
    private var skipClearCheck = false

    /**
     * dialogShown blocks a second share until onResume clears it; pendingRate asks onResume to
     * post the rate prompt.
     */
    private var dialogShown = false
    private var pendingRate = false
    /**
     * Last text passed to translate, replayed by onTranslationReset.
     */
    private var pendingText = ""
    /**
     * lastSourceLanguage holds the language code of the most recent accepted result.
     */
    @JvmField var lastSourceLanguage = ""
    @JvmField var detectedLocale = ""

    /**
     * Parent of every coroutine launched here; with Dispatchers.IO as the default, translate
     * switches to Dispatchers.Main for each view update.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    var isSecondaryItem: Boolean = false
    /**
     * Time of the newest translate call; a result whose returned id differs from it is discarded.
     */
    private var lastRequestTime: Long = 0L
    @JvmField var detectedSelection = false

    /**
     * Set just before translate writes nameInput, so the watcher keeps the error views that
     * translate has just shown; the watcher clears it on that same change.
     */
    private var programmaticEdit = false

    /**
     * Hides the wrong-language badge and the detected-language button row; called from the source
     * watcher and when a result matches the chosen language.
     */
    fun hideErrorViews() {
        binding!!.badgeText.visibility = View.GONE
        binding!!.buttonRow.visibility = View.GONE
    }

    /**
     * Reads the source locale from prefs rather than from the field, so the recognizer language
     * follows the saved pair.
     */
    fun startVoiceRecognition() {
        // Set before another activity opens; shareTranslation sets the same flag before its share.
        App.skipNextForeground = true

        sourceLanguage = prefs.sourceLocale
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "voice.recognition.test")
        // Asks for up to five hypotheses; onActivityResult lists them in a picker when more than
        // one comes back.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)

        // Maps the six handled codes to recognizer locales; es uses the fixed es_ES tag, and any
        // other code, e.g. "it", falls back to English.
        when (sourceLanguage) {
            "es" -> intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es_ES")
            "ja" -> intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.JAPANESE.toString())
            "ko" -> intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.KOREAN.toString())
            "fr" -> intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.FRENCH.toString())
            "de" -> intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.GERMAN.toString())
            else -> intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toString())
        }

        // startActivityForResult throws when no activity handles the intent; the dialog's OK
        // button then runs OpenGoogleAppListener.
        try {
            startActivityForResult(intent, RECOGNIZER_RESULT)
        } catch (e: Exception) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.voice_recognition_missing)
            builder.setPositiveButton(android.R.string.ok, OpenGoogleAppListener(this))
            builder.show()
        }
    }

    /**
     * Shows NoConnectionDialog with ConfirmDialogClickListener as its confirm action;
     * checkInternet and the failure path of translate both call it.
     */
    private fun showNoConnectionDialog() {
        val connectionErrorDialog = NoConnectionDialog(requireContext())
        connectionErrorDialog.showConnectionError(ConfirmDialogClickListener(connectionErrorDialog, this))
    }

    /**
     * Finds each view by id, failing at once with a NullPointerException that names the missing id
     * resource, then builds FragmentTranslatorBinding from them in constructor order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_translator, container, false)

        val adContainer = rootView.findViewById<LinearLayout>(R.id.ad_container)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ad_container)}")

        val btCopy = rootView.findViewById<TextView>(R.id.btCopy)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btCopy)}")

        val btCopy2 = rootView.findViewById<TextView>(R.id.btCopy2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btCopy2)}")

        val btPaste = rootView.findViewById<TextView>(R.id.btPaste)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btPaste)}")

        val btShare = rootView.findViewById<TextView>(R.id.btShare)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btShare)}")

        val clearHistoryText = rootView.findViewById<TextView>(R.id.clear_history_text)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.clear_history_text)}")

        val clearSource = rootView.findViewById<LinearLayout>(R.id.clearSource)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.clearSource)}")

        val dest = rootView.findViewById<TextView>(R.id.dest)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.dest)}")

        val destContainer = rootView.findViewById<LinearLayout>(R.id.destContainer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.destContainer)}")

        val historyLayout = rootView.findViewById<LinearLayout>(R.id.history_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.history_layout)}")

        val historyMainLayout = rootView.findViewById<ConstraintLayout>(R.id.history_main_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.history_main_layout)}")

        val historySeparator = rootView.findViewById<View>(R.id.history_separator)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.history_separator)}")

        val imageView = rootView.findViewById<ImageView>(R.id.imageView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageView)}")

        val imageView3 = rootView.findViewById<ImageView>(R.id.imageView3)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageView3)}")

        val imageView4 = rootView.findViewById<ImageView>(R.id.imageView4)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageView4)}")

        val inputFrame = rootView.findViewById<FrameLayout>(R.id.input_frame)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.input_frame)}")

        val invalidLanguageText = rootView.findViewById<TextView>(R.id.invalid_language_text)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.invalid_language_text)}")

        val ivSwap = rootView.findViewById<ImageView>(R.id.ivSwap)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivSwap)}")

        val keyboardInput = rootView.findViewById<ImageView>(R.id.keyboardInput)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.keyboardInput)}")

        val language = rootView.findViewById<ConstraintLayout>(R.id.language)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.language)}")

        val layoutSeparator = rootView.findViewById<View>(R.id.layout_separator)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_separator)}")

        val mainLayout = rootView.findViewById<ConstraintLayout>(R.id.main_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.main_layout)}")

        val outputFrame = rootView.findViewById<FrameLayout>(R.id.output_frame)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.output_frame)}")

        val progressSrc = rootView.findViewById<ProgressBar>(R.id.progressSrc)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressSrc)}")

        val progressSrc2 = rootView.findViewById<ProgressBar>(R.id.progressSrc2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressSrc2)}")

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recycler_view)}")

        // The layout root is itself the scroll view; the cast throws if the root of
        // fragment_translator is not a NestedScrollView.
        val scrollView = rootView as NestedScrollView

        val source = rootView.findViewById<TextView>(R.id.source)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.source)}")

        val source1 = rootView.findViewById<TextView>(R.id.source1)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.source1)}")

        val source2 = rootView.findViewById<TextView>(R.id.source2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.source2)}")

        val source2Layout = rootView.findViewById<ConstraintLayout>(R.id.source2_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.source2_layout)}")

        val sourceContainer = rootView.findViewById<LinearLayout>(R.id.sourceContainer)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.sourceContainer)}")

        val sourceEditor = rootView.findViewById<EditText>(R.id.sourceEditor)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.sourceEditor)}")

        val sourceEditor2 = rootView.findViewById<EditText>(R.id.sourceEditor2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.sourceEditor2)}")

        val spDest = rootView.findViewById<Spinner>(R.id.spDest)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.spDest)}")

        val spSource = rootView.findViewById<Spinner>(R.id.spSource)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.spSource)}")

        val speaker = rootView.findViewById<ImageView>(R.id.speaker)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.speaker)}")

        val speaker1 = rootView.findViewById<ImageView>(R.id.speaker1)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.speaker1)}")

        val speaker2 = rootView.findViewById<ImageView>(R.id.speaker2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.speaker2)}")

        val translateBtn = rootView.findViewById<ImageView>(R.id.translateBtn)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.translateBtn)}")

        val translateFromLanguageText = rootView.findViewById<TextView>(R.id.translate_from_language_text)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.translate_from_language_text)}")

        val translateFromLayout = rootView.findViewById<LinearLayout>(R.id.translate_from_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.translate_from_layout)}")

        val translateFromText = rootView.findViewById<TextView>(R.id.translate_from_text)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.translate_from_text)}")

        val translationFieldWithNativeAd = rootView.findViewById<View>(R.id.translationFieldWithNativeAd)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.translationFieldWithNativeAd)}")

        // The included result layout gets its own ResultBinding, which is passed as a single
        // argument.
        val resultBinding = ResultBinding.bind(translationFieldWithNativeAd)

        val viewAllLayout = rootView.findViewById<LinearLayout>(R.id.view_all_layout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_all_layout)}")

        // The argument order must match the FragmentTranslatorBinding constructor; scrollView
        // fills two of its slots.
        binding = FragmentTranslatorBinding(
            scrollView, adContainer, btCopy, btCopy2, btPaste, btShare,
            clearHistoryText, clearSource, dest, destContainer, historyLayout,
            historyMainLayout, historySeparator, imageView, imageView3, imageView4,
            inputFrame, invalidLanguageText, ivSwap, keyboardInput, language,
            layoutSeparator, mainLayout, outputFrame, progressSrc, progressSrc2,
            recyclerView, scrollView, source, source1, source2, source2Layout,
            sourceContainer, sourceEditor, sourceEditor2, spDest, spSource,
            speaker, speaker1, speaker2, translateBtn, translateFromLanguageText,
            translateFromLayout, translateFromText, resultBinding, viewAllLayout
        )

        // Returns the same root view that the binding was built from.
        return scrollView
    }

    override fun isSearchEnabled(): Boolean {
        return isReady
    }

    /**
     * If the result panel is showing, stops all six TTS engines, slides the panel down, hides it
     * and returns true; returns false when it was already hidden.
     */
    override fun handleBackPressed(): Boolean {
        if (binding!!.footerForm.resultPanel.visibility == View.VISIBLE) {
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()

            val slideDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
            binding!!.footerForm.resultPanel.startAnimation(slideDownAnimation)
            binding!!.footerForm.resultPanel.visibility = View.GONE
            return true
        }
        return false
    }

    override fun hasTtsIcon(): Boolean {
        return true
    }

    override fun getTitleRes(): Int {
        return R.string.voice_translator
    }

    /**
     * Replays the last requested text after a reset; before the first translate call pendingText
     * is empty and nothing happens.
     */
    override fun onTranslationReset() {
        if (pendingText.isNotEmpty()) {
            translate(pendingText)
        }
    }

    /**
     * Wires the view built in onCreateView; prefs, localDatabase, popupWindow and the history
     * lists are first assigned here, so those lateinit fields are unset until this runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = AppPreferences.get(requireContext())
        localDatabase = LocalDatabase(requireContext())
        localDatabase.getRecentHistory().isEmpty()

        // Each footer button gets a listener that holds this fragment; SpeakResultClickListener
        // speaks the result text in targetLanguage.
        binding!!.footerForm.shareButton.setOnClickListener(SpeakResultClickListener(this))
        binding!!.footerForm.copyButton.setOnClickListener(CopyTextClickListener(this))
        binding!!.footerForm.translateButton.setOnClickListener(ShareResultClickListener(this))
        binding!!.footerForm.closeButton.setOnClickListener(HideBarClickListener(this))

        // Picks a valid pair from the saved prefs and persists it, so later reads of prefs and
        // the fields agree.
        val languagePair = LocaleUtil.pickLanguagePair(requireContext(), prefs.sourceLocale, prefs.destLocale)
        val sourceLang = languagePair.first
        val destLang = languagePair.second

        sourceLanguage = sourceLang
        targetLanguage = destLang
        prefs.sourceLocale = sourceLang
        prefs.destLocale = destLang

        // refreshLanguageLabels re-reads prefs, so it has to follow the writes above.
        refreshLanguageLabels()
        // Starts a connectivity probe; a negative answer opens the no-connection dialog.
        checkInternet()
        binding!!.iconTwo.setOnClickListener(SpeakClickListener(this))
        binding!!.valueTwo.setOnClickListener(SourceLabelClickListener(this))
        binding!!.iconThree.setOnClickListener(SpeakTranslationClickListener(this))
        binding!!.valueThree.setOnClickListener(TargetLabelClickListener(this))
        binding!!.titleText.setOnClickListener(CopySourceClickListener(this))
        binding!!.subtitleText.setOnClickListener(CopyTranslationClickListener(this))
        binding!!.captionText.setOnClickListener(PasteClickListener(this))
        binding!!.hintText.setOnClickListener(ShareTranslationClickListener(this))
        binding!!.rowOne.setOnClickListener(ClearClickListener(this))
        // The translate button starts hidden; the nameInput watcher shows it once there is text.
        binding!!.iconFour.visibility = View.GONE
        binding!!.iconOne.visibility = View.VISIBLE
        binding!!.iconOne.setOnClickListener(StartActionClickListener(this))
        binding!!.iconFour.setOnClickListener(TranslateClickListener(this))

        // emailInput's watcher only stops speech; nameInput's watcher below also handles the ad,
        // the translate button and the error views.
        binding!!.emailInput.addTextChangedListener(TtsStopWatcher())
        binding!!.nameInput.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                TtsManager.englishTts?.stop()
                TtsManager.spanishTts?.stop()
                TtsManager.japaneseTts?.stop()
                TtsManager.koreanTts?.stop()
                TtsManager.frenchTts?.stop()
                TtsManager.germanTts?.stop()

                // Hides the ad container once the text is non-empty (or null); an empty text
                // leaves it as it is.
                if (!(s != null && s.length == 0)) {
                    binding!!.scrollView.findViewById<LinearLayout>(R.id.ad_container).visibility = View.GONE
                }

                // swapLanguages sets skipClearCheck before writing text so the translate button
                // is not toggled for that swap; the flag is consumed by the next change either way.
                if (!skipClearCheck) {
                    setTranslateButtonVisible(s != null && s.length != 0)
                }
                skipClearCheck = false

                // A user edit clears a wrong-language prompt that is showing; translate's own
                // setText is marked by programmaticEdit and keeps it.
                if (binding!!.buttonRow.visibility == View.VISIBLE) {
                    if (!programmaticEdit) {
                        hideErrorViews()
                    }
                }
                programmaticEdit = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // nameInput is made non-editable, so its text comes from setText calls such as those in
        // translate and swapLanguages.
        binding!!.nameInput.setFocusable(false)
        binding!!.nameInput.setSelected(false)
        binding!!.nameInput.setEnabled(false)
        binding!!.captionText.setVisibility(View.GONE)

        binding!!.badgeIcon.setOnClickListener(SwapClickListener(this))
        binding!!.actionRow.setOnClickListener(SourceArrowClickListener(this))
        binding!!.rowTwo.setOnClickListener(TargetLabelClickListener(this))

        // source language
        val sourceLanguages = resources.getStringArray(R.array.languages)
        // Both spinners use the same languages array, so an index names the same language in
        // either one.
        val adapter: ArrayAdapter<*> = ArrayAdapter<Any?>(requireContext(), android.R.layout.simple_spinner_item, sourceLanguages)
        adapter.setDropDownViewResource(R.layout.simple_spinner_item)

        binding!!.sortSpinner.adapter = adapter
        val sourceIndex = LocaleUtil.languageToIndex(sourceLanguage)
        // A negative index from languageToIndex, for a code not in the list, falls back to entry
        // 0.
        binding!!.sortSpinner.setSelection(if (sourceIndex > -1) sourceIndex else 0)
        UiUtils.setSpinnerListener(binding!!.sortSpinner, SourceLanguageListener(this))

        // destination language
        val destAdapter: ArrayAdapter<*> = ArrayAdapter<Any?>(requireContext(), android.R.layout.simple_spinner_item, sourceLanguages)
        destAdapter.setDropDownViewResource(R.layout.simple_spinner_item)

        binding!!.countSpinner.adapter = destAdapter
        val targetIndex = LocaleUtil.languageToIndex(targetLanguage)
        binding!!.countSpinner.setSelection(if (targetIndex > -1) targetIndex else 0)
        UiUtils.setSpinnerListener(binding!!.countSpinner, DestLanguageListener(this))

        // Inflated with a null parent, so the popup layout's own root layout params are not
        // applied; the PopupWindow sizes it with WRAP_CONTENT instead.
        val inflater = requireContext().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_menu_translation_history, null)

        val copyIcon = popupView.findViewById<ImageView>(R.id.copy_image)
        val copyTextLabel = popupView.findViewById<TextView>(R.id.copy_text)
        val shareIcon = popupView.findViewById<ImageView>(R.id.share_image)
        val shareTextLabel = popupView.findViewById<TextView>(R.id.share_text)
        val deleteIcon = popupView.findViewById<ImageView>(R.id.delete_image)
        val deleteTextLabel = popupView.findViewById<TextView>(R.id.delete_text)
        favoriteIcon = popupView.findViewById(R.id.favorite_image)
        val favoriteTextLabel = popupView.findViewById<TextView>(R.id.favorite_text)

        // One TranslateActionListener handles all eight popup views; favoriteIcon is not passed in
        // but stays reachable as a field of this fragment.
        val translateActionListener = TranslateActionListener(
            this,
            copyIcon,
            copyTextLabel,
            shareIcon,
            shareTextLabel,
            favoriteTextLabel,
            deleteIcon,
            deleteTextLabel
        )
        copyIcon.setOnClickListener(translateActionListener)
        copyTextLabel.setOnClickListener(translateActionListener)
        shareIcon.setOnClickListener(translateActionListener)
        shareTextLabel.setOnClickListener(translateActionListener)
        deleteIcon.setOnClickListener(translateActionListener)
        deleteTextLabel.setOnClickListener(translateActionListener)
        favoriteIcon!!.setOnClickListener(translateActionListener)
        favoriteTextLabel.setOnClickListener(translateActionListener)

        // The popup is made for each new view, so the listeners and favoriteIcon set above belong
        // to the popup that is shown.
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Taps on the popup's content and the popup's dismissal both go to listeners that hold
        // this fragment.
        popupWindow.getContentView().setOnClickListener(PopupDismissClickListener(this))
        popupWindow.setOnDismissListener(PopupDismissListener(this))
        popupWindow.setElevation(resources.getDimension(R.dimen.popup_shadow))

        // historyList starts from the recent subset and historyBackupList from the full history;
        // translate later edits both together.
        historyList = localDatabase.getRecentHistory()
        historyBackupList = localDatabase.getHistory()

        binding!!.itemList.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        val spacing = resources.getDimension(R.dimen.recyclerview_items_spacing).toInt() // Define spacing dimension
        binding!!.itemList.addItemDecoration(BottomSpaceDecoration(spacing))

        // The adapter wraps historyList itself, so translate edits the list and then notifies the
        // adapter by position.
        historyAdapter = HistoryAdapter(requireActivity(), historyList, false)
        historyAdapter.listener = PopupActionListener(this)
        binding!!.itemList.setAdapter(historyAdapter)
        binding!!.extraRow.setOnClickListener(RestoreHistoryClickListener(this))

        // Both read the lists loaded above, so they run after them.
        updateBackupButton()
        updateHistoryVisibility()

        binding!!.errorText.setOnClickListener(DeleteAllClickListener(this))
    }

    /**
     * Handles only the recognizer's request code; null data or missing extras are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RECOGNIZER_RESULT && data!=null) {
            val extras : Bundle? = data.getExtras()
            if (extras != null) {
                val matches: ArrayList<String>? = extras.getStringArrayList(RecognizerIntent.EXTRA_RESULTS)

                // A single hypothesis, or voice suggestions turned off in prefs, translates the
                // first match at once; e.g. three matches with suggestions on open a picker
                // instead.
                if (matches != null && (matches.size == 1 || App.prefs.isVoiceSuggestionsOff)) {
                    translate(matches.get(0))
                }
                else {
                    // The context check keeps requireContext from throwing when the fragment is no
                    // longer attached.
                    if (matches!=null && context!=null) {
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setTitle(R.string.select_word)
                        builder.setPositiveButton(R.string.voice_results_button_text, ShakeDialogListener(this))

                        val dialogAdapter = ArrayAdapter<String>(
                            requireContext(),
                            android.R.layout.simple_list_item_1,
                            matches
                        )

                        // A tap on a list row goes to VoiceResultSelectListener together with the
                        // full match list.
                        builder.setAdapter(
                            dialogAdapter,
                            VoiceResultSelectListener(this, matches)
                        )

                        // Показать AlertDialog
                        val buttonPositive = builder.show().getButton(AlertDialog.BUTTON_POSITIVE)
                        // The positive button is stretched to full width, kept in mixed case and
                        // underlined; the cast needs its layout params to be LinearLayout ones.
                        val positiveButtonLayoutParams =
                            buttonPositive.layoutParams as LinearLayout.LayoutParams
                        positiveButtonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                        buttonPositive.layoutParams = positiveButtonLayoutParams
                        buttonPositive.isAllCaps = false
                        buttonPositive.paintFlags = buttonPositive.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                }
           }
        }
    }

    override fun onDestroyView() {
        // Cancelling the shared job's children stops pending translations; the job stays usable
        // for a view recreated on the same instance.
        job.cancelChildren()
        super.onDestroyView()
    }

    /**
     * Stops every TTS engine whenever the watched text changes, so speech does not carry on over
     * edited text.
     */
    private class TtsStopWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()
        }
        override fun afterTextChanged(s: android.text.Editable?) {}
    }

    /**
     * Stops speech and closes the history popup before the fragment leaves the foreground.
     */
    override fun onPause() {
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()

        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onPause()
    }

    /**
     * With TtsManager.enabled set, the first resume starts voice recognition straight away;
     * voiceStarted keeps later resumes from doing it again.
     */
    override fun onResume() {
        if (!voiceStarted) {
            if (TtsManager.enabled) {
                voiceStarted = true
                startVoiceRecognition()
            }
        }

        val activity: Activity = requireActivity()
        val analytics: FirebaseAnalytics? = App.analytics

        analytics?.let {
            try {
                // A NullPointerException from setCurrentScreen is caught and only printed, so the
                // rest of onResume still runs.
                it.setCurrentScreen(activity, "VoiceTranslatorFragment", "VoiceTranslatorFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        // A rate prompt left by a share runs 300 ms after resume, giving the view time to
        // settle.
        if (pendingRate) {
            Handler().postDelayed(VoiceRatePromptRunnable(this), 300)
        }
        // Both flags are reset on every resume, so a new share is allowed once the user is back.
        pendingRate = false
        dialogShown = false

        // Initialises the speaker again on each resume while TtsManager.ready is set.
        if (TtsManager.ready) {
            TtsManager.Speaker.init(requireContext())
        }
        super.onResume()
    }

    /**
     * getOrNull turns the -1 "none" value, or any index past the end of the list, into null.
     */
    fun getCurrentHistoryItem(): HistoryModel? {
        return historyList.getOrNull(selectedHistoryIndex)
    }

    /**
     * Swaps the pair in prefs and, when there is a translation, the two texts; then moves both
     * spinners and rebuilds the labels.
     */
    fun swapLanguages() {
        println("reverse")
        // Texts move only when the translation field has text; e.g. with source "hello" and
        // translation "hola", nameInput gets "hola" and emailInput gets "hello".
        val len = binding!!.emailInput.getText().length
        if (len > 0) {
            val tmp = binding!!.nameInput.getText().toString()
            val translated = binding!!.emailInput.getText().toString()
            skipClearCheck = true // не сбрасывать перевод
            binding!!.nameInput.setText(translated)
            binding!!.emailInput.setText(tmp)
        }

        // The fields load the old pair and prefs are written crosswise; with en→es saved, prefs
        // become es→en.
        sourceLanguage = prefs.sourceLocale
        targetLanguage = prefs.destLocale
        prefs.sourceLocale = targetLanguage
        prefs.destLocale = sourceLanguage

        println("setting spSpinner")
        // Both fields hold the new pair before a spinner moves, since its listener compares them.
        targetLanguage = prefs.destLocale
        sourceLanguage = prefs.sourceLocale
        val itemIndex0 = LocaleUtil.languageToIndex(sourceLanguage)
        binding!!.sortSpinner.setSelection(if (itemIndex0 > -1) itemIndex0 else 0)

        println("setting destSpinner")
        targetLanguage = prefs.destLocale
        val itemIndex1 = LocaleUtil.languageToIndex(targetLanguage)
        binding!!.countSpinner.setSelection(if (itemIndex1 > -1) itemIndex1 else 0)

        // The labels are rebuilt from prefs, which now hold the swapped pair.
        refreshLanguageLabels()
    }

    /**
     * Reloads both fields from prefs and writes language names to four labels, two for each side;
     * when the name lookup returns null for a code, the label shows the English string.
     */
    fun refreshLanguageLabels() {
        sourceLanguage = prefs.sourceLocale
        targetLanguage = prefs.destLocale

        binding!!.valueOne.text = LocaleUtil.getLanguageName(requireContext(), sourceLanguage) ?: getString(R.string.english)
        binding!!.valueTwo.text = LocaleUtil.getLanguageName(requireContext(), sourceLanguage) ?: getString(R.string.english)
        binding!!.noteText.text = LocaleUtil.getLanguageName(requireContext(), targetLanguage) ?: getString(R.string.english)
        binding!!.valueThree.text = LocaleUtil.getLanguageName(requireContext(), targetLanguage) ?: getString(R.string.english)
    }

    /**
     * isAdded is checked both before the probe starts and inside its callback, so the dialog opens
     * only while the fragment is attached.
     */
    fun checkInternet() {
        if (isAdded) {
            MainActivity.InternetCheckTask(requireContext()) { isConnected: Boolean ->
                if (!isConnected && isAdded) {
                    showNoConnectionDialog()
                }
            }
        }
    }

    /**
     * Speaks emailInput's text in targetLanguage; an empty field shows the nothing_to_speak
     * message instead.
     */
    fun speakTranslation() {
        if (binding!!.emailInput.getText().length == 0) {
            UiUtils.showMessage(requireActivity(), getString(R.string.nothing_to_speak), false)
        } else {
            TtsManager.Speaker.speakInLocale(requireContext(), binding!!.emailInput.getText().toString(), targetLanguage)
        }
    }

    /**
     * dialogShown lets only the first call through until onResume clears it, so repeated taps
     * start one share; if the app has not been rated on copy, the next resume posts the rate
     * prompt.
     */
    fun shareTranslation(sourceLang: String, sourceText: String, destLang: String, destText: String) {
        if (!dialogShown) {
            dialogShown = true
            UiUtils.shareTranslation(requireActivity(), sourceLang, sourceText, destLang, destText)

            App.skipNextForeground = true
            if (!prefs.isAppRatedOnCopy) {
                pendingRate = true
            }
        }
    }

    /**
     * Acts only on a change of state: an empty list hides a visible topPanel and gives nameInput
     * six minimum lines, and a non-empty list shows a hidden panel with three; any other case,
     * e.g. an INVISIBLE panel, leaves the views alone.
     */
    fun updateHistoryVisibility() {
        if (historyList.isEmpty() && binding!!.topPanel.visibility == View.VISIBLE) {
            binding!!.topPanel.visibility = View.GONE
            binding!!.errorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray))
            binding!!.nameInput.setMinLines(6)
        }
        else if (!historyList.isEmpty() && binding!!.topPanel.visibility == View.GONE) {
            binding!!.topPanel.visibility = View.VISIBLE
            binding!!.errorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
            binding!!.nameInput.setMinLines(3)
        }
    }

    /**
     * First use happens inside translate's IO coroutine, so the repository is built off the main
     * thread.
     */
    private val translator by lazy { TranslationRepository(requireContext()) } // ленивая инициализация

    /**
     * Stamps the request time, runs the repository call off the main thread, and applies the
     * result on the main thread only if no newer call has started since; pendingText keeps the
     * text for onTranslationReset.
     */
    fun translate(text: String) {
        detectedSelection = false
        pendingText = text
        binding!!.syncBar.visibility = View.VISIBLE

        lastRequestTime =
            System.currentTimeMillis() // дата и время последней отправки
        // Local copy sent with the request; the id that comes back is compared against the field,
        // which a later call may have moved on.
        val requestTime = lastRequestTime
        launch(Dispatchers.IO) {
            try {
                var translated = ""
                var language = ""
                var id: Long = 0
                // When useDetectedLocale is set, detectedLocale is passed in place of the source
                // language code for this single request; the flag is reset to false after the
                // result is shown.
                val requestSourceLanguage = if (useDetectedLocale) detectedLocale else sourceLanguage
                // The target is captured before the network call, so a language change during the
                // request does not alter what was asked.
                val requestTargetLanguage = targetLanguage
                val context = requireContext()


                val translation =
                    translator.translate(
                        context,
                        requestSourceLanguage,
                        requestTargetLanguage,
                        text,
                        requestTime,
                        false
                    )

                // first becomes the translation, second the returned language and third the
                // request id. E.g. with calls at 1000 and 1200 ms, lastRequestTime is 1200 when
                // the 1000 result arrives, so its values stay empty.
                if (lastRequestTime == translation.third) { // принимаем только последний запрос
                    translated = translation.first
                    language = translation.second
                    lastSourceLanguage = translation.second
                    id = translation.third
                }

                // An empty language or a stale id only clears the progress indicators and
                // re-enables the translate button before leaving the coroutine; nothing else
                // changes and no success is logged.
                if (!isAdded || language.isEmpty() || lastRequestTime != id) {
                    withContext(Dispatchers.Main) { // запускаем на главном потоке
                        binding!!.loadingBar.visibility = View.GONE
                        binding!!.syncBar.visibility = View.GONE
                        binding!!.iconFour.setEnabled(true)
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) { // запускаем на главном потоке
                    // A returned language that differs from the requested one is treated as wrong
                    // input: the badge names the requested language and buttonRow offers the
                    // returned one.
                    if (language != requestSourceLanguage) {
                        // Names are rendered in the UI language from
                        // LocaleUtil.getSupportedLanguage; e.g. Locale("de") shown in a French UI
                        // reads "allemand".
                        val srcLang = Locale(requestSourceLanguage).getDisplayLanguage(Locale(
                                LocaleUtil.getSupportedLanguage(requireContext())))

                        val destLang = if (language.isEmpty()) "" else
                                Locale(language).getDisplayLanguage(Locale(
                                    LocaleUtil.getSupportedLanguage(requireContext())))

                        binding!!.badgeText.text = getString(R.string.invalid_language, srcLang)
                        binding!!.badgeText.visibility = View.VISIBLE

                        // Position handed to DetectedLanguageClickListener; any code outside the
                        // six listed gives -1.
                        val langPos = when (language) {
                            "en" -> 0
                            "es" -> 1
                            "ja" -> 2
                            "ko" -> 3
                            "fr" -> 4
                            "de" -> 5
                            else -> -1
                        }
                        // footerText shows the returned language's name next to the button that
                        // switches to it.
                        binding!!.footerText.text = destLang
                        binding!!.buttonRow.setOnClickListener(DetectedLanguageClickListener(this@TranslateFragment, langPos, language))
                        binding!!.buttonRow.visibility = View.VISIBLE
                    } else {
                        println("correct language selected")
                        // For a matching language, earlier error views are hidden before the
                        // history and badge updates.
                        hideErrorViews()

                        // History is written only for translations from the selected language, with
                        // non-empty input and output; detected-locale requests create no entries.
                        if (!useDetectedLocale) {
                            // сохраняем только если текст не пустой
                            if (text.isNotEmpty() && translated.isNotEmpty()) {

                                // Stored with the time the result arrived, not the time of the
                                // request.
                                val model = HistoryModel(
                                    text,
                                    translated,
                                    sourceLanguage,
                                    targetLanguage,
                                    System.currentTimeMillis(), // текущая метка времени
                                    false, false, false, false
                                )

                                // The database is written first; the in-memory lists are then
                                // brought into line with it.
                                localDatabase.insertHistory(model)

                                // проверяем есть ли такой же элемент в списке
                                val index =
                                    historyList.indexOfFirst { it.text == model.text && it.translated_text == model.translated_text }
                                // An entry with the same text and translation is removed from the
                                // adapter, historyList and historyBackupList at the same index, so
                                // a repeated translation moves to the top instead of appearing
                                // twice.
                                if (index >= 0) {
                                    historyAdapter.removeItem(index)
                                    historyList.removeAt(index)
                                    historyBackupList.removeAt(index)
                                }

                                // The newest entries go first in both lists.
                                historyList.add(0, model)
                                historyBackupList.add(0, model)
                                historyAdapter.notifyItemInserted(0)

                                // While collapsed the shown list keeps five items: adding a sixth
                                // at the top drops the one at index 5. E.g. 5+1 items leave 5
                                // shown and 6 in historyBackupList, which makes updateBackupButton
                                // show extraRow.
                                if (!historyExpanded && historyList.size > 5) {
                                    historyList.removeAt(5)
                                    historyAdapter.notifyItemRemoved(5)
                                }

                                updateBackupButton()
                                updateHistoryVisibility()
                            }
                        }

                        // Logs the input length as chars_count.
                        val event = Bundle()
                        event.putInt("chars_count", text.length)

                        App.analytics?.let {

                            it.logEvent("right_language_requests", event)
                        } ?: run {
                            App.analytics?.let {
                                it.logEvent("invalid_language_requests", event)
                            }
                        }

                        // For a detected-locale request the badge says which language the text was
                        // translated from, named in the device's first locale if that is es, ja,
                        // ko, fr or de and in English otherwise.
                        if (useDetectedLocale) {
                            val formatLanguage = if (language.isEmpty()) "" else
                                Locale(language).getDisplayLanguage(Locale(
                                    if (requireContext().getResources().getConfiguration().locales
                                                                .get(0).getLanguage().equals("es")
                                        || requireContext().getResources().getConfiguration().locales
                                                                .get(0).getLanguage().equals("ja")
                                        || requireContext().getResources().getConfiguration().locales
                                                                .get(0).getLanguage().equals("ko")
                                        || requireContext().getResources().getConfiguration().locales
                                                                .get(0).getLanguage().equals("fr")
                                        || requireContext().getResources().getConfiguration().locales
                                                                .get(0).getLanguage().equals("de")
                                    ) requireContext().getResources().getConfiguration().locales
                                        .get(0).getLanguage() else "en"))
                            binding!!.badgeText.text = getString(R.string.translated_from2, formatLanguage)
                            binding!!.badgeText.visibility = View.VISIBLE
                        }
                    }
                    useDetectedLocale = false
                    println("setting text")
                    // nameInput's watcher runs during this setText and also calls
                    // setTranslateButtonVisible with the new text.
                    programmaticEdit = true
                    binding!!.nameInput.setText(text)
                    binding!!.emailInput.setText(translated)

                    // The result panel is refreshed only when it is already open; an empty
                    // translation closes it.
                    if (binding!!.footerForm.resultPanel.visibility  == View.VISIBLE) {
                        if (translated.isEmpty()) {
                            binding!!.footerForm.resultPanel.visibility = View.GONE
                        }
                        else {
                            if (translated.isNotEmpty()) {
                                binding!!.footerForm.resultText.setText(translated)
                                binding!!.footerForm.emptyView.visibility = View.GONE
                            } else {
                                binding!!.footerForm.resultText.setText("")
                                binding!!.footerForm.emptyView.visibility = View.VISIBLE
                            }

                            if (binding!!.footerForm.resultPanel.visibility == View.GONE) {
                                binding!!.footerForm.resultPanel.visibility = View.VISIBLE
                                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)
                                binding!!.footerForm.resultPanel.startAnimation(animation)
                            }
                            binding!!.footerForm.closeButton.setEnabled(true)
                        }
                    }

                    binding!!.loadingBar.visibility = View.GONE
                    binding!!.syncBar.visibility = View.GONE
                    binding!!.iconFour.setEnabled(true)
                    prefs.lastUntranslatedText = ""
                    // Comes after the setText calls, so the button the watcher showed for the new
                    // text is hidden again.
                    setTranslateButtonVisible(false)

                }
                // Success analytics run on the IO thread after the main-thread block returns.
                TranslationAnalytics.logTranslationResult(true, "voice", text)
                TranslationAnalytics.logFirstLaunch(requireContext(), true)

            } catch (e: Exception) {
                // Any exception from the request or from handling the result ends here. The
                // connectivity probe runs alongside the dialog; a connected answer while
                // MainActivity is not yet initialized calls refreshMainActivity, and setting
                // initialized keeps later failures from calling it again.
                withContext(Dispatchers.Main) { // запускаем на главном потоке
                    MainActivity.InternetCheckTask(requireContext()) { isConnected: Boolean ->
                        if (isConnected && isAdded) {
                            if (!MainActivity.initialized) {
                                refreshMainActivity()
                            }
                            MainActivity.initialized = true
                        }
                    }
                    if (isAdded) {
                        // The dialog is shown without waiting for the probe's answer.
                        showNoConnectionDialog()

                        // An open result panel is closed and speech stopped, the same way
                        // handleBackPressed does it.
                        if (binding!!.footerForm.resultPanel.visibility == View.VISIBLE) {
                            TtsManager.englishTts?.stop()
                            TtsManager.spanishTts?.stop()
                            TtsManager.japaneseTts?.stop()
                            TtsManager.koreanTts?.stop()
                            TtsManager.frenchTts?.stop()
                            TtsManager.germanTts?.stop()

                            val slideDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
                            binding!!.footerForm.resultPanel.startAnimation(slideDownAnimation)
                            binding!!.footerForm.resultPanel.visibility = View.GONE
                        }
                        e.printStackTrace()
                        binding!!.loadingBar.visibility = View.GONE
                        binding!!.syncBar.visibility = View.GONE
                    }

                }
                // The failure is logged only while the fragment is attached.
                if (isAdded) {
                    TranslationAnalytics.logTranslationResult(false, "voice", text)
                }
            }
        }
    }

    /**
     * extraRow shows only while the list is collapsed and the full history holds more than five
     * entries; e.g. 6 entries while collapsed show it, while 5 entries or an expanded list hide
     * it.
     */
    fun updateBackupButton() {
        binding!!.extraRow.visibility = when (historyBackupList.size > 5 && !historyExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Showing plays the zoom-in only on the first show after a hide; hiding clears any running
     * animation and re-arms it.
     */
    fun setTranslateButtonVisible(visible: Boolean) {
        if (visible) {
            binding!!.iconFour.visibility = View.VISIBLE
            if (zoomAnimated == false) {
                zoomAnimated = true
                // The context check keeps requireContext from throwing when the fragment is
                // detached; the button is still made visible either way.
                if (context != null) {
                    val zoomInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.zoom_in)
                    binding?.iconFour?.startAnimation(zoomInAnimation)
                }
            }
        }
        else {
            binding!!.iconFour.visibility = View.GONE
            zoomAnimated = false
            binding!!.iconFour.clearAnimation()
        }
    }
}
