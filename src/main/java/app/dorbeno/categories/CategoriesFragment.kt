/*
 * Shows phrase categories loaded from Android resource arrays in one list, and phrase search
 * results from a local database in a second list. onViewCreated settles a distinct locale pair,
 * builds both adapters and their listeners, then calls onLocaleChanged with two empty strings to
 * do the first load. onLocaleChanged stores any non-empty locale, refills parallel id, name and
 * icon lists for the current categoryName, and rebuilds the items passed to the category adapter.
 * The search list is refreshed there only while it is visible. onPause closes the search adapter's
 * dialog and stops speech output, and pause and resume flip the active flag.
 */
package app.dorbeno.categories

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PhrasesFragmentBinding
import app.dict.db.LocalDatabase
import app.list.CategoryAdapter
import app.list.DorbeNoAdapter
import app.model.PhraseSubcategory
import app.speech.LocaleUtil
import app.speech.TtsManager
import app.ui.BaseFragment
import com.garronex.estra.App
import com.garronex.estra.R
import app.util.UiUtils

/**
 * Provides access to local dorbeno content displayed as categories,
 * with support for searching across categories and phrases
 */
class CategoriesFragment : BaseFragment() {
    /**
     * Read by refreshSearchResults, which passes a fresh array copy of these terms to the search
     * adapter.
     */
    val searchTerms = ArrayList<String>()
    val searchResultIds = ArrayList<Int>()
    lateinit var localHelper: LocalDatabase
    /**
     * categoryIds, iconIds and categoryNames are read by index together when itemList is built,
     * and all three are cleared at the start of every onLocaleChanged.
     */
    private var categoryIds = ArrayList<Int>()
    private var iconIds = ArrayList<Int>()
    private var categoryNames = ArrayList<String>()
    /**
     * Built anew on each reload, and displayItems starts as a copy of it; displayItems is the list
     * handed to categoriesAdapter.
     */
    var itemList = ArrayList<PhraseSubcategory>()
    var displayItems = ArrayList<PhraseSubcategory>()
    /**
     * Holds the entries of categoryArray, including null slots where a phrase array resource id
     * was missing.
     */
    var categoryArrays = ArrayList<Array<String>?>()
    /**
     * Assigned only inside onLocaleChanged, so reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryArray: Array<Array<String>?>
    /**
     * Set to true in onPause and back to false in onResume.
     */
    var active = false
    lateinit var categoriesAdapter: CategoryAdapter
    lateinit var searchAdapter: DorbeNoAdapter
    /**
     * Chooses which resource group the three when blocks in onLocaleChanged load; a value matching
     * none of the listed strings falls to the basics arrays.
     */
    var categoryName = ""
    lateinit var binding: PhrasesFragmentBinding

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, so the container attaches the returned root itself.
        binding = PhrasesFragmentBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun getDestLocale(): String {
        return App.getPreferences().destLocale
    }

    override fun getSourceLocale(): String {
        return App.getPreferences().sourceLocale
    }

    override fun getBackgroundColor(): Int {
        return R.color.background_gray
    }

    override fun getTitleRes(): Int {
        return R.string.dorbeno
    }

    override fun hasFavoriteIcon(): Boolean {
        return true
    }

    /**
     * Each TypedArray obtained here is recycled in a finally block. An empty argument keeps the
     * stored locale, which lets onViewCreated call this just to reload data.
     */
    @SuppressLint("Recycle")
    override fun onLocaleChanged(sourceLocale: String, destLocale: String) {
        if (sourceLocale.isNotEmpty()) {
            App.getPreferences().sourceLocale = sourceLocale
        }
        if (destLocale.isNotEmpty()) {
            App.getPreferences().destLocale = destLocale
        }
        // Reset the loaded data
        categoryIds.clear()
        categoryNames.clear()
        iconIds.clear()
        itemList.clear()
        displayItems.clear()
        categoryArrays.clear()
        // Load the array of category identifiers
        val categoryIdArray = when (categoryName) {
            getString(R.string.all) -> resources.obtainTypedArray(R.array.all)
            getString(R.string.travel) -> resources.obtainTypedArray(R.array.travel)
            getString(R.string.accommodation) -> resources.obtainTypedArray(R.array.accommodation)
            getString(R.string.dining) -> resources.obtainTypedArray(R.array.dining)
            getString(R.string.tech) -> resources.obtainTypedArray(R.array.tech)
            getString(R.string.health) -> resources.obtainTypedArray(R.array.health)
            getString(R.string.medical) -> resources.obtainTypedArray(R.array.medical)
            else -> resources.obtainTypedArray(R.array.basics)
        }
        try {
            val length = categoryIdArray.length()
            for (i in 0 until length) {
                // getResourceId returns the default 0 for an entry without a resource, and such
                // entries are skipped, so categoryIds can be shorter than the resource array.
                val id = categoryIdArray.getResourceId(i, 0)
                if (id > 0) {
                    categoryIds.add(id)
                }
            }
        } finally {
            categoryIdArray.recycle()
        }
        // Load arrays containing phrases
        val phraseArrays = when (categoryName) {
            getString(R.string.all) -> resources.obtainTypedArray(R.array.all_arrays)
            getString(R.string.travel) -> resources.obtainTypedArray(R.array.travel_arrays)
            getString(R.string.accommodation) -> resources.obtainTypedArray(R.array.accommodation_arrays)
            getString(R.string.dining) -> resources.obtainTypedArray(R.array.dining_arrays)
            getString(R.string.tech) -> resources.obtainTypedArray(R.array.tech_arrays)
            getString(R.string.health) -> resources.obtainTypedArray(R.array.health_arrays)
            getString(R.string.medical) -> resources.obtainTypedArray(R.array.medical_arrays)
            else -> resources.obtainTypedArray(R.array.basics_arrays)
        }
        try {
            // Unlike the id and icon lists, this array keeps one slot for every resource entry,
            // leaving null where no id resolves, so positions match the resource array.
            categoryArray = arrayOfNulls(phraseArrays.length())
            for (i in categoryArray.indices) {
                val id = phraseArrays.getResourceId(i, 0)
                if (id > 0) {
                    categoryArray[i] = resources.getStringArray(id)
                }
            }
        } finally {
            phraseArrays.recycle()
        }
        // Load icons
        val iconIdArray = when (categoryName) {
            getString(R.string.all) -> resources.obtainTypedArray(R.array.all_icons)
            getString(R.string.travel) -> resources.obtainTypedArray(R.array.travel_icons)
            getString(R.string.accommodation) -> resources.obtainTypedArray(R.array.accommodation_icons)
            getString(R.string.dining) -> resources.obtainTypedArray(R.array.dining_icons)
            getString(R.string.tech) -> resources.obtainTypedArray(R.array.tech_icons)
            getString(R.string.health) -> resources.obtainTypedArray(R.array.health_icons)
            getString(R.string.medical) -> resources.obtainTypedArray(R.array.medical_icons)
            else -> resources.obtainTypedArray(R.array.basics_icons)
        }
        try {
            val length = iconIdArray.length()
            for (i in 0 until length) {
                val id = iconIdArray.getResourceId(i, 0)
                if (id > 0) {
                    iconIds.add(id)
                }
            }
        } finally {
            iconIdArray.recycle()
        }
        if (context != null) {
            // Names come from all_categories whatever categoryName is, and are skipped entirely
            // when the fragment has no context.
            categoryNames.addAll(requireContext().resources.getStringArray(R.array.all_categories))
        }
        // The loop length follows categoryIds; a missing name or icon at the same index falls back
        // to "" or -1. Example: five ids but four names gives a fifth item named "".
        for (i in 0 until categoryIds.size) {
            itemList.add(PhraseSubcategory(categoryIds.getOrNull(i) ?: -1,
                    categoryNames.getOrNull(i) ?: "", iconIds.getOrNull(i)
                    ?: -1))
        }
        displayItems.addAll(itemList)
        categoryArrays.addAll(categoryArray)
        // categoriesAdapter must already exist, which is why onViewCreated creates it before the
        // first reload.
        categoriesAdapter.setItems(displayItems, categoryName)
        // Update search results using new selected locales when
        // the search container is visible
        if (binding.searchList.visibility == View.VISIBLE) {
            refreshSearchResults()
        }
    }

    /**
     * Finds search results using the current list of
     * search terms and the selected locale codes
     */
    fun refreshSearchResults() {
        // Locales are read from preferences at call time, so values just stored by onLocaleChanged
        // take effect in this search.
        searchAdapter.setData(localHelper, searchTerms.toTypedArray(),
                App.getPreferences().sourceLocale,
                App.getPreferences().destLocale)
    }

    override fun onPause() {
        // The isInitialized check prevents UninitializedPropertyAccessException when pause comes
        // before onViewCreated assigned the adapter.
        if (this::searchAdapter.isInitialized && searchAdapter.dialog != null &&
                searchAdapter.dialog!!.isShowing) {
            searchAdapter.dialog!!.dismiss()
        }
        // Stop audio output
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        active = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        active = false
        // Send current screen to Firebase Analytics
        val activity = requireActivity()
        if (App.analytics != null) {
            try {
                // A NullPointerException from screen tracking is printed and swallowed so that
                // resuming continues.
                App.analytics?.setCurrentScreen(activity,
                        "CategoriesFragment", "CategoriesFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the source locale is unset or equals the destination, a new pair is picked, stored,
        // and the toolbar is refreshed to show it.
        if (App.getPreferences().sourceLocale.isEmpty() ||
                App.getPreferences().sourceLocale == App.getPreferences().destLocale) {
            val locales = LocaleUtil.pickLanguagePair(requireContext(),
                    App.getPreferences().sourceLocale, App.getPreferences().destLocale)
            App.getPreferences().sourceLocale = locales.first
            App.getPreferences().destLocale = locales.second
            updateToolbar()
        }

        // Set up lists for categories and search results
        localHelper = LocalDatabase(requireContext())
        binding.phrasesList.addItemDecoration(DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL))
        binding.phrasesList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        categoriesAdapter = CategoryAdapter(requireActivity()).apply {
            clickListener = CategoryOpenListener(this@CategoriesFragment)
        }
        binding.phrasesList.adapter = categoriesAdapter

        binding.searchList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        searchAdapter = DorbeNoAdapter(requireContext()).apply {
            listener = ActionListener(this@CategoriesFragment)
        }
        binding.searchList.adapter = searchAdapter

        // Load available dorbeno panels
        onLocaleChanged("", "")
        binding.categoryRow.visibility = View.VISIBLE
        val panelArray = resources.getStringArray(R.array.categories)
        // Create a spinner adapter using a custom layout for the selected item
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_selected_layout,
                panelArray)
        // Set the layout to use for the drop-down views
        adapter.setDropDownViewResource(R.layout.spinner_dorbeno_dropdown)
        // Set the selected item in the spinner and apply the adapter view
        binding.categorySpinner.adapter = adapter
        // Starts at the first panel with the no-selection hint shown.
        binding.categorySpinner.setSelection(0)
        binding.noSelectionText.visibility = View.VISIBLE
        // Listen for panel selection
        UiUtils.setSpinnerListener(binding.categorySpinner, CategorySelectListener(this@CategoriesFragment,
                panelArray))

        // Add search query listener
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this@CategoriesFragment))
        // End any pending transition of this view in its parent
        if (view.parent != null) {
            (view.parent as ViewGroup).endViewTransition(view)
        }
    }
}
