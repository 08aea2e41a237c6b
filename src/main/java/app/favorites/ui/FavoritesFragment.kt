/*
 * Shows the user's favourite acronyms or social-media words in a list and opens a popup with copy,
 * share and star icons for a tapped word. onViewCreated reads the list kind from the "data"
 * argument, settles the language pair, builds the popup once, wires the RecyclerView adapter and
 * then calls onLocaleChanged. onLocaleChanged rebuilds three parallel lists (words, definitions,
 * examples) from string-array resources, keeping only entries that LocalDatabase marks as
 * favourite. The popup's listeners are given the fragment itself, so they share its public state,
 * such as selectedPosition and the three lists. onPause stops speech and closes the popup.
 */
package app.favorites.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerviewGrayBinding
import app.dict.db.LocalDatabase
import app.list.ListItem
import app.list.WordAdapter
import app.model.AcronymDefinition
import app.model.AcronymExample
import app.model.AcronymWord
import app.speech.LocaleUtil
import app.speech.TtsManager
import app.speech.getDestLocale
import app.speech.getSourceLocale
import app.speech.setDestLocale
import app.speech.setSourceLocale
import app.ui.BaseFragment
import app.ui.decoration.BottomSpaceDecoration
import com.garronex.estra.App
import com.garronex.estra.R

class FavoritesFragment : BaseFragment() {

    private var _binding: RecyclerviewGrayBinding? = null
    /**
     * Non-null view of the binding, usable only once onCreateView has assigned it; before that it
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    var shareStarted = false

    /**
     * True when the last rebuild found no favourites. It starts false, so the language spinners
     * show and the title stays hidden until onLocaleChanged decides otherwise.
     */
    private var empty = false

    private lateinit var noFavoritesView: TextView

    private lateinit var wordHelper: LocalDatabase
    /**
     * wordItems, definitionItems and exampleItems are parallel: index n in each belongs to the
     * same entry, and selectedPosition indexes into all three.
     */
    val wordItems = ArrayList<AcronymWord>()
    val definitionItems = ArrayList<AcronymDefinition>()
    val exampleItems = ArrayList<AcronymExample>()
    /**
     * Picks which string arrays and which favourite lookup are used; any value other than
     * "acronyms", null included, takes the social-media path.
     */
    var type: String? = "acronyms"
    lateinit var popupWindow: PopupWindow
    private lateinit var adapter: WordAdapter
    private lateinit var starView: ImageView
    /**
     * Index of the tapped entry, or -1 until an item is tapped.
     */
    @JvmField var selectedPosition = -1

    // The names the popup's CopyShareClickListener reads these under.
    val star get() = starView
    val localHelper get() = wordHelper
    private val sharedPreferences get() = App.prefs

    override fun getTitleRes() = R.string.favourites

    override fun hasTtsIcon() = true

    override fun getBackgroundColor() = R.color.background_gray

    override fun getDestLocale() = sharedPreferences.getDestLocale()

    override fun getSourceLocale() = sharedPreferences.getSourceLocale()

    override fun isTitleVisible() = empty

    override fun hasLanguageSpinners() = !empty

    /**
     * The extra spinner shows for every kind except acronyms.
     */
    override fun hasExtraSpinner() = type != "acronyms"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerviewGrayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * An empty locale string leaves that stored locale unchanged, so calling this with two empty
     * strings only refills the list.
     */
    override fun onLocaleChanged(sourceLocale: String, destLocale: String) {
        TtsManager.Speaker.stopAll()
        if (sourceLocale.isNotEmpty()) {
            sharedPreferences.setSourceLocale(sourceLocale)
        }
        if (destLocale.isNotEmpty()) {
            sharedPreferences.setDestLocale(destLocale)
        }

        // The lists are cleared before rebuilding so that repeated locale changes do not append
        // duplicates.
        wordItems.clear()
        definitionItems.clear()
        exampleItems.clear()
        val words = if (type == "acronyms") resources.getStringArray(R.array.acronym_words)
                else resources.getStringArray(R.array.social_media_words)
        val definitions = if (type == "acronyms") resources.getStringArray(R.array.acronym_definitions)
                else resources.getStringArray(R.array.social_media_definitions)
        val examples = if (type == "acronyms") resources.getStringArray(R.array.acronym_examples)
                else resources.getStringArray(R.array.social_media_examples)

        // Every entry takes six consecutive array items
        val amount = definitions.size / 6
        // Integer division drops a remainder: 20 definition items give amount 3, and the last two
        // items are never read. For acronyms, entry 2 reads items 12 to 17 of each array.
        for (i in 0 until amount) {
            val orderNumber = i * 6
            // Favourite state comes from the database at each rebuild, so the list reflects stars
            // set or cleared since the previous one.
            val flag = when (type) {
                "acronyms" -> wordHelper.isAcronymFavourite(words[orderNumber])
                else -> wordHelper.isSocialMediaFavourite(words[i])
            }
            if (flag) {
                if (type == "acronyms") {
                    wordItems.add(AcronymWord(
                            words[orderNumber],
                            words[orderNumber + 1],
                            words[orderNumber + 2],
                            words[orderNumber + 3],
                            words[orderNumber + 4],
                            words[orderNumber + 5],
                            flag
                    ))
                } else {
                    // For social media, all six word slots take words[i], while the definitions
                    // and examples below still read the six-item block starting at orderNumber.
                    wordItems.add(AcronymWord(
                            words[i],
                            words[i],
                            words[i],
                            words[i],
                            words[i],
                            words[i],
                            flag
                    ))
                }
                definitionItems.add(AcronymDefinition(
                        definitions[orderNumber],
                        definitions[orderNumber + 1],
                        definitions[orderNumber + 2],
                        definitions[orderNumber + 3],
                        definitions[orderNumber + 4],
                        definitions[orderNumber + 5]
                ))
                exampleItems.add(AcronymExample(
                        examples[orderNumber],
                        examples[orderNumber + 1],
                        examples[orderNumber + 2],
                        examples[orderNumber + 3],
                        examples[orderNumber + 4],
                        examples[orderNumber + 5]
                ))
            }
        }

        // The no-favourites text follows the result. The toolbar, where isTitleVisible and
        // hasLanguageSpinners read empty, is refreshed when empty changes.
        val isEmpty = wordItems.isEmpty()
        noFavoritesView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty != empty) {
            empty = isEmpty
            updateToolbar()
        }

        // The guard avoids UninitializedPropertyAccessException if onLocaleChanged runs before
        // onViewCreated has assigned the adapter.
        if (::adapter.isInitialized) {
            adapter.setWords(wordItems, definitionItems, exampleItems)
        }
    }

    /**
     * Speech is stopped and the popup closed before the fragment pauses, so no audio keeps playing
     * and no popup stays anchored to a paused list.
     */
    override fun onPause() {
        TtsManager.Speaker.stopAll()
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val analytics = App.analytics
        // With no analytics object, screen tracking is skipped. A NullPointerException from the
        // call is printed instead of ending onResume.
        if (analytics != null) {
            try {
                analytics.setCurrentScreen(requireActivity(), "FavoritesFragment", "FavoritesFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        // Reset on every resume so the share chooser can open again after returning.
        this.shareStarted = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = requireArguments()
        // Bundle.getString returns null when "data" is absent, and that null falls into the
        // social-media path.
        type = b.getString("data")

        noFavoritesView = binding.noFavorites
        wordHelper = LocalDatabase(requireContext())

        // The pair chosen by LocaleUtil is stored before the first rebuild, so getSourceLocale and
        // getDestLocale return it from then on.
        with(LocaleUtil.pickLanguagePair(requireContext(),
                        sharedPreferences.getSourceLocale(),
                        sharedPreferences.getDestLocale())) {
            sharedPreferences.setSourceLocale(this.first)
            sharedPreferences.setDestLocale(this.second)
        }

        /**
         * Popup menu Acronyms
         */
        if (!::starView.isInitialized) {
            // starView belongs to the fragment instance, not the view, so the popup and its
            // listeners are built once and reused when the view is recreated.
            val layoutInflater: LayoutInflater =
                    requireContext().applicationContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with no parent, so the root's layout params are not applied
            // and the window sizes itself through the WRAP_CONTENT values below.
            val view2 = layoutInflater.inflate(R.layout.popup_menu_acronyms, null)
            val copyView = view2.findViewById<ImageView>(R.id.copy)
            val shareView = view2.findViewById<ImageView>(R.id.share)
            starView = view2.findViewById(R.id.star)
            // One listener instance handles all three icons; it receives the copy and share views
            // and the fragment.
            val clickListener = CopyShareClickListener(copyView, this, shareView)
            copyView.setOnClickListener(clickListener)
            shareView.setOnClickListener(clickListener)
            starView.setOnClickListener(clickListener)
            // Init popup window
            if (!::popupWindow.isInitialized) {
                // The final true makes the window focusable, so it takes input while it is open.
                popupWindow = PopupWindow(view2,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        true)
                popupWindow.getContentView().setOnClickListener(PopupToggleClickListener(this))
                popupWindow.setOnDismissListener(PopupResetDismissListener(this))
            }
        }

        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,
                false)
        recyclerView.layoutManager = layoutManager
        // toInt truncates the spacing dimension to whole pixels.
        val bottomDecoration = BottomSpaceDecoration(
                resources.getDimension(R.dimen.recyclerview_items_spacing).toInt())
        recyclerView.addItemDecoration(bottomDecoration)
        adapter = WordAdapter().also {
            it.listener = object : WordAdapter.WordActionListener {
                override fun onItemAction(item: ListItem) {
                    // The listener expects each action to come from a ListItem.ViewItem. Its index
                    // is stored before the popup opens, so the popup's listeners see the tapped
                    // entry.
                    selectedPosition = (item as ListItem.ViewItem).index
                    if (selectedPosition >= 0) {
                        // If popupWindow is already open, hide it
                        if (::popupWindow.isInitialized && popupWindow.isShowing) {
                            popupWindow.dismiss()
                            return
                        }

                        // Show popupWindow at the word, shifted left and up
                        popupWindow.showAsDropDown(item.view,
                                -requireContext().resources.getDimension(R.dimen.popup_move_left)
                                        .toInt(),
                                -requireContext().resources
                                        .getDimension(R.dimen.popup_move_up_acronyms).toInt()
                        )
                        // Show whether the word is a favourite
                        if (type == "acronyms") {
                            // The star icon is set from a fresh database lookup by the entry's en
                            // field, not from the flag cached when the list was built.
                            if (wordHelper.isAcronymFavourite(wordItems[selectedPosition].en)) {
                                starView.setImageResource(R.drawable.ic_star_blue)
                            } else {
                                starView.setImageResource(R.drawable.ic_star_blue_empty)
                            }
                        } else {
                            if (wordHelper.isSocialMediaFavourite(wordItems[selectedPosition].en)) {
                                starView.setImageResource(R.drawable.ic_star_blue)
                            } else {
                                starView.setImageResource(R.drawable.ic_star_blue_empty)
                            }
                        }
                    }
                }
            }
        }
        // The adapter is attached before the first onLocaleChanged call, so that rebuild hands its
        // lists straight to it.
        recyclerView.adapter = adapter

        // We have got all required data, just populate it in list
        onLocaleChanged("", "")
    }
}
