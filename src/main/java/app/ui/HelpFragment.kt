package app.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garronex.estra.App
import com.garronex.estra.R
import app.databinding.FragmentHelpBinding
import app.list.HelpAdapter
import app.list.SingleTextAdapter
import app.ui.decoration.RightSpaceDecoration
import java.util.Locale

/**
 * Allows to search for help topics
 */
class HelpFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentHelpBinding

    /**
     * Create View for help fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /* Retrieve layout of the fragment */
        val layout = inflater.inflate(R.layout.fragment_help, container, false /* attachToRoot */)
        /* Bind the views of the layout */
        binding = FragmentHelpBinding.bind(layout)
        // The fragment_help layout must match FragmentHelpBinding, or the bind call fails.
        return binding.root
    }

    /**
     * Update Firebase analytics with resume action
     */
    override fun onResume() {
        super.onResume()

        val activity = requireActivity()

        /* Update Firebase analytics */
        val analytics = App.analytics
        if (analytics != null) {
            // A NullPointerException from the analytics call is printed rather than allowed to
            // crash the screen.
            try {
                analytics.setCurrentScreen(activity, "HelpFragment", "HelpFragment")
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called when view is created inside the fragment
     * Set up the option list, the FAQ list and the search view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* Set the click listener of the back icon */
        binding.backIcon.setOnClickListener(HideKeyboardClickListener(this))
        // The option labels appear in this order, so position 0 is TTS speed and position 3 is the
        // dorbeno.
        val gridArray = arrayOf(getString(R.string.tts_speed), getString(R.string.voice), getString(R.string.dictionary1), getString(R.string.dorbeno))

        /* Initialize the layout manager of the grid list */
        binding.gridList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        /* Initialize space inside the grid list */
        val spacingInPixels = resources.getDimension(R.dimen.recyclerview_items_spacing).toInt()
        // Adds a right-side gap between the horizontal option items.
        binding.gridList.addItemDecoration(RightSpaceDecoration(spacingInPixels))

        /* Initialize the adapter */
        val gridAdapter = SingleTextAdapter(gridArray)
        // The listener holds the same adapter, so selection changes redraw that list.
        gridAdapter.listener = OptionSelectListener(gridAdapter)
        binding.gridList.adapter = gridAdapter

        // FAQ titles are also loaded in English, position by position, and an opened title is
        // recorded by its English text whatever the display language.
        val englishList = ArrayList<String>()
        val englishLocale = Locale("en")
        val context = requireContext()
        val englishConfiguration = Configuration(context.resources.configuration)
        englishConfiguration.setLocale(englishLocale)
        // A configuration context resolves the English resources without changing the fragment's
        // own locale.
        val englishContext = context.createConfigurationContext(englishConfiguration)
        englishList.addAll(englishContext.resources.getStringArray(R.array.faq_array))

        val subsetList = ArrayList<String>()
        subsetList.addAll(resources.getStringArray(R.array.faq_array))
        // faq_array holds pairs at 2i and 2i+1, so there is one flag per pair; 10 strings give 5
        // flags, and an odd last string gets none.
        val flags = Array(subsetList.size / 2) { DEFAULT_STATE }
        for (index in flags.indices) {
            flags[index] = DEFAULT_STATE
        }

        /* Initialize the list of selected FAQ titles */
        val answeredList = ArrayList<String>()

        /* Initialize the adapter for FAQ list */
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter shares the flags array and answeredList with the toggle listener, which
        // changes them in place.
        val phraseAdapter = HelpAdapter(flags, answeredList)
        phraseAdapter.listener = FaqToggleListener(phraseAdapter)
        binding.listView.adapter = phraseAdapter
        /* Fill the list with the FAQ items */
        phraseAdapter.setData(subsetList, englishList)

        val configuration = requireContext().resources.configuration
        // Only these five languages keep their own locale for lowercasing in search; anything else
        // uses English rules.
        var language = configuration.locales[0].language
        if (language != "es" && language != "ja" && language != "ko" && language != "fr" && language != "de") {
            language = "en"
        }
        /* Initialize query listener for FAQ search */
        binding.searchview.setOnQueryTextListener(FaqSearchListener(subsetList, language, englishList, phraseAdapter, this))
        // Both search callbacks get the fragment so they can reach its keyboard handling.
        binding.searchview.setOnSearchClickListener(HideOnClickListener(this))
        binding.searchview.setOnCloseListener(SearchQueryListener(this))
    }

    /**
     * Flag values are 0 for collapsed and 1 for expanded, matching the toggle in
     * FaqToggleListener.
     */
    companion object {
        /* Initial flag value of each item inside the list */
        private const val DEFAULT_STATE = 0
    }
}
