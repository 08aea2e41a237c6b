/*
 * Handles taps on the items in the categories screen's list. It speaks the source or destination
 * text through the TTS manager, toggles a phrase as a favourite through the fragment's local
 * helper, copies the destination text to the clipboard, or shares it through a chooser. Favourite
 * toggling reads the searchTerms and searchResultIds lists that SearchQueryListener fills in the
 * fragment, so the event's index must refer to a group of six in those lists.
 */
package app.dorbeno.categories

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.list.DorbeNoAdapter
import app.list.DorbeNoEvent
import app.model.PhraseModel
import app.speech.TtsManager
import com.garronex.estra.App
import com.garronex.estra.R
import app.util.UiUtils
import java.util.Locale

internal class ActionListener(private val fragment: CategoriesFragment) : DorbeNoAdapter.DorbeNoListener {

    override fun onDorbeNoEvent(listenerType: DorbeNoEvent) {
        if (listenerType is DorbeNoEvent.SourceSpeakClicked) {
            // Underscores are removed before speaking, and the source locale from preferences sets
            // the voice.
            TtsManager.Speaker.speakInLocale(
                fragment.requireContext(),
                listenerType.sourceText.replace("_", ""),
                App.getPreferences().sourceLocale
            )
        } else if (listenerType is DorbeNoEvent.DestSpeakClicked) {
            TtsManager.Speaker.speakInLocale(
                fragment.requireContext(),
                listenerType.destText.replace("_", ""),
                App.getPreferences().destLocale
            )
        } else if (listenerType is DorbeNoEvent.FavoriteToggled) {
            // The category name is looked up in English from the resource id stored for the
            // group's first entry; index 2 reads the id at 12 and the phrase entries 12 through
            // 17.
            val currentCategory = UiUtils.getLocalizedString(
                Locale("en"),
                fragment.searchResultIds[listenerType.index * 6],
                fragment.requireContext()
            )

            // Each search result spans six consecutive entries, one per language
            val phraseModelFav = PhraseModel(
                currentCategory,
                fragment.searchTerms[listenerType.index * 6],
                fragment.searchTerms[listenerType.index * 6 + 1],
                fragment.searchTerms[listenerType.index * 6 + 2],
                fragment.searchTerms[listenerType.index * 6 + 3],
                fragment.searchTerms[listenerType.index * 6 + 4],
                fragment.searchTerms[listenerType.index * 6 + 5]
            )

            // Favourite state is keyed by the English text, so the toggle inserts when that text
            // is not yet stored and deletes otherwise.
            if (!fragment.localHelper.isPhraseFavourite(phraseModelFav.phraseEn)) {
                fragment.localHelper.insertPhraseFavourite(phraseModelFav)
            } else {
                fragment.localHelper.deletePhraseFavourite(phraseModelFav)
            }
        } else if (listenerType is DorbeNoEvent.CopyClicked) {
            val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the destination text is copied, under a fixed clip label.
            val clip = ClipData.newPlainText("word", listenerType.destText)
            clipboard.setPrimaryClip(clip)
            UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.copied_to_clipboard), false)
        } else if (listenerType is DorbeNoEvent.ShareClicked) {
            App.skipNextForeground = true
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, listenerType.destText)
            intent.type = "text/plain"
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_via)))
        }
    }
}
