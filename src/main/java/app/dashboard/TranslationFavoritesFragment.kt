package app.dashboard

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.dict.db.LocalDatabase
import app.databinding.RecyclerviewGrayBinding
import app.list.AdapterEvent
import app.list.TranslationHistoryAdapter
import app.model.HistoryModel
import app.speech.TtsManager
import app.ui.BaseFragment
import app.ui.decoration.BottomSpaceDecoration
import com.garronex.estra.App
import com.garronex.estra.R

/**
 * Shows favorite history items. Each item has a source part and a translated part, with separate
 * favorite and hidden flags, and the popup menu acts on one part.
 */
class TranslationFavoritesFragment : BaseFragment() {
    // Binding
    @JvmField var binding: RecyclerviewGrayBinding? = null
    /**
     * Set in onViewCreated. The adapter and database are replaced each time the view is created,
     * but the popup is created only once.
     */
    lateinit var adapter: TranslationHistoryAdapter
    lateinit var localDatabase: LocalDatabase
    /**
     * Created once per fragment instance and reused by later views. onPause checks isInitialized
     * before touching it.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * The adapter reads this list directly, so every removal here needs a matching adapter
     * notification.
     */
    @JvmField val historyList = ArrayList<HistoryModel>()

    // Position of the item whose "More" menu was opened
    @JvmField var morePosition = -1
    // Whether the menu was opened for the second part of the item
    var isSecondaryItem = false
    // A flag indicating that a new ad should be refreshed or loaded in onResume because
    // the user wanted to leave the app to share a history item text
    var pendingAdRefresh  = false
    // For storing the sharing status globally; false=sharing not started yet; true=sharing has already started
    var isSharing = false

    override fun getTitleRes(): Int =
        R.string.favorite_translations

    override fun getBackgroundColor(): Int =
        R.color.background_gray

    override fun onCreateView(inflater: LayoutInflater, container_: ViewGroup?, savedInstanceState_: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = RecyclerviewGrayBinding.inflate(inflater, container_, false)
        // The !! cannot fail here, since binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState_: Bundle?) {
        // A new instance replaces any from an earlier view. FavoritesMenuClickListener reads it
        // through the fragment, so it always gets the latest.
        localDatabase = LocalDatabase(requireContext())
        // Inflate the popup menu layout
        val menuInflater_ = requireContext().applicationContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // A null parent leaves the size to the PopupWindow's WRAP_CONTENT parameters below.
        val layout_ = menuInflater_.inflate(
                R.layout.popup_menu_translation_history,
                null
        )
        // Identify the menu's elements
        val copyImage_ = layout_.findViewById<ImageView>(R.id.copy_image)
        val copyText_ = layout_.findViewById<TextView>(R.id.copy_text)
        val shareImage_ = layout_.findViewById<ImageView>(R.id.share_image)
        val shareText_ = layout_.findViewById<TextView>(R.id.share_text)
        val deleteImage_ = layout_.findViewById<ImageView>(R.id.delete_image)
        val deleteText_ = layout_.findViewById<TextView>(R.id.delete_text)
        // Hide the Add To/Remove From Favorites menu item
        val favoriteImage_ = layout_.findViewById<ImageView>(R.id.favorite_image)
        val favoriteText_ = layout_.findViewById<TextView>(R.id.favorite_text)
        // Every row here comes from getFavoriteHistories, so the favorite toggle is not offered.
        favoriteImage_.visibility = View.GONE
        favoriteText_.visibility = View.GONE
        // A listener for the copy, share and delete menu items
        val menuListener_ = FavoritesMenuClickListener(
                copyImage_, copyText_, this, shareImage_, shareText_,
                deleteImage_, deleteText_
        )
        // Set the listeners for menu's UI elements
        copyImage_.setOnClickListener(menuListener_)
        copyText_.setOnClickListener(menuListener_)
        shareImage_.setOnClickListener(menuListener_)
        shareText_.setOnClickListener(menuListener_)
        deleteImage_.setOnClickListener(menuListener_)
        deleteText_.setOnClickListener(menuListener_)
        // Initialize the popup which displays the menu
        if(!this::popupWindow.isInitialized) {
            // This runs only once per fragment instance. On a later onViewCreated the existing
            // popup keeps its first content, and the newly inflated layout is not shown. The final
            // true makes the popup focusable.
            popupWindow = PopupWindow(
                    layout_, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true
            )
            // Its close listener
            popupWindow.contentView.setOnClickListener(PopupDismissClick(this))
            // When the menu gets dismissed without the close listener being triggered
            popupWindow.setOnDismissListener(FavoritesPopupDismissListener(this))
            // Set the menu's elevation
            popupWindow.elevation = resources.getDimension(R.dimen.popup_shadow)
        }
        // Get the favorite items only, in place of what a previous view listed
        historyList.clear()
        historyList.addAll(localDatabase.getFavoriteHistories())
        // Layout manager & spacing decoration
        binding!!.recyclerList.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL, false
        )
        // The spacing dimension is truncated to whole pixels by toInt.
        binding!!.recyclerList.addItemDecoration(BottomSpaceDecoration(resources
                .getDimension(R.dimen.recyclerview_items_spacing_4dp).toInt()))
        // Create the adapter for the favorite items
        adapter = TranslationHistoryAdapter(requireActivity(), historyList, true)
        // Set its listener to show the popup menu and to speak the items
        adapter.listener = object: TranslationHistoryAdapter.EventListener{
            // Events other than MoreClicked and ItemClicked are ignored.
            override fun onEvent(listenerType: AdapterEvent) {
                // If the "More" icon was pressed
                if(listenerType is AdapterEvent.MoreClicked){
                    // These fields are updated before the position check, so a negative position
                    // still overwrites them.
                    morePosition = listenerType.position
                    // If the "More" icon of the second part was pressed
                    isSecondaryItem = listenerType.view.id == R.id.more2
                    // A negative position leaves the popup as it is.
                    if (morePosition >= 0) {
                        // If the popup menu is already shown
                        if (this@TranslationFavoritesFragment::popupWindow.isInitialized && popupWindow.isShowing) {
                            // A press while the popup is showing only closes it, so a second press
                            // is needed to open it on another row.
                            popupWindow.dismiss()
                        }
                        // If the popup menu isn't shown yet
                        else {
                            // The negative x offset moves the popup 195dp to the left of the
                            // anchor's left edge.
                            popupWindow.showAsDropDown(
                                listenerType.view,
                                -(resources.getDimension(R.dimen.dimen_195dp).toInt()), 0
                            )
                        }
                    }
                }
                // Speak the favorite parts of the item
                else if(listenerType is AdapterEvent.ItemClicked){
                    // The position must index historyList. Only parts marked favorite are spoken.
                    val position = listenerType.position
                    // If both parts are favorites
                    if (historyList[position].isFav1 && historyList[position].isFav2) {
                        TtsManager.Speaker.speakInLocale(
                            requireContext(),
                            historyList[position].text,
                            historyList[position].inputLanguage
                        )
                        // The phrase and the language code below both come from the context's
                        // resource configuration.
                        val meaningIs = getString(R.string.meaning_is)
                        val language = requireContext().resources.configuration.locales[0].language
                        // The phrase uses the device's first locale language if it is es, ja, ko,
                        // fr or de, and English otherwise. For example, "pt" gives "en". The
                        // spoken order is source, phrase, translation.
                        TtsManager.Speaker.speakConditionally(
                            requireContext(),
                            meaningIs,
                            if (language in "es,ja,ko,fr,de".split(",")) language else "en"
                        )
                        TtsManager.Speaker.speakConditionally(
                            requireContext(),
                            historyList[position].translated_text,
                            historyList[position].outputLanguage
                        )
                    }
                    // If only the first part is a favorite
                    else if (historyList[position].isFav1) {
                        TtsManager.Speaker.speakInLocale(
                            requireContext(),
                            historyList[position].text,
                            historyList[position].inputLanguage
                        )
                    }
                    // If only the second part is a favorite
                    else if (historyList[position].isFav2) {
                        // An item with neither favorite flag set matches no branch, so nothing is
                        // spoken.
                        TtsManager.Speaker.speakConditionally(
                            requireContext(),
                            historyList[position].translated_text,
                            historyList[position].outputLanguage
                        )
                    }
                }
            }
        }
        // Update the adapter with the new data
        binding!!.recyclerList.adapter = adapter
        // If the favorites list is empty
        binding!!.noFavoritesText.visibility =
            if (historyList.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Log the screen that the user has entered
        val activity_ = requireActivity()
        val analytics = App.analytics
        // With no analytics instance the screen is not logged, and onResume goes on.
        if (analytics != null) {
            // A NullPointerException from setCurrentScreen is printed and ignored, so it cannot
            // stop onResume.
            try {
                analytics.setCurrentScreen(activity_, "HistoryFragment", "HistoryFragment")
            } catch (e: NullPointerException) {
                // Only NullPointerException is caught. Any other exception still leaves onResume.
                e.printStackTrace()
            }
        }
        // If an ad refresh is pending
        if(pendingAdRefresh) {
            // The refresh runs 300 ms later. Both flags are cleared right after posting, so each
            // return from sharing posts at most one refresh and allows the next share.
            Handler().postDelayed(RefreshDeferredRunnable(this), 300)
        }
        // No longer a pending ad refresh operation
        pendingAdRefresh = false
        // Sharing activity closed
        isSharing = false
    }

    /**
     * The offline bar appears only when at least one favorite is listed.
     */
    override fun hasOfflineBar(): Boolean {
        return historyList.isNotEmpty()
    }

    override fun onPause() {
        // Stop the TTS
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        // Dismiss the popup menu
        if (this::popupWindow.isInitialized) {
            // This is reached only after the lateinit popup exists. Reading it before
            // onViewCreated would throw.
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        // Speech and the popup are stopped before the superclass pauses.
        super.onPause()
    }

    /**
     * Speech is stopped before the dialog opens, whatever the answer turns out to be.
     */
    override fun onLastHide() {
        // Stop the TTS in case it is still speaking
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()

        // Prompt the user to unfavorite all items
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.unfavourite_all)
            setMessage(R.string.unfavourite_all_text)
            // The positive button hands the unfavorite-all work to UnfavoriteAllClick.
            setPositiveButton(R.string.yes, UnfavoriteAllClick(this@TranslationFavoritesFragment))
            setNegativeButton(R.string.no, DismissDialogClick.INSTANCE)
            // The dialog cannot be cancelled, so the user must answer yes or no.
            setCancelable(false)
        }.show()
    }

    companion object {
        const val defaultFlag = 0
    }
}
