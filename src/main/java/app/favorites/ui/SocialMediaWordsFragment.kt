/*
 * Shows a vertical list of social media words built from three string-array resources, letting the
 * user copy, share or star a word through a popup menu. onViewCreated opens the database, settles
 * the language pair in the preferences, builds the popup once, loads the words and attaches a
 * WordAdapter. onResume reloads the words so star states follow the database. The three parallel
 * lists, the selected position, the popup and the star icon are exposed through
 * AcronymMenuListener.Owner so the menu listener can act on the tapped word. All text-to-speech
 * engines are stopped on pause and on a locale change.
 */
package app.favorites.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerviewGrayBinding
import app.dict.db.LocalDatabase
import app.list.ListItem
import app.list.WordAdapter
import app.model.AcronymDefinition
import app.model.AcronymExample
import app.model.AcronymWord
import app.speech.LocaleUtil
import app.speech.TtsManager
import app.ui.BaseFragment
import app.ui.decoration.BottomSpaceDecoration
import com.garronex.estra.App
import com.garronex.estra.R

class SocialMediaWordsFragment : BaseFragment(), AcronymMenuListener.Owner {

    /**
     * Set in onCreateView and read with !! in onViewCreated, so it must be inflated before the
     * view is set up.
     */
    private var binding: RecyclerviewGrayBinding? = null

    /**
     * Assigned in onViewCreated. loadWords queries it, so loadWords must not run before then.
     */
    override lateinit var localHelper: LocalDatabase

    /**
     * Created only after the first loadWords call in onViewCreated, which is why loadWords checks
     * whether it is initialized.
     */
    private lateinit var adapter: WordAdapter
    /**
     * -1 means no row is selected. Otherwise it holds the tapped row's index into wordsList,
     * definitionsList and examplesList.
     */
    override var selectedPosition: Int = -1
    override lateinit var popupWindow: PopupWindow
    override lateinit var star: ImageView

    /**
     * Checked and cleared in onResume. When true, an ad runnable is posted 300 ms after resuming.
     */
    override var pendingAd = false
    override var shareStarted = false

    /**
     * These three lists are parallel: index i in each refers to the same word. loadWords refills
     * them, and they are handed to the adapter.
     */
    override val wordsList = ArrayList<AcronymWord>()
    override val definitionsList = ArrayList<AcronymDefinition>()
    override val examplesList = ArrayList<AcronymExample>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerviewGrayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun getBackgroundColor() = R.color.background_gray

    override fun hasTtsIcon() = true
    override fun hasExtraSpinner() = true
    override fun getDestLocale() = App.prefs.destLocale
    override fun getSourceLocale() = App.prefs.sourceLocale

    /**
     * Stops any engine that exists, so speech in the old language does not keep playing.
     */
    override fun onLocaleChanged(sourceLocale: String, destLocale: String) {
        // Stop TTS
        if (TtsManager.englishTts != null) TtsManager.englishTts!!.stop()
        if (TtsManager.spanishTts != null) TtsManager.spanishTts!!.stop()
        if (TtsManager.japaneseTts != null) TtsManager.japaneseTts!!.stop()
        if (TtsManager.koreanTts != null) TtsManager.koreanTts!!.stop()
        if (TtsManager.frenchTts != null) TtsManager.frenchTts!!.stop()
        if (TtsManager.germanTts != null) TtsManager.germanTts!!.stop()

        // Update locales
        if (sourceLocale.isNotEmpty()) App.prefs.sourceLocale = sourceLocale
        // An empty argument leaves that preference unchanged.
        if (destLocale.isNotEmpty()) App.prefs.destLocale = destLocale

        // Force adapter rebind
        adapter.notifyDataSetChanged()
    }

    override fun getTitleRes() = R.string.social_media_words
    override fun hasFavoriteIcon() = true
    override fun hasLanguageSpinners() = true

    fun loadWords() {
        wordsList.clear()
        definitionsList.clear()
        examplesList.clear()

        val xmlWordsList = resources.getStringArray(R.array.social_media_words)
        val xmlDefinitionsList = resources.getStringArray(R.array.social_media_definitions)
        val xmlExamplesList = resources.getStringArray(R.array.social_media_examples)

        // Definitions and examples hold six entries per word
        val size = xmlDefinitionsList.size / 6

        for (i in 0 until size) {
            val offset = i * 6

            // Every language field gets the same untranslated word string.
            val en = xmlWordsList[i]
            val es = xmlWordsList[i]
            val ja = xmlWordsList[i]
            val ko = xmlWordsList[i]
            val fr = xmlWordsList[i]
            val de = xmlWordsList[i]

            // The star state is looked up by the word text. The tap handler checks favourites with
            // the same string through wordsList[i].en.
            val starred = localHelper.isSocialMediaFavourite(xmlWordsList[i])

            wordsList.add(AcronymWord(en, es, ja, ko, fr, de, starred))

            definitionsList.add(AcronymDefinition(
                    xmlDefinitionsList[offset],
                    xmlDefinitionsList[offset + 1],
                    xmlDefinitionsList[offset + 2],
                    xmlDefinitionsList[offset + 3],
                    xmlDefinitionsList[offset + 4],
                    xmlDefinitionsList[offset + 5]
            ))

            examplesList.add(AcronymExample(
                    xmlExamplesList[offset],
                    xmlExamplesList[offset + 1],
                    xmlExamplesList[offset + 2],
                    xmlExamplesList[offset + 3],
                    xmlExamplesList[offset + 4],
                    xmlExamplesList[offset + 5]
            ))
        }

        // Skipped on the first call from onViewCreated. Calls from onResume push the refreshed
        // lists to the existing adapter.
        if (this::adapter.isInitialized) {
            adapter.setWords(wordsList, definitionsList, examplesList)
        }
    }

    override fun onPause() {
        if (TtsManager.englishTts != null) TtsManager.englishTts!!.stop()
        if (TtsManager.spanishTts != null) TtsManager.spanishTts!!.stop()
        if (TtsManager.japaneseTts != null) TtsManager.japaneseTts!!.stop()
        if (TtsManager.koreanTts != null) TtsManager.koreanTts!!.stop()
        if (TtsManager.frenchTts != null) TtsManager.frenchTts!!.stop()
        if (TtsManager.germanTts != null) TtsManager.germanTts!!.stop()

        // The popup may not exist if the view was never created. Dismissing it here keeps it from
        // staying on screen after pause.
        if (this::popupWindow.isInitialized && popupWindow.isShowing) popupWindow.dismiss()

        super.onPause()
    }

    override fun onResume() {
        // A NullPointerException from the analytics call is caught and printed, so resuming
        // continues.
        requireActivity().let { activity ->
            App.analytics?.let {
                try {
                    it.setCurrentScreen(activity, "SocialMediaWordsFragment", "SocialMediaWordsFragment")
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }

        // Reloaded on every resume, so favourites changed while away are shown with the right
        // star.
        loadWords()

        // The flags are reset after use, so a later resume does not repeat the ad or keep a stale
        // share state.
        if (pendingAd) Handler().postDelayed(ShowAdDelayedRunnable(this), 300)
        pendingAd = false
        shareStarted = false

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        localHelper = LocalDatabase(requireContext())

        // The chosen pair is written back to the preferences, so getSourceLocale and getDestLocale
        // return it.
        val locales = LocaleUtil.pickLanguagePair(
                requireContext(),
                App.prefs.sourceLocale,
                App.prefs.destLocale
        )
        App.prefs.sourceLocale = locales.first
        App.prefs.destLocale = locales.second

        // The popup is built only once per fragment instance. When the view is recreated, the
        // existing star and popupWindow are reused.
        if (!this::star.isInitialized) {
            val inflater = requireContext().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.popup_menu_acronyms, null)

            val copy = popupView.findViewById<ImageView>(R.id.copy)
            val share = popupView.findViewById<ImageView>(R.id.share)
            star = popupView.findViewById(R.id.star)

            // One listener instance serves all three buttons.
            val onClickListener = AcronymMenuListener(copy, this, share)
            copy.setOnClickListener(onClickListener)
            share.setOnClickListener(onClickListener)
            star.setOnClickListener(onClickListener)

            if (!this::popupWindow.isInitialized) {
                popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                // Taps on the popup's content go to PopupToggleListener. Any dismissal is reported
                // to PopupResetListener.
                popupWindow.contentView.setOnClickListener(PopupToggleListener(this))
                popupWindow.setOnDismissListener(PopupResetListener(this))
            }
        }

        loadWords()

        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val margin = resources.getDimension(R.dimen.recyclerview_items_spacing).toInt()
        // A new decoration is added each time the view is created, spacing items by the dimension
        // resource.
        recyclerView.addItemDecoration(BottomSpaceDecoration(margin))

        adapter = WordAdapter()
        adapter.listener = (object : WordAdapter.WordActionListener {
            override fun onItemAction(listenerType: ListItem) {
                // Each action is treated as a ViewItem. Its index is the row position and its view
                // is the popup anchor.
                val viewItem = listenerType as ListItem.ViewItem
                selectedPosition = viewItem.index

                // A negative index is ignored.
                if (selectedPosition >= 0) {
                    // A tap while the popup is showing only closes it, so tapping again toggles
                    // the menu.
                    if (this@SocialMediaWordsFragment::popupWindow.isInitialized && popupWindow.isShowing) {
                        popupWindow.dismiss()
                        return
                    }
                    // The dimensions are negated, so the popup is shifted left and up relative to
                    // the tapped row.
                    val popupMoveLeft = -requireContext().resources.getDimension(R.dimen.popup_move_left).toInt()
                    val popupMoveUp = -requireContext().resources.getDimension(R.dimen.popup_move_up_acronyms).toInt()
                    popupWindow.showAsDropDown(viewItem.view, popupMoveLeft, popupMoveUp)

                    // The star icon is refreshed from the database each time the popup opens,
                    // filled or empty to match the selected word's favourite state.
                    if (localHelper.isSocialMediaFavourite(wordsList[selectedPosition].en)) {
                        star.setImageResource(R.drawable.ic_star_blue)
                    } else {
                        star.setImageResource(R.drawable.ic_star_blue_empty)
                    }
                }
            }
        })

        recyclerView.adapter = adapter
    }
}
