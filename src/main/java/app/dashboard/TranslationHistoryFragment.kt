/*
 * Lists every saved translation from LocalDatabase. Each row can be spoken, starred per side, or
 * opened in a popup to copy, share or delete it. onViewCreated builds that popup at most once per
 * fragment with one PopupActionListener for its six items, loads the history into historyList, and
 * installs an adapter whose events index that same list. selectedPosition and isMoreButton record
 * which row and which side the popup was opened for, so the popup's listeners can read them.
 * onLastHide asks before deleting everything, with YesDeleteAllListener handling the yes answer.
 */
package app.dashboard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garronex.estra.App
import com.garronex.estra.R
import app.databinding.RecyclerviewGrayBinding
import app.dict.db.LocalDatabase
import app.list.AdapterEvent
import app.list.TranslationHistoryAdapter
import app.model.HistoryModel
import app.speech.TtsManager
import app.ui.BaseFragment
import app.ui.decoration.BottomSpaceDecoration
import app.util.UiUtils

class TranslationHistoryFragment : BaseFragment() {
    /**
     * Created at most once per fragment instance. onPause dismisses it when it is showing.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * True when the popup was opened from the row view with id more2.
     */
    var isMoreButton = false
    /**
     * When true, onResume posts PopupShowRunnable after 300 ms. It is cleared on every resume.
     */
    var resumePending = false
    var isTransitioning = false
    /**
     * -1 means no row is selected. MoreClicked sets it, and a negative value opens no popup.
     */
    @JvmField var selectedPosition = -1
    lateinit var binding: RecyclerviewGrayBinding
    /**
     * The adapter receives this list object itself, and event positions index into it.
     */
    @JvmField val historyList = ArrayList<HistoryModel>()
    lateinit var adapter: TranslationHistoryAdapter
    lateinit var localDatabase: LocalDatabase



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = RecyclerviewGrayBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Speech is stopped before asking. The dialog cannot be cancelled, so only yes or no closes
     * it.
     */
    override fun onLastHide() 
    {
        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.delete_all)
            setMessage(R.string.delete_all_text)
            setPositiveButton(R.string.yes, YesDeleteAllListener(this@TranslationHistoryFragment))
            setNegativeButton(R.string.no, NoDeleteAllListener.INSTANCE)
            setCancelable(false)
            show()
        }
    }

    /**
     * Reflects historyList at call time, so it is true only once rows have been loaded.
     */
    override fun hasOfflineBar(): Boolean {
        return historyList.isNotEmpty()
    }
    override fun onPause()
    {
        super.onPause()

        TtsManager.englishTts?.stop()
        TtsManager.spanishTts?.stop()
        TtsManager.japaneseTts?.stop()
        TtsManager.koreanTts?.stop()
        TtsManager.frenchTts?.stop()
        TtsManager.germanTts?.stop()
        // isInitialized guards a pause that comes before onViewCreated has created the popup.
        if (this::popupWindow.isInitialized && popupWindow.isShowing ) {
            popupWindow.dismiss()
        }
    }
    override fun onResume() {
        super.onResume()
        val activityShown: Activity = requireActivity()
        try {
            // The NullPointerException catch keeps a failing analytics call from stopping the
            // resume.
            App.analytics?.setCurrentScreen(activityShown, "TranslationHistoryFragment", "TranslationHistoryFragment")
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        if (resumePending) {
            Handler().postDelayed(PopupShowRunnable(this), 300L)
        }
        // Both flags are cleared after every resume, whether or not the popup was posted.
        resumePending = false
        isTransitioning = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        localDatabase = LocalDatabase(requireContext())
        // Initialize the PopupWindow and its components
        val inflater2 = requireContext().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because it becomes the content of a PopupWindow.
        val popupView = inflater2.inflate(R.layout.popup_menu_translation_history, null)

        val copyImage = popupView.findViewById<ImageView>(R.id.copy_image)
        val copyText = popupView.findViewById<TextView>(R.id.copy_text)
        val shareImage = popupView.findViewById<ImageView>(R.id.share_image)
        val shareText = popupView.findViewById<TextView>(R.id.share_text)
        val deleteImage = popupView.findViewById<ImageView>(R.id.delete_image)
        val deleteText = popupView.findViewById<TextView>(R.id.delete_text)

        // The favourite items are hidden here, because rows toggle their stars through
        // FavoriteToggled instead.
        popupView.findViewById<ImageView>(R.id.favorite_image).visibility = View.GONE
        popupView.findViewById<TextView>(R.id.favorite_text).visibility = View.GONE

        // Set click listeners for the buttons
        val listener = PopupActionListener(this, copyImage, copyText, shareImage, shareText, deleteImage, deleteText)

        // All six items share one listener, which tells them apart by the clicked view.
        copyImage.setOnClickListener(listener)
        copyText.setOnClickListener(listener)
        shareImage.setOnClickListener(listener)
        shareText.setOnClickListener(listener)
        deleteImage.setOnClickListener(listener)
        deleteText.setOnClickListener(listener)
        if (!this::popupWindow.isInitialized) {
            // Created focusable, so the popup takes focus and a back press closes it.
            popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

            popupWindow.contentView.setOnClickListener(PopupHideClickListener(this))
            popupWindow.setOnDismissListener(HistoryPopupDismissListener(this))
            popupWindow.elevation = resources.getDimension(R.dimen.popup_shadow)
        }

        // Load translation history from the local database, in place of what a previous view listed
        historyList.clear()
        // getHistory gives the full history, unlike the getRecentHistory used by the typing
        // screen.
        historyList.addAll(localDatabase.getHistory())

        updateToolbar()

        // Vertical list with spacing added after the items
        val list = binding.recyclerList
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        list.addItemDecoration(BottomSpaceDecoration(resources.getDimension(R.dimen.recyclerview_items_spacing).toInt()))


        // The adapter holds historyList itself, so later changes to that list show up once the
        // adapter is notified.
        adapter = TranslationHistoryAdapter(requireActivity(), historyList, false)
        adapter.listener = object : TranslationHistoryAdapter.EventListener {
            override fun onEvent(event: AdapterEvent)
            {
                when (event) {
                    is AdapterEvent.FavoriteToggled -> {
                        // event.translated picks the side: isFav2 for the translated text and
                        // isFav1 for the input.
                        if (event.translated) {
                            historyList[event.position].isFav2 = event.favorite
                        } else {
                            historyList[event.position].isFav1 = event.favorite
                        }
                        // The whole row is written back, so both favourite flags are saved
                        // together.
                        localDatabase.updateHistory(historyList[event.position])
                        if (event.favorite) {
                            UiUtils.showMessage(requireActivity(), getString(R.string.favourite_added), false)
                        } else {
                            UiUtils.showMessage(requireActivity(), getString(R.string.favourite_removed), false)
                        }
                    }

                    is AdapterEvent.MoreClicked -> {
                        selectedPosition = event.position // Save selected item index
                       isMoreButton = event.view.id == R.id.more2

                        // A negative position, such as RecyclerView.NO_POSITION for a row that is
                        // no longer bound, opens nothing.
                        if (selectedPosition < 0) {

                        } else if (this@TranslationHistoryFragment::popupWindow.isInitialized && popupWindow.isShowing) {
                            // A second tap while the popup is showing closes it instead of opening
                            // it again.
                            popupWindow.dismiss()
                        } else {
                            // The negative x offset of dimen_195dp moves the popup that far to the
                            // left of the tapped button.
                            popupWindow.showAsDropDown(event.view,-resources.getDimension(R.dimen.dimen_195dp).toInt(), 0)
                        }

                    }

                    is AdapterEvent.ItemClicked -> {
                 // With both sides visible, the whole row is read: the input in its language, then
                 // a "meaning is" phrase, then the translation in its language.
                 if (!historyList[event.position].isHidden1 && !historyList[event.position].isHidden2)
                 {
                     TtsManager.Speaker.speakInLocale(requireContext(), historyList[event.position].text, historyList[event.position].inputLanguage)
                     // The phrase uses the first configured UI language if it is es, ja, ko, fr or
                     // de, and English otherwise. A device set to Italian hears it in English.
                     TtsManager.Speaker.speakConditionally(requireContext(), this@TranslationHistoryFragment.getString(R.string.meaning_is), requireContext().resources.configuration.locales[0].language.takeIf { it == "es" || it == "ja" || it == "ko" || it == "fr"|| it == "de" } ?: "en")
                     TtsManager.Speaker.speakConditionally(requireContext(), historyList[event.position].translated_text, historyList[event.position].outputLanguage)
                 }
                        else if (!historyList[event.position].isHidden1)
                        {
                            // Only the input side is visible, so only the input is read.
                            TtsManager.Speaker.speakInLocale(requireContext(), historyList[event.position].text, historyList[event.position].inputLanguage)
                        }

                        else if (!historyList[event.position].isHidden2)
                        {
                            // Only the translated side is visible. When both sides are hidden,
                            // nothing is spoken.
                            TtsManager.Speaker.speakConditionally(requireContext(), historyList[event.position].translated_text, historyList[event.position].outputLanguage)
                        }


                    }
                }
            }
        }

        list.adapter = adapter
        // The empty text is visible only when no history was loaded.
        binding.noFavoritesText.isVisible = historyList.isEmpty()

    }

    override fun getBackgroundColor(): Int {
        return R.color.background_gray
    }

    override fun getTitleRes(): Int {
        return R.string.history
    }

}
