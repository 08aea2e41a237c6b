/*
 * Translates text handed in from the camera flow between two languages, shows the result, and
 * reads it aloud. onCreateView builds the binding by hand. onViewCreated then loads preferences
 * and the database, restores the camera source and destination codes, wires the listener classes
 * and spinners, and schedules the first text display. translate launches a worker on
 * Dispatchers.IO under coroutineJob, and lastRequestTime is the shared stamp that lets only the
 * newest reply reach the UI, which is updated back on Main. A reply whose language differs from
 * the source opens an invalid-language panel; a matching one fills sourceEditor2, the history and
 * the result overlay.
 */
package app.camera.capture

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import app.databinding.FragmentCameraTranslatorBinding
import app.databinding.ResultBinding
import app.model.HistoryModel
import app.dict.db.LocalDatabase
import app.speech.AppPreferences
import app.speech.LocaleUtil
import app.speech.TranslationAnalytics
import app.speech.TtsManager
import translation.TranslationRepository
import app.ui.BaseFragment
import app.ui.dialog.NoConnectionDialog
import app.util.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope, so every launch here runs as a child of coroutineJob on the IO
 * dispatcher unless a dispatcher is given, and onDestroyView can cancel all of them at once.
 */
class CameraTranslatorFragment : BaseFragment(), CoroutineScope {

    /**
     * Code used as the translation source outside talk mode, kept equal to
     * prefs.sourceLocaleCamera; it is first assigned in onViewCreated, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sourceLocaleCamera: String
    /**
     * Target language code, mirrored from prefs.destLocaleCamera; onViewCreated replaces an empty
     * preference with "en" and stores it back.
     */
    lateinit var destLocaleCamera: String

    /**
     * Null until onCreateView assigns it; every access uses !!, so the methods that touch it must
     * only run while the view exists.
     */
    @JvmField var binding: FragmentCameraTranslatorBinding? = null

    /**
     * Lets showInterstitialAd act once per resume; onResume clears it again.
     */
    private var isDialogShown = false
    /**
     * Armed by showInterstitialAd, consumed and cleared by the next onResume.
     */
    private var pendingRate: Boolean = false

    /**
     * Built on first use, which happens inside a translate worker, so requireContext is evaluated
     * at that point and needs the fragment to be attached.
     */
    private val cameraHelper: TranslationRepository by lazy {
        TranslationRepository(requireContext())
    }

    /**
     * When true, translate takes sourceSentence as the source code, skips the history insert and
     * shows the "translated from" label; translate sets it back to false after each reply it
     * displays.
     */
    @JvmField var isInTalkMode = false
    @JvmField var sourceSentence: String = ""
    /**
     * Returned by isSearchEnabled.
     */
    var isTranslating: Boolean = false

    /**
     * Cleared to false at the start of every translate call.
     */
    @JvmField var isTranslationCancelled: Boolean = false

    var isTranslatingFlag = false
    private lateinit var localDatabase: LocalDatabase

    /**
     * Stamp of the newest translate call; a reply is used only when its third component still
     * equals this value when it arrives.
     */
    private var lastRequestTime: Long = 0

    lateinit var prefs: AppPreferences
    /**
     * Text of the most recent translate call; onTranslationReset re-sends it, and an empty value
     * means there is nothing to redo.
     */
    private var lastSourceText: String = ""
    /**
     * translate stores the reply's second component, the language code returned with the
     * translation, here.
     */
    @JvmField var lastTranslatedText: String = ""

    /**
     * Parent of all workers; onDestroyView calls cancelChildren rather than cancel, so the job
     * stays active and later launches still run.
     */
    private val coroutineJob = Job()

    /**
     * Consumes the back press only while the result overlay is visible: all six TTS engines stop,
     * the overlay slides down and hides, and the background returns to white. It returns false
     * otherwise so the caller handles back itself.
     */
    override fun handleBackPressed(): Boolean {
        if (binding!!.translationFieldWithNativeAd.scrollView.visibility == View.VISIBLE) {
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()

            val fadeIn = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
            binding!!.translationFieldWithNativeAd.scrollView.startAnimation(fadeIn)
            binding!!.translationFieldWithNativeAd.scrollView.visibility = GONE

            // Changed before updateToolbar is called, so getBackgroundColor already returns white
            // by the time the toolbar is refreshed.
            backgroundColor = R.color.background_white

            updateToolbar()
            return true
        }
        return false
    }

    override fun isSearchEnabled(): Boolean {
        return isTranslating
    }

    /**
     * Repeats the last translation with the current settings; with no earlier text it does
     * nothing.
     */
    override fun onTranslationReset() {
        if (lastSourceText.isNotEmpty()) {
            translate(lastSourceText)
        }
    }

    /**
     * White by default and gray while the result overlay is shown; handleBackPressed, translate
     * and its error path switch it.
     */
    @JvmField var backgroundColor = R.color.background_white
    override fun getBackgroundColor(): Int {
        return backgroundColor
    }

    /**
     * Stops in-flight translation workers before the view is torn down; a worker only notices at
     * its next suspension point, such as withContext.
     */
    override fun onDestroyView() {
        coroutineJob.cancelChildren()
        super.onDestroyView()
    }

    /**
     * Silences every TTS engine so speech does not go on after the screen leaves the foreground.
     */
    override fun onPause() {
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        super.onPause()
    }

    /**
     * Replaces the invalid-language warning and the translate-from link with sourceEditor2, which
     * holds the translation.
     */
    fun showSourceEditor() {
        binding!!.invalidLanguageText.visibility = GONE
        binding!!.translateFromLayout.visibility = GONE
        binding!!.sourceEditor2.visibility = VISIBLE
    }

    /**
     * Swaps the two editors' texts, but only when sourceEditor2 has text, then swaps the
     * preference codes and re-reads them into the fields and spinners. Example: source "en" and
     * destination "ja" become source "ja" and destination "en". An unknown code gives index -1, so
     * its spinner falls back to position 0.
     */
    fun swapLanguages() {
        println("reverse")

        val newLangIndexSrc: Int
        val newLangIndexDest: Int
        // With an empty translation field only the languages swap and the source text stays where
        // it is.
        val text1 = binding!!.sourceEditor2.text.length
        if (text1 > 0) {
            val text = binding!!.sourceEditor.text.toString()
            val text2 = binding!!.sourceEditor2.text.toString()
            binding!!.sourceEditor.setText(text2)
            binding!!.sourceEditor2.setText(text)
        }

        val src = prefs.sourceLocaleCamera
        val dest = prefs.destLocaleCamera
        prefs.sourceLocaleCamera = dest
        prefs.destLocaleCamera = src

        println("setting spSpinner")
        sourceLocaleCamera = prefs.sourceLocaleCamera
        newLangIndexSrc = LocaleUtil.languageToIndex(sourceLocaleCamera)
        binding!!.spSource.setSelection(if (newLangIndexSrc <= -1) 0 else newLangIndexSrc)

        println("setting destSpinner")
        destLocaleCamera = prefs.destLocaleCamera
        newLangIndexDest = LocaleUtil.languageToIndex(destLocaleCamera)
        binding!!.spDest.setSelection(if (newLangIndexDest <= -1) 0 else newLangIndexDest)

        // Labels are rebuilt from the fields just updated, so they must be assigned first.
        updateLanguageLabels()
    }

    /** The destination label's action: it opens the destination spinner. */
    fun handleControlClick() {
        binding!!.spDest.performClick()
    }

    /**
     * Writes the source name to source1 and source and the destination name to dest and source2. A
     * null name from LocaleUtil falls back to the English string.
     */
    fun updateLanguageLabels() {
        val name = LocaleUtil.getLanguageName(requireContext(), sourceLocaleCamera)
        binding!!.source1.text = name ?: getString(R.string.english)
        binding!!.source.text = name ?: getString(R.string.english)

        val name2 = LocaleUtil.getLanguageName(requireContext(), destLocaleCamera)
        binding!!.dest.text = name2 ?: getString(R.string.english)
        binding!!.source2.text = name2 ?: getString(R.string.english)
    }

    /**
     * Hands both texts and languages to UiUtils.shareTranslation at most once until the next
     * onResume, and sets App.skipNextForeground.
     */
    fun showInterstitialAd(
        sourceLanguage: String,
        sourceText: String,
        targetLanguage: String,
        targetText: String
    ) {
        if (!isDialogShown) {
            isDialogShown = true
            UiUtils.shareTranslation(requireActivity(), sourceLanguage, sourceText, targetLanguage, targetText)
            App.skipNextForeground = true
            if (!prefs.appRatedOnCopy) {
                // Set only when appRatedOnCopy is false. onResume then shows the rate prompt
                // after a 300 ms delay.
                pendingRate = true
            }
        }
    }

    // shows the dialog and hands it to its listener together with this fragment
    fun showNoConnectionDialog() {
        val dialog = NoConnectionDialog(requireContext())
        dialog.showConnectionError(DialogButtonListener(dialog, this))
    }

    override fun getTitleRes() = R.string.camera_translation

    /**
     * IO is the default for launch; every view change inside a worker must therefore go through
     * withContext(Main).
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.IO

    /**
     * Logs the screen, fires an armed rate prompt, resets the share flags, and sets up the speaker
     * when TtsManager reports ready.
     */
    override fun onResume() {
        super.onResume()

        val activity = this.requireActivity()
        // Skipped when analytics is null; a NullPointerException from the call is printed so
        // screen logging cannot stop the resume.
        App.analytics?.let {
            try {
                it.setCurrentScreen(
                    activity,
                    "CameraTranslatorFragment", "CameraTranslatorFragment"
                )
            } catch (exception: NullPointerException) {
                exception.printStackTrace()
            }
        }

        if (pendingRate) {
            // Handler() binds to the calling thread's looper, which for onResume is the main
            // thread, so CameraRatePromptRunnable runs on Main after 300 ms.
            val handler = Handler()
            handler.postDelayed(
                CameraRatePromptRunnable(this),
                300
            )
        }

        // Cleared whether or not the prompt was posted, so one share leads to at most one prompt.
        pendingRate = false
        isDialogShown = false

        if (TtsManager.ready) {
            TtsManager.Speaker.init(requireContext())
        }
    }

    override fun hasTtsIcon() = true

    /**
     * Speaks the contents of sourceEditor2, the translation, in destLocaleCamera; an empty field
     * only shows a toast.
     */
    fun speakTranslation() {
        if (binding!!.sourceEditor2.text.isEmpty()) {
            Toast.makeText(requireContext(), R.string.nothing_to_speak, Toast.LENGTH_SHORT).show()
        } else {
            // Speaking needs a connection. Without one, or once the fragment has detached, the
            // no-connection dialog is shown instead. When detached, nothing is shown at all.
            MainActivity.InternetCheckTask(requireContext()) { internet ->
                if (internet && isAdded) {
                    TtsManager.Speaker.speakInLocale(
                        requireContext(),
                        binding!!.sourceEditor2.text.toString(),
                        destLocaleCamera
                    )
                } else {
                    if (isAdded)
                        showNoConnectionDialog()
                }
            }
        }
    }

    /**
     * Marks the request with the current time, launches a worker and returns at once. The worker
     * calls cameraHelper.translate, which returns a triple of translated text, language code and
     * request stamp. It drops stale or empty replies, then updates the views on Main. Failures go
     * to the catch block, which shows the no-connection dialog.
     */
    fun translate(text: String) {
        isTranslationCancelled = false

        lastSourceText = text

        binding!!.progressSrc2.visibility = VISIBLE

        // get translation result
        lastRequestTime = System.currentTimeMillis()
        // The local copy travels with this request, so a later call overwriting lastRequestTime
        // cannot change the stamp this call sends.
        val requestTime = lastRequestTime
        // lastRequestTime is set before launching, so the worker compares the reply, which carries
        // this call's requestTime, against the value current at the moment the reply arrives.
        launch(Dispatchers.IO) {
            try {
                // In talk mode sourceSentence is used as the source code in place of the camera
                // source.
                val source = if (isInTalkMode) sourceSentence else sourceLocaleCamera

                val dest = destLocaleCamera

                // A blocking call that runs on the IO thread; any exception it throws ends in the
                // catch block below.
                val result =
                    cameraHelper.translate(requireContext(), source, dest, text, requestTime, false)

                // These stay empty and zero unless the stamps match. Example: call A is stamped
                // 1000 and call B 1500; when A's reply arrives with third = 1000 while
                // lastRequestTime is 1500, lang stays "" and the guard below returns early.
                var translatedText = ""
                var lang = ""
                var theCurrentTime: Long = 0

                // results of outdated requests are ignored
                if (lastRequestTime == result.third) {
                    translatedText = result.first
                    lang = result.second
                    lastTranslatedText = lang
                    theCurrentTime = result.third
                }
                println("trSour, $lastTranslatedText")
                // only show if we are still in fragment
                if (!isAdded || lang.isEmpty() || lastRequestTime != theCurrentTime) {

                    // Even for a dropped reply the spinners are hidden and the button is
                    // re-enabled, so the screen does not stay busy.
                    withContext(Main) {
                        binding!!.progressSrc.visibility = GONE
                        binding!!.progressSrc2.visibility = GONE
                        binding!!.translateBtn.isEnabled = true
                    }
                    return@launch
                }
                // Everything from here to the end of this block runs on the main thread, including
                // the history insert.
                withContext(Main) {
                    println("source: $lang")
                    println("selected: $source")

                    // The reply's language differs from the requested source. Example: source "en"
                    // with a reply in "fr" shows the invalid-language text naming English, puts
                    // French in the translate-from link, and a tap hands index 4 and "fr" to
                    // SetLocaleSelectionListener.
                    if (lang != source) {
                        App.analytics?.logEvent("invalid_language_requests", Bundle().apply { putInt("chars_count", text.length) })
                        val context = requireContext()
                        // Names are rendered in the locale that LocaleUtil.getSupportedLanguage
                        // returns for this context.
                        val requestedLanguage =
                            Locale(source).getDisplayLanguage(
                                Locale(
                                    LocaleUtil.getSupportedLanguage(
                                        context
                                    )
                                )
                            )
                        val sourceLanguage = if (lang.isEmpty()) {
                            ""
                        } else {
                            Locale(lang).getDisplayLanguage(
                                Locale(
                                    LocaleUtil.getSupportedLanguage(
                                        requireContext()
                                    )
                                )
                            )
                        }

                        // A fixed map for six codes; any other code yields -1, which is passed on
                        // to the listener unchanged.
                        val langIndex = when (lang) {
                            "en" -> 0
                            "es" -> 1
                            "ja" -> 2
                            "ko" -> 3
                            "fr" -> 4
                            "de" -> 5
                            else -> -1
                        }

                        binding!!.invalidLanguageText.text =
                            getString(
                                R.string.invalid_language,
                                requestedLanguage
                            )
                        binding!!.invalidLanguageText.visibility = VISIBLE
                        // The old translation is cleared and hidden so it never sits next to the
                        // warning.
                        binding!!.sourceEditor2.setText("")
                        binding!!.sourceEditor2.visibility = GONE
                        binding!!.translateFromLanguageText.text = sourceLanguage
                        binding!!.translateFromLayout.setOnClickListener(
                            SetLocaleSelectionListener(
                                this@CameraTranslatorFragment,
                                langIndex,
                                lang
                            )
                        )
                        binding!!.translateFromLayout.visibility = VISIBLE
                    } else {
                        // Matching language: the translation goes into sourceEditor2, and
                        // showSourceEditor hides any earlier warning.
                        println("correct language selected")
                        binding!!.sourceEditor2.setText(translatedText)

                        showSourceEditor()
                        // History is written only outside talk mode and only when both the source
                        // and the translation are non-empty.
                        if (!isInTalkMode) {
                            if (text.isNotEmpty() && translatedText.isNotEmpty()) {

                                val timestamp = System.currentTimeMillis()
                                val newItem = HistoryModel(
                                    text,
                                    translatedText,
                                    sourceLocaleCamera,
                                    destLocaleCamera,
                                    timestamp, false, false, false, false
                                )
                                localDatabase.insertHistory(newItem)
                            }

                        }

                        val bundle = Bundle()
                        bundle.putInt("chars_count", text.length)
                        App.analytics?.logEvent("right_language_requests", bundle)

                        // In talk mode the matching reply still gets a "translated from" label,
                        // reusing invalidLanguageText to show the detected language.
                        if (isInTalkMode) {
                            val detectedLanguage = if (lang.isEmpty()) {
                                ""
                            } else {
                                // display names follow the app's UI language, falling back to English
                                val uiLanguage = requireContext()
                                    .resources
                                    .configuration
                                    .locales[0]
                                    .language
                                // Only five UI languages are kept; anything else uses English
                                // names. Example: a device set to "it" gets "en", so "fr" is shown
                                // as "French".
                                val stringsLanguage =
                                    if (uiLanguage == "es" || uiLanguage == "ja" || uiLanguage == "ko"
                                        || uiLanguage == "fr" || uiLanguage == "de"
                                    ) uiLanguage else "en"
                                Locale(lang).getDisplayLanguage(Locale(stringsLanguage))
                            }
                            binding!!.invalidLanguageText.text =
                                getString(R.string.translated_from2, detectedLanguage)
                            binding!!.invalidLanguageText.visibility = VISIBLE
                        }
                    }

                    // isInTalkMode is reset here, so the next call goes back to sourceLocaleCamera
                    // unless talk mode is set again.
                    UiUtils.hideKeyboard(requireActivity())

                    isInTalkMode = false

                    println("setting text")
                    // The source editor is refilled with the text that was sent.
                    binding!!.sourceEditor.setText(text)

                    // The overlay is refreshed only when it is already open; an empty translation
                    // closes it instead.
                    if (binding!!.translationFieldWithNativeAd.scrollView.visibility == VISIBLE) {

                        if (translatedText.isEmpty()) {
                            binding!!.translationFieldWithNativeAd.scrollView.visibility = GONE
                        } else {
                            // display names follow the app's UI language, falling back to English
                            val uiLanguage = requireContext()
                                .resources
                                .configuration
                                .locales[0]
                                .language
                            val stringsLanguage =
                                if (uiLanguage == "es" || uiLanguage == "ja" || uiLanguage == "ko"
                                    || uiLanguage == "fr" || uiLanguage == "de"
                                ) uiLanguage else "en"
                            // The destination name follows the same five-language rule as the
                            // talk-mode label.
                            val destLanguageName =
                                Locale(destLocaleCamera).getDisplayLanguage(Locale(stringsLanguage))

                            if (translatedText.isNotEmpty()) {
                                binding!!.translationFieldWithNativeAd.translatedText.text =
                                    translatedText
                                binding!!.translationFieldWithNativeAd.languageText.text = destLanguageName
                                binding!!.translationFieldWithNativeAd.progressBar.visibility = GONE
                            } else {
                                binding!!.translationFieldWithNativeAd.translatedText.text = ""
                                binding!!.translationFieldWithNativeAd.progressBar.visibility = VISIBLE
                            }

                            if (binding!!.translationFieldWithNativeAd.scrollView.visibility == GONE) {
                                binding!!.translationFieldWithNativeAd.scrollView.visibility = VISIBLE
                                val slideUp =
                                    AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)
                                binding!!.translationFieldWithNativeAd.scrollView.startAnimation(slideUp)
                                backgroundColor = R.color.background_gray
                                updateToolbar()
                            }
                            binding!!.translationFieldWithNativeAd.closeImage.isEnabled = true
                        }
                    }

                    // Busy indicators are cleared and the button is re-enabled on every displayed
                    // reply, whichever branch ran.
                    binding!!.progressSrc.visibility = GONE
                    binding!!.progressSrc2.visibility = GONE
                    binding!!.translateBtn.isEnabled = true

                    // The stored untranslated text is cleared only after a reply has been
                    // displayed.
                    prefs.lastUntranslatedText = ""
                }
                // Runs back on the IO thread after the UI block; an early return for a dropped
                // reply skips this logging.
                TranslationAnalytics.logTranslationResult(true, "typing", text)
                TranslationAnalytics.logFirstLaunch(requireContext(), true)
            } catch (e: Exception) {
                // Any failure in the worker ends here. InternetCheckTask calls refreshMainActivity
                // only when online, attached and MainActivity.initialized is still false, then
                // sets initialized to true whatever the result.
                withContext(Main) {
                    MainActivity.InternetCheckTask(requireContext()) { internet ->
                        if (internet && isAdded && !MainActivity.initialized) {
                            refreshMainActivity()
                        }
                        MainActivity.initialized = true
                    }
                    // While attached, the dialog is shown, an open overlay is closed the same way
                    // as on back, and the busy indicators are reset.
                    if (isAdded) {
                        showNoConnectionDialog()
                        if (binding!!.translationFieldWithNativeAd.scrollView.visibility == VISIBLE) {
                            TtsManager.englishTts?.stop()
                            TtsManager.spanishTts?.stop()
                            TtsManager.japaneseTts?.stop()
                            TtsManager.koreanTts?.stop()
                            TtsManager.frenchTts?.stop()
                            TtsManager.germanTts?.stop()

                            val fadeIn =
                                AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
                            binding!!.translationFieldWithNativeAd.scrollView.startAnimation(fadeIn)
                            binding!!.translationFieldWithNativeAd.scrollView.visibility = GONE
                            backgroundColor = R.color.background_white

                            updateToolbar()
                        }
                        e.printStackTrace()
                        binding!!.progressSrc.visibility = GONE
                        binding!!.progressSrc2.visibility = GONE
                        binding!!.translateBtn.isEnabled = true
                    }
                }
                // The failure is logged under "camera", whereas success above uses "typing".
                if (isAdded)
                    TranslationAnalytics.logTranslationResult(false, "camera", text)
            }
        }

        // Runs right after launching, before any reply, so the button's animation stops as soon as
        // the request starts.
        binding!!.translateBtn.clearAnimation()
    }

    /**
     * prefs and localDatabase are created first because every later step and every translate call
     * uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = AppPreferences.get(requireContext())
        localDatabase = LocalDatabase(requireContext())
        binding!!.translationFieldWithNativeAd.speakerImage.setOnClickListener(SpeakResultClickListener(this))
        binding!!.translationFieldWithNativeAd.copyImage.setOnClickListener(CopyTranslationListener(this))
        binding!!.translationFieldWithNativeAd.shareImage.setOnClickListener(ShareResultClickListener(this))
        binding!!.translationFieldWithNativeAd.closeImage.setOnClickListener(HideOverlayClickListener(this))
        binding!!.ibOpenCamera.setOnClickListener(CameraPermissionClickListener(this))

        destLocaleCamera = prefs.destLocaleCamera
        if (destLocaleCamera.isEmpty()) {
            destLocaleCamera = "en"
            prefs.destLocaleCamera = "en"
        }

        sourceLocaleCamera = prefs.sourceLocaleCamera
        // An empty source preference is replaced by the device language when it is ja, ko, fr or
        // es, and by "en" otherwise. Example: a device in "de" gets "en" here.
        if (sourceLocaleCamera.isEmpty()) {
            val currentLanguage = requireContext()
                .resources
                .configuration
                .locales[0]
                .language
            val spanish = Locale("es")
            val language = when (currentLanguage) {
                Locale.JAPANESE.language -> "ja"
                Locale.KOREAN.language -> "ko"
                Locale.FRENCH.language -> "fr"
                spanish.language -> "es"
                else -> "en"
            }
            sourceLocaleCamera = language
        }

        // Written back unconditionally, so a chosen default is saved for the next visit.
        prefs.sourceLocaleCamera = sourceLocaleCamera

        updateLanguageLabels()

        // requireArguments throws when the fragment has no arguments; a missing "data" key gives
        // "".
        val sourceText = requireArguments().getString("data") ?: ""

        binding!!.sourceEditor.setText(sourceText)
        binding!!.sourceEditor.setSelection(sourceText.length)

        binding!!.progressSrc2.visibility = VISIBLE
        binding!!.translateBtn.visibility = VISIBLE

        // After 500 ms, ShowTextRunnable receives the incoming text, while the progress spinner
        // shown just above stays visible.
        Handler().postDelayed(
            ShowTextRunnable(this, sourceText),
            500
        )

        binding!!.translateBtn.setOnClickListener(TranslateButtonClickListener(this))

        binding!!.speaker1.setOnClickListener(SpeakSourceClickListener(this))

        binding!!.speaker2.setOnClickListener(SpeakTranslationClickListener(this))

        binding!!.source1.setOnClickListener(SourceLabelClickListener(this))
        binding!!.source2.setOnClickListener(DestLabelClickListener(this))

        binding!!.btCopy.setOnClickListener(CopySourceListener(this))
        binding!!.btCopy2.setOnClickListener(CopySecondaryListener(this))
        binding!!.btPaste.setOnClickListener(PasteListener(this))
        binding!!.btShare.setOnClickListener(ShareClickListener(this))

        binding!!.clearSource.setOnClickListener(ClearFieldsClickListener(this))
        binding!!.ivSwap.setOnClickListener(SwapLanguagesClickListener(this))
        binding!!.sourceContainer.setOnClickListener(SourceContainerClickListener(this))
        binding!!.destContainer.setOnClickListener(ForwardClickListener(this))

        // Both spinners share the same language array. The initial selection is set before
        // UiUtils.setSpinnerListener attaches the listener, and an unknown code falls back to
        // position 0.
        val localesNames = resources.getStringArray(R.array.languages)
        // initialize Source language Languages spinner
        val sourceAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, localesNames)
        sourceAdapter.setDropDownViewResource(R.layout.simple_spinner_item)
        binding!!.spSource.adapter = sourceAdapter
        val sourceLangIndex = LocaleUtil.languageToIndex(sourceLocaleCamera)
        binding!!.spSource.setSelection(if (sourceLangIndex <= -1) 0 else sourceLangIndex)
        UiUtils.setSpinnerListener(
            binding!!.spSource,
            SourceLocaleListener(this)
        )

        // initialize Destination language Languages spinner
        val destAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, localesNames)
        destAdapter.setDropDownViewResource(R.layout.simple_spinner_item)
        binding!!.spDest.adapter = destAdapter
        val destLangIndex = LocaleUtil.languageToIndex(destLocaleCamera)
        binding!!.spDest.setSelection(if (destLangIndex <= -1) 0 else destLangIndex)
        UiUtils.setSpinnerListener(
            binding!!.spDest,
            DestLocaleListener(this)
        )

        // Editing either editor stops every TTS engine, so stale speech does not run over new
        // text.
        UiUtils.afterTextChanged(binding!!.sourceEditor) {
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()
        }

        // Performs the same stop-all action as the lambda above, written as an explicit function
        // object.
        val speechListener = object : (String) -> Unit {
            override fun invoke(p1: String) {
                TtsManager.englishTts?.stop()
                TtsManager.spanishTts?.stop()
                TtsManager.japaneseTts?.stop()
                TtsManager.koreanTts?.stop()
                TtsManager.frenchTts?.stop()
                TtsManager.germanTts?.stop()
            }
        }

        UiUtils.afterTextChanged(
            binding!!.sourceEditor2,
            speechListener
        )

        // Ends any pending view transition for this view on its parent, if it has one.
        if (view.parent != null) {
            val viewGroup = view.parent as ViewGroup?
            viewGroup!!.endViewTransition(view)
        }
    }


    /**
     * Inflates the layout without attaching it and builds the binding through the positional
     * constructor. The argument order must match that constructor's parameter order, because
     * several parameters share a type.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_camera_translator, container, false)

        // every view of the layout is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = v as ConstraintLayout
        // root is passed twice, as the first argument and again after ll2. The included result
        // layout is bound through ResultBinding.bind.
        binding = FragmentCameraTranslatorBinding(
            root,
            findRequired(R.id.btCopy),
            findRequired(R.id.btCopy2),
            findRequired(R.id.btPaste),
            findRequired(R.id.btShare),
            findRequired(R.id.clearSource),
            findRequired(R.id.dest),
            findRequired(R.id.destContainer),
            findRequired(R.id.ibOpenCamera),
            findRequired(R.id.imageView),
            findRequired(R.id.imageView3),
            findRequired(R.id.imageView4),
            findRequired(R.id.imageView5),
            findRequired(R.id.input_frame),
            findRequired(R.id.invalid_language_text),
            findRequired(R.id.ivSwap),
            findRequired(R.id.keyboardContainer),
            findRequired(R.id.language),
            findRequired(R.id.linearLayout),
            findRequired(R.id.linearLayout2),
            findRequired(R.id.ll1),
            findRequired(R.id.ll2),
            root,
            findRequired(R.id.output_frame),
            findRequired(R.id.progressSrc),
            findRequired(R.id.progressSrc2),
            findRequired(R.id.rootView),
            findRequired(R.id.source),
            findRequired(R.id.source1),
            findRequired(R.id.source2),
            findRequired(R.id.sourceContainer),
            findRequired(R.id.sourceEditor),
            findRequired(R.id.sourceEditor2),
            findRequired(R.id.spDest),
            findRequired(R.id.spSource),
            findRequired(R.id.speaker1),
            findRequired(R.id.speaker2),
            findRequired(R.id.translateBtn),
            findRequired(R.id.translate_from_language_text),
            findRequired(R.id.translate_from_layout),
            findRequired(R.id.translate_from_text),
            ResultBinding.bind(findRequired(R.id.translationFieldWithNativeAd))
        )
        return root
    }
}
