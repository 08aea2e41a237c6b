/*
 * Shows one subcategory's phrases in the current source and destination language pair, and turns
 * the adapter's row events into speech, favourite toggles, clipboard copies and shares. createView
 * reads the arguments first so getTitleRes can return the subcategory id. onViewCreated then
 * builds the database helper and adapter and calls onLocaleChanged with empty strings, which binds
 * the rows in the stored pair. A share by a non-premium user sets pendingAd, and the next onResume
 * consumes it. onPause closes the adapter's dialog and stops speech.
 */
package app.fragment.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerviewGrayBinding
import app.dict.db.LocalDatabase
import app.list.DorbeNoAdapter
import app.list.DorbeNoEvent
import app.model.PhraseModel
import app.speech.LocaleUtil
import app.speech.TtsManager
import app.ui.BaseFragment
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.R
import java.util.Locale

/**
 * The phrases of one subcategory in the chosen language pair. Its arguments are the subcategory's
 * string id ("data") and its phrase array ("data1"), six entries per phrase in the order en, es,
 * ja, ko, fr, de.
 */
class PhrasesFragment : BaseFragment() {
    /**
     * Set in createView; the later `!!` uses assume createView has already run.
     */
    private var binding: RecyclerviewGrayBinding? = null
    /**
     * Both lateinit fields are assigned in onViewCreated, so onLocaleChanged must not run before
     * it, or reading phrasesAdapter throws.
     */
    lateinit var localHelper: LocalDatabase
    lateinit var phrasesAdapter: DorbeNoAdapter
    private var subcategoryId = 0
    /**
     * A flat array in which phrase i occupies indices 6i to 6i+5.
     */
    private var phrases = arrayOf<String>()
    /**
     * Set by a share for non-premium users; the next onResume then posts the ad runnable.
     */
    private var pendingAd = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
        // Read before the toolbar is set up, because the subcategory name is the title.
        subcategoryId = requireArguments().getInt("data")
        // A missing array becomes empty, so the list shows no rows.
        phrases = requireArguments().getStringArray("data1") ?: arrayOf()
        binding = RecyclerviewGrayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun getTitleRes() = subcategoryId

    override fun getBackgroundColor() = R.color.background_gray

    override fun hasLanguageSpinners() = true

    override fun getSourceLocale() = App.prefs.sourceLocale

    override fun getDestLocale() = App.prefs.destLocale

    /**
     * An empty locale keeps the stored one; the rows are rebound in the new pair.
     */
    override fun onLocaleChanged(sourceLocale: String, destLocale: String) {
        // Speech in the old pair is cut off before the pair changes.
        TtsManager.Speaker.stopAll()
        if (sourceLocale.isNotEmpty()) {
            App.prefs.sourceLocale = sourceLocale
        }
        if (destLocale.isNotEmpty()) {
            App.prefs.destLocale = destLocale
        }
        // Reads the stored prefs rather than the parameters, so an empty argument falls back to
        // the saved locale.
        phrasesAdapter.setData(localHelper, phrases, App.prefs.sourceLocale, App.prefs.destLocale)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        localHelper = LocalDatabase(requireContext())
        binding!!.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        phrasesAdapter = DorbeNoAdapter(requireContext())
        phrasesAdapter.listener = object : DorbeNoAdapter.DorbeNoListener {
            override fun onDorbeNoEvent(event: DorbeNoEvent) {
                if (event is DorbeNoEvent.SourceSpeakClicked) {
                    // Underscores are removed only from the spoken text, not from the displayed
                    // row.
                    TtsManager.Speaker.speakInLocale(requireContext(),
                        event.sourceText.replace("_", ""), App.prefs.sourceLocale)
                } else if (event is DorbeNoEvent.DestSpeakClicked) {
                    TtsManager.Speaker.speakInLocale(requireContext(),
                        event.destText.replace("_", ""), App.prefs.destLocale)
                } else if (event is DorbeNoEvent.FavoriteToggled) {
                    // Favourites keep the English subcategory name, as the search results do.
                    val start = event.index * 6
                    // The event's row index is scaled by six. For example, index 2 gives start 12,
                    // which fills the model from phrases[12] to phrases[17].
                    val phrase = PhraseModel(
                        UiUtils.getLocalizedString(Locale("en"), subcategoryId, requireContext()),
                        phrases[start], phrases[start + 1], phrases[start + 2],
                        phrases[start + 3], phrases[start + 4], phrases[start + 5])
                    // Favourite state is looked up by the English phrase, and each click flips it.
                    if (localHelper.isPhraseFavourite(phrase.phraseEn)) {
                        localHelper.deletePhraseFavourite(phrase)
                    } else {
                        localHelper.insertPhraseFavourite(phrase)
                    }
                } else if (event is DorbeNoEvent.CopyClicked) {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Only the destination text is copied.
                    clipboard.setPrimaryClip(ClipData.newPlainText("word", event.destText))
                    UiUtils.showMessage(requireActivity(), getString(R.string.copied_to_clipboard), false)
                } else if (event is DorbeNoEvent.ShareClicked) {
                    // The flag on App is set before the share UI opens.
                    App.skipNextForeground = true
                    UiUtils.shareTranslation(requireActivity(), App.prefs.sourceLocale,
                        event.sourceText, App.prefs.destLocale, event.destText)
                    if (!App.prefs.isPremium) {
                        pendingAd = true
                    }
                } else if (event is DorbeNoEvent.ReadAllClicked) {
                    TtsManager.Speaker.speakInLocale(requireContext(), event.sourceText, App.prefs.sourceLocale)
                    // "Meaning is" is spoken in the locale LocaleUtil reports, between the source
                    // and the destination text.
                    TtsManager.Speaker.speakConditionally(requireContext(),
                        getString(R.string.meaning_is), LocaleUtil.getSupportedLanguage(requireContext()))
                    TtsManager.Speaker.speakConditionally(requireContext(), event.destText, App.prefs.destLocale)
                }
            }
        }
        binding!!.recyclerList.adapter = phrasesAdapter
        onLocaleChanged("", "")
    }

    override fun onResume() {
        super.onResume()
        App.setCurrentScreen(requireActivity(), "PhrasesFragment")
        if (pendingAd) {
            // Runs on the main thread 300 ms after resuming, and the runnable is handed this
            // fragment.
            Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(this), 300)
        }
        // Cleared whether or not a post happened, so each share causes at most one post.
        pendingAd = false
    }

    override fun onPause() {
        // The isInitialized check avoids touching the lateinit adapter if onViewCreated never
        // assigned it.
        if (this::phrasesAdapter.isInitialized && phrasesAdapter.dialog?.isShowing == true) {
            phrasesAdapter.dialog!!.dismiss()
        }
        // Speech is stopped whenever the fragment leaves the foreground.
        TtsManager.Speaker.stopAll()
        super.onPause()
    }
}
