/*
 * Loads every row of the favourite table into a list of WordModel entries, hands the list to a
 * PhraseAdapter and reacts to the adapter's phrase events. Deleting a favourite removes it from
 * the database, the adapter and the list at one position, so list and adapter positions must stay
 * aligned. The target language for sharing comes from the selected dictionary preference.
 * hasShared, reset in onResume, limits sharing to once per visit.
 */
package app.dictionary.favorites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garronex.estra.App
import com.garronex.estra.R

import app.ui.BaseFragment
import app.speech.AppPreferences
import app.speech.TtsManager
import app.databinding.RecyclerviewGrayBinding
import app.dict.db.LocalDatabase
import app.list.PhraseAdapter
import app.list.TranslationResult
import app.model.WordModel
import app.util.UiUtils

/**
 * Shows the saved favourite entries in a list, lets the user remove, copy or share a translation
 * for each, and silences all speech engines when the screen leaves the foreground.
 */
class DictionaryFavoritesFragment : BaseFragment() {

    /**
     * Set in onCreateView; later code dereferences it with !!, so it must not be used before the
     * view is inflated.
     */
    var binding: RecyclerviewGrayBinding? = null
    lateinit var list: ArrayList<WordModel>
    lateinit var helper: LocalDatabase
    lateinit var adapter: PhraseAdapter
    lateinit var prefs: AppPreferences
    var hasShared = false
    /**
     * Starts true and is recomputed in onViewCreated only when the app has not been rated from the
     * phrase favourites; isTitleVisible returns it.
     */
    var listEmpty = true
    /**
     * Two-letter code used as the destination language of shared translations; filled in
     * onViewCreated.
     */
    var targetLanguage = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RecyclerviewGrayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun isTitleVisible(): Boolean = listEmpty

    /**
     * Stops any speech still playing in each of the six engines; the safe calls skip engines that
     * were never created.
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

    override fun getTitleRes(): Int = R.string.favourites

    override fun hasTtsIcon(): Boolean = true

    override fun onResume() {
        super.onResume()
        // Re-arms the single share allowed per visit; it is set in the share branch below.
        hasShared = false

        val activity: FragmentActivity = requireActivity()
        val analytics = App.analytics
        // Screen reporting is skipped when no analytics instance exists. A NullPointerException
        // thrown by the call is printed rather than crashing the resume.
        if (analytics != null) {
            try {
                analytics.setCurrentScreen(
                    activity,
                    "DictionaryFavoritesFragment",
                    "DictionaryFavoritesFragment"
                )
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {


        prefs = AppPreferences.get(requireContext())

        helper = LocalDatabase(requireContext())
        val db = helper.readableDatabase
        // Columns are read by position below: 0 is the id, and 1 to 3 are the three word strings
        // passed to WordModel in that order. A null cursor leaves the list empty.
        val cursor: Cursor? = db.rawQuery("SELECT * FROM favourite", null)
        list = ArrayList()
        cursor?.apply {
            if (moveToFirst()) {
                do {
                    val id: Long = getLong(0)
                    val wordEn: String = getString(1)
                    val wordEs: String = getString(2)
                    val wordEsN: String = getString(3)
                    list.add(
                        WordModel(
                            id,
                            wordEn,
                            wordEs,
                            wordEsN
                        )
                    )
                } while (moveToNext())
            }
            // Closes the cursor once every row has been copied into list, including when the table
            // has no rows.
            close()
        }

        val languageTo: String = App.getPreferences().selectedDictionary
        // For example "german" gives "de"; any other value, including an unlisted dictionary,
        // gives "es".
        targetLanguage = when (languageTo) {
            "french" -> "fr"
            "german" -> "de"
            "korean" -> "ko"
            "japanese" -> "ja"
            else -> "es"
        }

        if(!prefs.isAppRatedOnPhraseFavorite){
            listEmpty =list.isEmpty()
        }

        with(binding!!) {
            recyclerList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = PhraseAdapter(requireActivity(), helper, false)
            val favouriteListener: PhraseAdapter.PhraseListener = object : PhraseAdapter.PhraseListener {
                override fun onPhraseEvent(listenerType: TranslationResult) {
                    when (listenerType) {
                        is TranslationResult.FavoriteToggled -> {
                            // The model is read before anything is removed, so the database delete
                            // targets the tapped entry. The adapter and list are then trimmed at
                            // the same index so that later positions still match.
                            val model: WordModel = list[listenerType.position]
                            helper.deleteWordFavourite(model)
                            adapter.removeAt(listenerType.position)
                            list.removeAt(listenerType.position)
                            // Shows the empty-list text once the last favourite is deleted.
                            binding!!.noFavoritesText.visibility =
                                if (list.isNotEmpty()) View.GONE else View.VISIBLE
                        }
                        is TranslationResult.CopyClicked -> {
                            val context: Context = requireContext()
                            val destText: String = listenerType.destText
                            val clipboard = context.getSystemService("clipboard") as ClipboardManager
                            // Only the translated text is copied, not the source phrase.
                            clipboard.setPrimaryClip(ClipData.newPlainText("word", destText))

                            UiUtils.showMessage(
                                requireActivity(),
                                getString(R.string.copied_to_clipboard),
                                false
                            )
                        }
                        is TranslationResult.ShareClicked -> {
                            // Set before and after the launch so returning from the share sheet
                            // is not treated as a normal foreground start.
                            App.skipNextForeground = true
                            val sourceText: String = listenerType.sourceText
                            // The source language is fixed to English for every shared favourite,
                            // while the destination follows the selected dictionary.
                            val sourceLanguage: String = "en"
                            val destText: String = listenerType.destText
                            val destinationLanguage = targetLanguage
                            // Only the first share event per visit opens the share sheet, which
                            // blocks repeated taps from stacking screens.
                            if (!hasShared) {
                                hasShared = true
                                val activity: FragmentActivity = requireActivity()
                                UiUtils.shareTranslation(activity, sourceLanguage,
                                    sourceText, destinationLanguage, destText)
                                App.skipNextForeground = true
                            }
                        }
                        else -> {}
                    }
                }

            }

            adapter.listener = favouriteListener
            recyclerList.adapter = adapter
            adapter.setPhrases(list)
            // Same visibility rule as after a deletion, applied once to the initially loaded list.
            binding!!.noFavoritesText.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        }

    }

    override fun getBackgroundColor(): Int = R.color.background_gray
}
