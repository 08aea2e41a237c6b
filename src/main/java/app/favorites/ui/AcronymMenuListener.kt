/*
 * Handles taps on the three buttons of a word popup: copy puts the selected word, in the preferred
 * source locale, on the clipboard; share sends the word, its definition and its example as plain
 * text through a chooser; star toggles the entry's favourite state in the local database and swaps
 * the icon. All data comes from the owner, whose three lists are read at owner.selectedPosition,
 * so the owner must set that index before the popup can be tapped. The pendingAd and shareStarted
 * flags are set here and reset by the owner, which AcronymWordsFragment does in onResume. Every
 * tap ends by dismissing the popup.
 */
package app.favorites.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.dict.db.LocalDatabase
import app.model.AcronymDefinition
import app.model.AcronymExample
import app.model.AcronymWord
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.R

/**
 * F is bound to both Fragment and Owner, so one owner reference gives context, strings and
 * startActivity as well as the lists, flags and popup views.
 */
class AcronymMenuListener<F>(val copyButton: ImageView, val owner: F, val shareButton: ImageView) : View.OnClickListener
        where F : Fragment, F : AcronymMenuListener.Owner {

    /**
     * What the two word screens hold for their popup.
     */
    interface Owner {
        /**
         * The three lists are parallel: one index selects a word, its definition and its example,
         * so they must keep the same length and order.
         */
        val wordsList: ArrayList<AcronymWord>
        val definitionsList: ArrayList<AcronymDefinition>
        val examplesList: ArrayList<AcronymExample>
        /**
         * Index of the entry the popup was opened for; AcronymWordsFragment starts it at -1 until
         * a row is tapped.
         */
        var selectedPosition: Int
        /**
         * Set by the share branch for non-premium users; AcronymWordsFragment reads it in onResume
         * to schedule an ad, then clears it.
         */
        var pendingAd: Boolean
        var shareStarted: Boolean
        /**
         * Popup icon this listener switches between the filled and empty star drawables.
         */
        val star: ImageView
        val localHelper: LocalDatabase
        val popupWindow: PopupWindow
    }

    // Buttons are told apart by identity with the stored views, so a null or unrelated view
    // matches no branch and only dismisses the popup.
    override fun onClick(v: View?) {
        if (v === copyButton) {
            val destLocale = App.getPreferences().sourceLocale
            // Only "ko", "ja", "fr", "de" and "es" select their own field; any other source locale,
            // including an empty one, falls back to English.
            val word = when (destLocale) {
                "ko" -> owner.wordsList[owner.selectedPosition].ko
                "ja" -> owner.wordsList[owner.selectedPosition].ja
                "fr" -> owner.wordsList[owner.selectedPosition].fr
                "de" -> owner.wordsList[owner.selectedPosition].de
                "es" -> owner.wordsList[owner.selectedPosition].es
                else -> owner.wordsList[owner.selectedPosition].en
            }
            val clipboard = owner.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("word", word)
            clipboard.setPrimaryClip(clip)
            UiUtils.showMessage(owner.requireActivity(), owner.getString(R.string.copied_to_clipboard), false)
        } else if (v === shareButton) {
            // A negative index skips sharing entirely, but the popup is still dismissed below.
            if (owner.selectedPosition >= 0) {
                val word = when (App.getPreferences().sourceLocale) {
                    "ko" -> owner.wordsList[owner.selectedPosition].ko
                    "ja" -> owner.wordsList[owner.selectedPosition].ja
                    "fr" -> owner.wordsList[owner.selectedPosition].fr
                    "de" -> owner.wordsList[owner.selectedPosition].de
                    "es" -> owner.wordsList[owner.selectedPosition].es
                    else -> owner.wordsList[owner.selectedPosition].en
                }
                val defVal = when (App.getPreferences().sourceLocale) {
                    "ko" -> owner.definitionsList[owner.selectedPosition].ko
                    "ja" -> owner.definitionsList[owner.selectedPosition].ja
                    "fr" -> owner.definitionsList[owner.selectedPosition].fr
                    "de" -> owner.definitionsList[owner.selectedPosition].de
                    "es" -> owner.definitionsList[owner.selectedPosition].es
                    else -> owner.definitionsList[owner.selectedPosition].en
                }
                val exampleVal = when (App.getPreferences().sourceLocale) {
                    "ko" -> owner.examplesList[owner.selectedPosition].ko
                    "ja" -> owner.examplesList[owner.selectedPosition].ja
                    "fr" -> owner.examplesList[owner.selectedPosition].fr
                    "de" -> owner.examplesList[owner.selectedPosition].de
                    "es" -> owner.examplesList[owner.selectedPosition].es
                    else -> owner.examplesList[owner.selectedPosition].en
                }
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // Parts are joined by blank lines, so word "X", definition "Y" and example "Z"
                // give the text "X\n\nY\n\nZ".
                shareIntent.putExtra(Intent.EXTRA_TEXT, word + "\n\n" + defVal + "\n\n" + exampleVal)
                shareIntent.type = "text/plain"
                // The ad flag is raised even when a chooser is already open and this tap opens
                // nothing new.
                if (!App.getPreferences().isPremium) {
                    owner.pendingAd = true
                }
                // shareStarted stays true until something else clears it, so repeated taps before
                // then open only one chooser.
                if (!owner.shareStarted) {
                    owner.shareStarted = true
                    // Set just before the chooser is launched, and only on the tap that actually
                    // launches it.
                    App.skipNextForeground = true
                    owner.startActivity(Intent.createChooser(shareIntent, owner.getString(R.string.share_via)))
                }
            }
        } else if (v === owner.star) {
            // Favourites are stored by the English word whatever locale is shown, so the same
            // entry matches in every language.
            // The acronym screen keeps its own table.
            val acronyms = owner is AcronymWordsFragment
            // The toggle follows the stored state in the chosen table, not the item's isFav field.
            if (if (acronyms) owner.localHelper.isAcronymFavourite(owner.wordsList[owner.selectedPosition].en)
                    else owner.localHelper.isSocialMediaFavourite(owner.wordsList[owner.selectedPosition].en)) {
                if (acronyms) owner.localHelper.deleteAcronymFavourite(owner.wordsList[owner.selectedPosition].en)
                else owner.localHelper.deleteSocialMediaFavourite(owner.wordsList[owner.selectedPosition].en)
                // isFav on the list item is kept in step with the database; otherwise it would
                // only be refreshed when loadAcronyms rebuilds the list.
                owner.wordsList[owner.selectedPosition].isFav = false
                owner.star.setImageResource(R.drawable.ic_star_blue_empty)
                UiUtils.showMessage(owner.requireActivity(), owner.getString(R.string.favourite_removed), false)
            } else {
                if (acronyms) owner.localHelper.insertAcronymFavourite(owner.wordsList[owner.selectedPosition].en)
                else owner.localHelper.insertSocialMediaFavourite(owner.wordsList[owner.selectedPosition].en)
                owner.wordsList[owner.selectedPosition].isFav = true
                owner.star.setImageResource(R.drawable.ic_star_blue)
                UiUtils.showMessage(owner.requireActivity(), owner.getString(R.string.favourite_added), false)
            }
        }
        // Runs after every branch, including a share skipped for a negative index.
        owner.popupWindow.dismiss()
    }

}
