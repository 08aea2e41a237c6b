/*
 * Shows the acronym list: loads words, definitions and examples from string resources, six
 * languages per entry, into parallel lists fed to a WordAdapter, and opens a popup menu anchored
 * to the tapped row. The popup's buttons are handled by AcronymMenuListener with this fragment as
 * its Owner, so both share selectedPosition, the lists, the popup, the star icon and the pendingAd
 * and shareStarted flags. onViewCreated must run first, because loadAcronyms queries localHelper,
 * which is created there. onResume reloads the lists, schedules an ad after a share and resets the
 * share flags; onPause and locale changes stop every TTS engine.
 */
package app.favorites.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.garronex.estra.App
import com.garronex.estra.R
import app.ui.BaseFragment
import app.dict.db.LocalDatabase
import app.databinding.RecyclerviewGrayBinding
import app.list.ListItem
import app.list.WordAdapter
import app.model.AcronymWord
import app.model.AcronymDefinition
import app.model.AcronymExample
import app.speech.LocaleUtil
import app.speech.TtsManager
import app.ui.decoration.BottomSpaceDecoration

class AcronymWordsFragment : BaseFragment(), AcronymMenuListener.Owner {
    /**
     * Set in onCreateView; the !! reads throw if the view has not been created yet.
     */
    var binding: RecyclerviewGrayBinding? = null

    /**
     * Created in onViewCreated before loadAcronyms, which queries it for each entry's favourite
     * state.
     */
    override lateinit var localHelper: LocalDatabase
    lateinit var adapter: WordAdapter
    override val wordsList: ArrayList<AcronymWord> = ArrayList()
    override val definitionsList: ArrayList<AcronymDefinition> = ArrayList()
    override val examplesList: ArrayList<AcronymExample> = ArrayList()
    override lateinit var popupWindow: PopupWindow
    override lateinit var star: ImageView
    override var pendingAd = false
    override var shareStarted = false
    /**
     * -1 means no row has been chosen yet.
     */
    override var selectedPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerviewGrayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        localHelper = LocalDatabase(requireContext())
        // The pair picked here is written back to preferences before loading, so later locale
        // reads here and in AcronymMenuListener see it.
        val (sourceLocale, destLocale) = LocaleUtil.pickLanguagePair(requireContext(), App.getPreferences().sourceLocale, App.getPreferences().destLocale)
        App.getPreferences().sourceLocale = sourceLocale
        App.getPreferences().destLocale = destLocale
        // The adapter does not exist yet, so this call fills only the lists; the rows reach the
        // adapter when onResume calls loadAcronyms again.
        loadAcronyms()
        // The popup, its star and its listener are built once per fragment instance and reused
        // when the view is re-created.
        if (!this::star.isInitialized) {
            // Initialize a new instance of LayoutInflater service
            val inflater = requireContext().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val customView = inflater.inflate(R.layout.popup_menu_acronyms, null)
            val copyButton = customView.findViewById<ImageView>(R.id.copy)
            val shareButton = customView.findViewById<ImageView>(R.id.share)
            star = customView.findViewById<ImageView>(R.id.star)
            // One listener serves all three buttons and tells them apart by identity.
            val popupMenuListener = AcronymMenuListener(copyButton, this, shareButton)
            copyButton.setOnClickListener(popupMenuListener)
            shareButton.setOnClickListener(popupMenuListener)
            star.setOnClickListener(popupMenuListener)
            if (!this::popupWindow.isInitialized) {

                // Initialize a new instance of popup window
                popupWindow = PopupWindow(
                        customView,
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        true
                )

                // Set an click listener for the popup window's root container
                popupWindow.contentView.setOnClickListener(PopupDismissClickListener(this))
                popupWindow.setOnDismissListener(PopupDismissListener(this))
            }
        }
        val recyclerView = binding!!.recyclerView
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // The spacing dimension is truncated to whole pixels.
        val offsetPx = resources.getDimension(R.dimen.recyclerview_items_spacing).toInt()

        recyclerView.addItemDecoration(BottomSpaceDecoration(offsetPx))
        adapter = WordAdapter()

        adapter.listener = object : WordAdapter.WordActionListener {
            override fun onItemAction(listenerType: ListItem) {
                // Every action item is assumed to be a ListItem.ViewItem; any other type throws
                // ClassCastException here.
                val viewItem = listenerType as ListItem.ViewItem
                // The selection changes even when this tap only closes an open popup.
                selectedPosition = viewItem.index
                if (selectedPosition >= 0) {
                    // A tap while the popup is showing only closes it; a further tap opens it for
                    // the new row.
                    if (this@AcronymWordsFragment::popupWindow.isInitialized && popupWindow.isShowing) {
                        popupWindow.dismiss()
                        return
                    }
                    // Displaying the popup at the specified location + offsets.
                    val offsetX = requireContext().resources.getDimension(R.dimen.popup_move_left).toInt()
                    val offsetY = requireContext().resources.getDimension(R.dimen.popup_move_up_acronyms).toInt()
                    // Both offsets are negated, moving the popup left and up from its place under
                    // the row's bottom-left corner.
                    popupWindow.showAsDropDown(viewItem.view, -offsetX, -offsetY)
                    // The star shows the stored state at opening time, looked up by the English
                    // word as the menu listener does.
                    if (localHelper.isAcronymFavourite(wordsList[selectedPosition].en)) {
                        println("true")
                        star.setImageResource(R.drawable.ic_star_blue)
                    } else {
                        println("false")
                        star.setImageResource(R.drawable.ic_star_blue_empty)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        // Tells the parent to end any transition it still holds for this view.
        if (view.parent != null) {
            (view.parent as ViewGroup).endViewTransition(view)
        }
    }

    override fun onResume() {
        val activity = requireActivity()
        val analytics = App.analytics
        // Analytics may be absent; a NullPointerException from the call is caught and printed so
        // it cannot stop the resume.
        if (analytics != null) {
            try {
                analytics!!.setCurrentScreen(activity, "AcronymWordsFragment", "AcronymWordsFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        // Reloading picks up favourite changes made elsewhere and is the first load that reaches
        // the adapter.
        loadAcronyms()
        if (pendingAd) {
            // The ad runs 300 ms later on this thread's looper, after the screen has resumed.
            Handler().postDelayed(ShowAdRunnable(this), 300)
        }
        pendingAd = false
        // Clearing this after returning from the chooser lets the share button open a new chooser.
        shareStarted = false
        super.onResume()
    }

    override fun onPause() {
        // All six engines are stopped; engines that were never created are null and skipped.
        val englishSpeech = TtsManager.englishTts
        englishSpeech?.stop()
        val spanishSpeech = TtsManager.spanishTts
        spanishSpeech?.stop()
        val japaneseSpeech = TtsManager.japaneseTts
        japaneseSpeech?.stop()
        val koreanSpeech = TtsManager.koreanTts
        koreanSpeech?.stop()
        val frenchSpeech = TtsManager.frenchTts
        frenchSpeech?.stop()
        val germanSpeech = TtsManager.germanTts
        germanSpeech?.stop()
        // Closes a popup left open when the screen goes to the background.
        if (this::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        super.onPause()
    }

    override fun onLocaleChanged(sourceLocale: String, destLocale: String) {
        val englishSpeech = TtsManager.englishTts
        englishSpeech?.stop()
        val spanishSpeech = TtsManager.spanishTts
        spanishSpeech?.stop()
        val japaneseSpeech = TtsManager.japaneseTts
        japaneseSpeech?.stop()
        val koreanSpeech = TtsManager.koreanTts
        koreanSpeech?.stop()
        val frenchSpeech = TtsManager.frenchTts
        frenchSpeech?.stop()
        val germanSpeech = TtsManager.germanTts
        germanSpeech?.stop()
        // An empty locale leaves the stored preference unchanged.
        if (sourceLocale.isNotEmpty()) {
            App.getPreferences().sourceLocale = sourceLocale
        }
        if (destLocale.isNotEmpty()) {
            App.getPreferences().destLocale = destLocale
        }
        // The lists already hold all six languages, so the rows are only redrawn, not reloaded.
        adapter.notifyDataSetChanged()
    }

    override fun getDestLocale(): String {
        return App.getPreferences().destLocale
    }

    override fun getSourceLocale(): String {
        return App.getPreferences().sourceLocale
    }

    override fun hasTtsIcon(): Boolean {
        return false
    }

    // The toolbar star opens the acronym favourites (MainActivity's favourites click).
    override fun hasFavoriteIcon(): Boolean {
        return true
    }

    override fun getTitleRes(): Int {
        return R.string.acronyms
    }

    override fun getBackgroundColor(): Int {
        return R.color.background_gray
    }

    fun loadAcronyms() {
        // The lists are cleared first, so each call rebuilds them from scratch rather than
        // appending duplicates.
        wordsList.clear()
        definitionsList.clear()
        examplesList.clear()
        val acronyms: Array<String>
        val definitions: Array<String>
        val examples: Array<String>
        acronyms = resources.getStringArray(R.array.acronym_words)
        definitions = resources.getStringArray(R.array.acronym_definitions)
        examples = resources.getStringArray(R.array.acronym_examples)
        // Each entry spans six consecutive array items, one per language.
        val count = definitions.size / 6
        for (index in 0 until count) {
            wordsList.add(AcronymWord(
                    acronyms[index * 6],
                    acronyms[index * 6 + 1],
                    acronyms[index * 6 + 2],
                    acronyms[index * 6 + 3],
                    acronyms[index * 6 + 4],
                    acronyms[index * 6 + 5],
                    localHelper.isAcronymFavourite(acronyms[index * 6])))
            definitionsList.add(AcronymDefinition(
                    definitions[index * 6],
                    definitions[index * 6 + 1],
                    definitions[index * 6 + 2],
                    definitions[index * 6 + 3],
                    definitions[index * 6 + 4],
                    definitions[index * 6 + 5]))
            examplesList.add(AcronymExample(
                    examples[index * 6],
                    examples[index * 6 + 1],
                    examples[index * 6 + 2],
                    examples[index * 6 + 3],
                    examples[index * 6 + 4],
                    examples[index * 6 + 5]))
        }
        // Before the adapter exists only the lists are filled.
        if (this::adapter.isInitialized) {
            adapter.setWords(wordsList, definitionsList, examplesList)
        }
    }
}
