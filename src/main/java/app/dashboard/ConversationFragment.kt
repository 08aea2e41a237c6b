/*
 * Runs a two-language conversation screen: recognized speech or typed text goes to translate,
 * which calls the translation repository on an IO coroutine, compares the detected language with
 * the chosen one, then adds or replaces a ConversationModel in the list shown by the RecyclerView
 * and hands the result to TtsManager. The language pair is kept in App.preferences and read by the
 * spinners, labels, swap action and speech recognizer. onViewCreated normalizes that pair, builds
 * the views, the popup and the adapter. translate and setInputMode rely on that setup. onDestroy
 * stops the TTS engines and cancels the background work tied to job.
 */
package app.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseFragment
import app.dict.db.LocalDatabase
import app.databinding.FragmentConversationBinding
import app.list.ConversationAdapter
import app.model.ConversationModel
import app.speech.LocaleUtil
import app.speech.TtsManager
import translation.TranslationRepository
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so plain launch calls inside it become children of job.
 */
class ConversationFragment : BaseFragment(), CoroutineScope {
    /**
     * Built on first use, so it needs the fragment to be attached when translate first runs.
     */
    val translator by lazy { TranslationRepository(requireContext()) }
    override fun getTitleRes(): Int = R.string.conversation

    /**
     * These codes are passed to startActivityForResult; onActivityResult treats
     * REQUEST_OUTPUT_SPEECH as speech spoken in the destination language and REQUEST_INPUT_SPEECH
     * as speech in the source language.
     */
    @JvmField val REQUEST_INPUT_SPEECH = 1
    @JvmField val REQUEST_OUTPUT_SPEECH = 2

    lateinit var binding: FragmentConversationBinding
    lateinit var adapter: ConversationAdapter
    /**
     * Backing list for the adapter; translate changes it only inside
     * withContext(Dispatchers.Main). The field outlives the view, so messages stay when the view
     * is rebuilt.
     */
    val messages = ArrayList<ConversationModel>()
    /**
     * Set false in onResume and true in onPause.
     */
    var paused = false
    lateinit var localDatabase: LocalDatabase
    @JvmField var selectedPosition = -1

    val job = Job()

    /**
     * Work launched in this scope runs on IO unless told otherwise, and job.cancelChildren() in
     * onDestroy reaches all of it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentConversationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only the two speech request codes are handled; anything else, or a result without data or
     * extras, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_OUTPUT_SPEECH || requestCode == REQUEST_INPUT_SPEECH) {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    val results = extras.getStringArrayList(RecognizerIntent.EXTRA_RESULTS)
                    // Takes the first recognizer candidate.
                    val highScoring = results!![0]
                    val isDestination = requestCode == REQUEST_OUTPUT_SPEECH

                    val locale = if (isDestination) App.preferences.destLocaleConversation else App.preferences.sourceLocaleConversation
                    // Japanese and Korean are counted by characters, and other languages by
                    // space-separated words. For example, "hello   big world" collapses to "hello
                    // big world" and counts as 3, while a 12-character Japanese phrase counts as
                    // 12.
                    val wordCount =
                        if (locale == "ja" || locale == "ko") highScoring.length else highScoring.replace(
                            "\\s+".toRegex(),
                            " "
                        ).split(" ").size
                    // Input under 100 is translated as a new message, with the direction set by
                    // the request code, errors shown and the language check enforced; longer input
                    // only shows the limit message.
                    if (wordCount < 100) {
                        translate(highScoring, isDestination, false, -1, false, false)
                    } else {
                        UiUtils.showMessage(requireActivity(), getString(R.string.conversation_words_limit_message), false)
                    }
                }
            }
        }
    }

    /**
     * extra is the request code that comes back in onActivityResult and picks the translation
     * direction. Input mode is closed first, and App.skipNextForeground is set before the
     * recognizer activity opens.
     */
    fun startSpeechRecognition(language: String, extra: Int) {
        setInputMode(false)
        App.skipNextForeground = true

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "voice.recognition.test")
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)

        // Maps the app's language codes to recognizer language tags; Spanish uses the es_ES tag,
        // and any code not listed falls back to English.
        if (language == "es") {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es_ES")
        } else if (language == "ja") {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.JAPANESE.toString())
        } else if (language == "ko") {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.KOREAN.toString())
        } else if (language == "fr") {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.FRENCH.toString())
        } else if (language == "de") {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.GERMAN.toString())
        } else {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH.toString())
        }

        // If no activity can handle the recognition intent, the exception is caught and a dialog
        // about missing voice recognition is shown instead.
        try {
            startActivityForResult(intent, extra)
        } catch (e: Exception) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.voice_recognition_missing)
            builder.setPositiveButton(android.R.string.ok, DialogOkClickListener(this))
            builder.show()
        }
    }

    /**
     * Swaps the stored source and destination languages, then moves each spinner to its new
     * language and refreshes the labels.
     */
    fun swapLanguages() {
        println("reverse")
        val sourceIndex = App.preferences.sourceLocaleConversation
        val destIndex = App.preferences.destLocaleConversation

        App.preferences.sourceLocaleConversation = destIndex
        App.preferences.destLocaleConversation = sourceIndex

        println("setting spSpinner")
        // The source spinner gets the old destination, which is now the source. An unknown code
        // gives -1 or less and is shown as index 0.
        var safeSpIndex = LocaleUtil.languageToIndex(destIndex)
        if (safeSpIndex <= -1) {
            safeSpIndex = 0
        }
        binding.spSource.setSelection(safeSpIndex)

        println("setting destSpinner")
        var safeDestIndex = LocaleUtil.languageToIndex(sourceIndex)
        if (safeDestIndex <= -1) {
            safeDestIndex = 0
        }
        binding.spDest.setSelection(safeDestIndex)

        updateLanguageLabels()
    }


    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onDestroy() {
        // Each language's engine is stopped; the safe calls skip any engine that is null.
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        // Pending translations stop with the fragment.
        job.cancelChildren()

        super.onDestroy()
    }

    lateinit var popupWindow: PopupWindow
    lateinit var starImage: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pair returned by pickLanguagePair is written back to preferences before the labels
        // and spinners read them, so every view starts from the same normalized pair.
        localDatabase = LocalDatabase(requireContext())

        val (safeSource, safeDest) = LocaleUtil.pickLanguagePair(
            requireContext(),
            App.preferences.sourceLocaleConversation,
            App.preferences.destLocaleConversation
        )
        App.preferences.sourceLocaleConversation = safeSource
        App.preferences.destLocaleConversation = safeDest

        updateLanguageLabels()

        binding.ivSwap.setOnClickListener(ConversationSwapClickListener(this))
        binding.sourceContainer.setOnClickListener(ConversationSourceClickListener(this))
        binding.destContainer.setOnClickListener(ConversationDestClickListener(this))

        binding.keyboardImage.setOnClickListener(InputModeClickListener(this))
        binding.pasteImage.setOnClickListener(ClipboardTranslateClickListener(this))

        // These locals are shared by the watcher's callbacks: beforeTextChanged saves the old
        // text, onTextChanged counts words, and afterTextChanged applies the limit.
        var previousText = ""
        var wordCount = 0
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs of whitespace become one space before splitting, so an empty field counts
                // as 1 word and text with a leading space gets one extra count.
                wordCount = s.toString().replace("\\s+".toRegex(), " ").split(" ").size
            }

            override fun afterTextChanged(p0: Editable?) {
                // Above 100 words the whole edit is undone, so a paste that reaches 101 words is
                // dropped. setText triggers the watcher again with the old text, which is within
                // the limit and updates the counter.
                if (wordCount > 100) {
                    binding.editText.setText(previousText)
                    binding.editText.setSelection(binding.editText.text.length)
                } else {
                    binding.wordCounterText.text = "$wordCount/100"
                }
            }
        })

        binding.translateImage.setOnClickListener(SendClickListener(this))

        val languages = resources.getStringArray(R.array.languages)
        // source language spinner
        val rightAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, languages)
        rightAdapter.setDropDownViewResource(R.layout.simple_spinner_item)
        binding.spSource.adapter = rightAdapter
        // languageToIndex returns -1 or less for an unknown code, and takeIf then falls back to
        // the first entry.
        binding.spSource.setSelection(LocaleUtil.languageToIndex(App.preferences.sourceLocaleConversation).takeIf { it > -1 } ?: 0)
        UiUtils.setSpinnerListener(binding.spSource, SourceLanguageListener(this))

        // destination language spinner
        val leftAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, languages)
        leftAdapter.setDropDownViewResource(R.layout.simple_spinner_item)
        binding.spDest.adapter = leftAdapter
        binding.spDest.setSelection(LocaleUtil.languageToIndex(App.preferences.destLocaleConversation).takeIf { it > -1 } ?: 0)
        UiUtils.setSpinnerListener(binding.spDest, DestLanguageListener(this))

        // The fragment's fields outlive its view, so the popup and its listeners are built once
        // per fragment instance even when onViewCreated runs again.
        if (!::starImage.isInitialized) {
            val popup = LayoutInflater.from(requireContext()).inflate(R.layout.popup_menu_conversation, null)
            val copyImg = popup.findViewById<ImageView>(R.id.copy_image)
            val copySubText = popup.findViewById<TextView>(R.id.copy_text)
            val shareImg = popup.findViewById<ImageView>(R.id.share_image)
            val shareSubText = popup.findViewById<TextView>(R.id.share_text)
            starImage = popup.findViewById<ImageView>(R.id.star_image)
            val starSubText = popup.findViewById<TextView>(R.id.star_text)
            // one listener instance handles every popup entry
            val popupListener = PopupMenuClickListener(copyImg, copySubText, this, shareImg, shareSubText, starSubText)
            copyImg.setOnClickListener(popupListener)
            shareImg.setOnClickListener(popupListener)
            starImage.setOnClickListener(popupListener)
            copySubText.setOnClickListener(popupListener)
            shareSubText.setOnClickListener(popupListener)
            starSubText.setOnClickListener(popupListener)
            if (!::popupWindow.isInitialized) {
                // The popup is created focusable, which lets it take touches and be dismissed from
                // outside. Tapping its content or dismissing it is routed to the fragment's
                // listeners.
                popupWindow = PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    elevation = resources.getDimension(R.dimen.screen_margin_medium)
                    contentView.setOnClickListener(ConversationPopupDismissClickListener(this@ConversationFragment))
                    setOnDismissListener(PopupDismissResetListener(this@ConversationFragment))
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter wraps the same messages list that translate changes, so every change must be
        // followed by the matching notify call.
        adapter = ConversationAdapter(messages)
        adapter.listener = ConversationItemListener(this)
        binding.recyclerView.adapter = adapter

        binding.micInputImage.setOnClickListener(SourceVoiceInputClickListener(this))
        binding.micOutputImage.setOnClickListener(LanguageSelectClick(this))
    }

    /**
     * A null language name from LocaleUtil falls back to the English label, for both the header
     * and the input area.
     */
    fun updateLanguageLabels() {
        val sourceLabel = LocaleUtil.getLanguageName(requireContext(), App.preferences.sourceLocaleConversation)
            ?: getString(R.string.english)
        binding.source.text = sourceLabel
        binding.inputLangText.text = sourceLabel

        val destLabel = LocaleUtil.getLanguageName(requireContext(), App.preferences.destLocaleConversation)
            ?: getString(R.string.english)
        binding.dest.text = destLabel
        binding.outputLangText.text = destLabel
    }

    /**
     * The shadow and the word counter switch at once, and the soft keyboard is requested only when
     * opening. The text layout switches 200 ms later in the lifecycle scope, so the change is
     * dropped if the lifecycle is destroyed first.
     */
    fun setInputMode(active: Boolean) {
        binding.shadowView.visibility = if (active) View.VISIBLE else View.INVISIBLE
        binding.wordCounterText.visibility = if (active) View.VISIBLE else View.INVISIBLE
        if (active) {
            binding.editText.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
        }

        lifecycle.coroutineScope.launch {
            delay(200)
            binding.textLayoutInput.visibility = if (active) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Names the source language in the device's UI language if it is one of the five supported;
     * otherwise it uses English. For example, source "fr" on a German device gives "Französisch".
     */
    fun showLanguageWarning(show: Boolean) {
        if (!show) {
            binding.warningText.visibility = View.GONE
            return
        }
        val srcVal = App.preferences.sourceLocaleConversation
        val src = Locale(srcVal)
        val context = requireContext()
        val lang = context.resources.configuration.locales[0].language
        val langCode = if (lang == "es" || lang == "ja" || lang == "ko" || lang == "fr" || lang == "de") lang else "en"
        val inputLang = src.getDisplayLanguage(Locale(langCode))
        binding.warningText.text = getString(R.string.invalid_language, inputLang)
        binding.warningText.visibility = View.VISIBLE
    }

    /**
     * reverse translates from destination to source. replace with index overwrites messages[index]
     * instead of appending. suppressError shows an inline warning instead of a message.
     * ignoreLocale is passed to the translator and enables the first branch below.
     */
    fun translate(text: String,
                  reverse: Boolean,
                  replace: Boolean,
                  index: Int,
                  suppressError: Boolean,
                  ignoreLocale: Boolean) {
        // Called from the main thread, since views are touched before the coroutine starts.
        binding.progressbar.visibility = View.VISIBLE
        showLanguageWarning(false)

        launch(Dispatchers.IO) {
            try {
                val src = if (reverse) App.preferences.destLocaleConversation else App.preferences.sourceLocaleConversation
                val dest = if (reverse) App.preferences.sourceLocaleConversation else App.preferences.destLocaleConversation

                // Text translation; the second value is the detected language of the input
                val translation =
                    translator.translate(requireContext(), src, dest, text, 0L, ignoreLocale)
                var result = translation.first
                val detectedLocale = translation.second

                // The call may finish after the fragment is detached; stopping here keeps
                // requireContext and the views from being used without a host.
                if (!isAdded) {
                    return@launch
                }

                // With ignoreLocale, text found to be in the target language is stored with src
                // and the given reverse flag, and spoken in src.
                if (ignoreLocale && (detectedLocale == dest)) {
                    val item = ConversationModel(text, result, src, reverse)
                    withContext(Dispatchers.Main) {
                        messages.add(item)
                        adapter.notifyItemInserted(messages.size - 1)
                        binding.recyclerView.scrollToPosition(messages.size - 1)
                    }
                    TtsManager.Speaker.speakInLocale(requireContext(), result, src)

                } else if (detectedLocale == src && result.isNotEmpty()) {

                    // A normal result: the text was detected in the expected source language and
                    // the translation is not empty. It is stored under dest with the reverse flag
                    // flipped, then spoken in dest.
                    val item = ConversationModel(text, result, dest, !reverse)
                    if (replace) {
                        withContext(Dispatchers.Main) {
                            messages[index] = item
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            messages.add(item)
                            adapter.notifyItemInserted(messages.size - 1)
                            binding.recyclerView.scrollToPosition(messages.size - 1)
                        }
                    }
                    TtsManager.Speaker.speakInLocale(requireContext(), result, dest)

                } else if (!suppressError) {
                    // Shown only when the detected language differs from src; an empty result in
                    // the right language adds nothing and shows nothing.
                    if (detectedLocale != src) {
                        val src2 = Locale(src)
                        val context = requireContext()
                        val lang = context.resources.configuration.locales[0].language
                        val langCode =
                            if (lang == "es" || lang == "ja" || lang == "ko" || lang == "fr" || lang == "de") lang else "en"
                        val wrongLanguage = src2.getDisplayLanguage(Locale(langCode))
                        println(getString(R.string.conversation_wrong_language, wrongLanguage))
                        withContext(Dispatchers.Main) {
                            UiUtils.showMessage(
                                requireActivity(),
                                getString(R.string.conversation_wrong_language, wrongLanguage), false
                            )
                        }
                    }
                } else {
                    // With errors suppressed, a language mismatch still produces a message, with
                    // an empty translation and the inline warning; a matching language with an
                    // empty result is stored as it is.
                    if (detectedLocale != src) {
                        result = ""
                        withContext(Dispatchers.Main) {
                            showLanguageWarning(true)
                        }
                    }

                    val item = ConversationModel(text, result, dest, !reverse)
                    if (replace) {
                        withContext(Dispatchers.Main) {
                            messages[index] = item
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            messages.add(item)
                            adapter.notifyItemInserted(messages.size - 1)
                            binding.recyclerView.scrollToPosition(messages.size - 1)
                        }
                    }
                }

                // Reached only without an exception; on failure the progress bar is hidden by the
                // connectivity callback instead.
                withContext(Dispatchers.Main) { binding.progressbar.visibility = View.GONE }

            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // The fragment may be gone by now, with no context left to check with.
                    if (!isAdded) return@withContext
                    // A failed translation starts a connectivity check. If it succeeds and
                    // MainActivity was not yet initialized, the activity is refreshed once and the
                    // flag is set so later failures skip the refresh.
                    MainActivity.InternetCheckTask(requireContext()) { success ->
                        binding.progressbar.visibility = View.GONE
                        if (success) {
                            if (isAdded) {
                                if (!MainActivity.initialized) {
                                    refreshMainActivity()
                                }
                                MainActivity.initialized = true
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val NO_RESULT = 0
    }
}
