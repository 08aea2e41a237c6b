/*
 * Handles clicks for the favourites popup. One listener serves the copy button, the share button
 * and the fragment's star, and it picks a branch by comparing the clicked view against each in
 * turn. Every branch reads the row at fragment.selectedPosition. The copy and share branches pick
 * the es, ja, ko, fr, de or en field according to App.preferences.sourceLocale. Copy puts the word
 * on the clipboard, share joins word, definition and example for a chooser, and the star toggles a
 * stored favourite keyed by the en field; every click then dismisses the popupWindow.
 */
package app.favorites.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.R

/**
 * copyBtn and shareBtn are compared with == to the clicked view, so they must be the same objects
 * this listener is set on.
 */
class CopyShareClickListener(
    val copyBtn: ImageView,
    val fragment: FavoritesFragment,
    val shareBtn: ImageView
) : View.OnClickListener {

    /**
     * Branches are tried in the order copy, share, star; a null view, or one matching none of
     * them, goes straight to dismissing the popup.
     */
    override fun onClick(view: View?) {
        if (view == copyBtn) {
            val language = App.preferences.sourceLocale
            // Any language other than es, ja, ko, fr or de falls back to the en field. The preference
            // is read fresh on each click.
            val text: String = if (language == "es") {
                // selectedPosition must be a valid index into wordItems, or this read throws
                // before anything is copied.
                fragment.wordItems[fragment.selectedPosition].es
            } else if (language == "ja") {
                fragment.wordItems[fragment.selectedPosition].ja
            } else if (language == "ko") {
                fragment.wordItems[fragment.selectedPosition].ko
            } else if (language == "fr") {
                fragment.wordItems[fragment.selectedPosition].fr
            } else if (language == "de") {
                fragment.wordItems[fragment.selectedPosition].de
            } else {
                fragment.wordItems[fragment.selectedPosition].en
            }
            val clipboard =
                fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is labelled "word" and holds only the chosen word, not its definition or
            // example.
            val clip = ClipData.newPlainText("word", text)
            clipboard.setPrimaryClip(clip)
            UiUtils.showMessage(
                fragment.requireActivity(),
                fragment.getString(R.string.copied_to_clipboard),
                false
            )
        } else if (view == shareBtn) {
            val wordLanguage = App.preferences.sourceLocale
            // The share text takes one field from each of wordItems, definitionItems and
            // exampleItems at the same selectedPosition, so the three collections must line up row
            // for row and all reach that index.
            val word: String? = if (wordLanguage == "es") {
                fragment.wordItems[fragment.selectedPosition].es
            } else if (wordLanguage == "ja") {
                fragment.wordItems[fragment.selectedPosition].ja
            } else if (wordLanguage == "ko") {
                fragment.wordItems[fragment.selectedPosition].ko
            } else if (wordLanguage == "fr") {
                fragment.wordItems[fragment.selectedPosition].fr
            } else if (wordLanguage == "de") {
                fragment.wordItems[fragment.selectedPosition].de
            } else {
                fragment.wordItems[fragment.selectedPosition].en
            }
            val definitionLanguage = App.preferences.sourceLocale
            val definition: String? = if (definitionLanguage == "es") {
                fragment.definitionItems[fragment.selectedPosition].es
            } else if (definitionLanguage == "ja") {
                fragment.definitionItems[fragment.selectedPosition].ja
            } else if (definitionLanguage == "ko") {
                fragment.definitionItems[fragment.selectedPosition].ko
            } else if (definitionLanguage == "fr") {
                fragment.definitionItems[fragment.selectedPosition].fr
            } else if (definitionLanguage == "de") {
                fragment.definitionItems[fragment.selectedPosition].de
            } else {
                fragment.definitionItems[fragment.selectedPosition].en
            }
            val exampleLanguage = App.preferences.sourceLocale
            val example: String? = if (exampleLanguage == "es") {
                fragment.exampleItems[fragment.selectedPosition].es
            } else if (exampleLanguage == "ja") {
                fragment.exampleItems[fragment.selectedPosition].ja
            } else if (exampleLanguage == "ko") {
                fragment.exampleItems[fragment.selectedPosition].ko
            } else if (exampleLanguage == "fr") {
                fragment.exampleItems[fragment.selectedPosition].fr
            } else if (exampleLanguage == "de") {
                fragment.exampleItems[fragment.selectedPosition].de
            } else {
                fragment.exampleItems[fragment.selectedPosition].en
            }
            // A blank line separates the parts, and a null field is written as the text null; for
            // word "brb", definition "be right back" and example "brb, door" the result is brb, a
            // blank line, be right back, a blank line, then brb, door.
            val text = "$word\n\n$definition\n\n$example"

            // The chooser opens only while shareStarted is false, and the flag is set first.
            // Later clicks build the text but start nothing until the fragment resets the flag.
            if (!fragment.shareStarted) {
                fragment.shareStarted = true
                // The plain-text ACTION_SEND intent is wrapped in a chooser, so the user picks the
                // receiving app each time, under the share_via title.
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }

                fragment.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        fragment.getString(R.string.share_via)
                    )
                )
            }
        } else if (view == fragment.star) {
            // When type is "acronyms" the acronym favourite store is used, and any other type
            // falls to the social-media store; both are keyed by the en field whatever the source
            // locale.
            if (fragment.type == "acronyms") {
                // The toggle follows what localHelper reports as stored, not the row's isFav, and
                // then sets the store, isFav, the star icon and the message to agree with each
                // other.
                if (fragment.localHelper.isAcronymFavourite(fragment.wordItems[fragment.selectedPosition].en)) {
                    fragment.localHelper.deleteAcronymFavourite(fragment.wordItems[fragment.selectedPosition].en)
                    fragment.wordItems[fragment.selectedPosition].isFav = false
                    fragment.star.setImageResource(R.drawable.ic_star_blue_empty)
                    UiUtils.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.favourite_removed),
                        false
                    )
                } else {
                    fragment.localHelper.insertAcronymFavourite(fragment.wordItems[fragment.selectedPosition].en)
                    fragment.wordItems[fragment.selectedPosition].isFav = true
                    fragment.star.setImageResource(R.drawable.ic_star_blue)
                    UiUtils.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.favourite_added),
                        false
                    )
                }
            } else {
                if (fragment.localHelper.isSocialMediaFavourite(fragment.wordItems[fragment.selectedPosition].en)) {
                    fragment.localHelper.deleteSocialMediaFavourite(fragment.wordItems[fragment.selectedPosition].en)
                    fragment.wordItems[fragment.selectedPosition].isFav = false
                    fragment.star.setImageResource(R.drawable.ic_star_blue_empty)
                    UiUtils.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.favourite_removed),
                        false
                    )
                } else {
                    fragment.localHelper.insertSocialMediaFavourite(fragment.wordItems[fragment.selectedPosition].en)
                    fragment.wordItems[fragment.selectedPosition].isFav = true
                    fragment.star.setImageResource(R.drawable.ic_star_blue)
                    UiUtils.showMessage(
                        fragment.requireActivity(),
                        fragment.getString(R.string.favourite_added),
                        false
                    )
                }
            }
            // This runs after either toggle and for both stores, once isFav and the star icon are
            // already updated.
            fragment.onLocaleChanged("", "")
        }
        // This is reached after every branch, including an unmatched view and a share click that
        // started nothing, so each click closes the popup.
        fragment.popupWindow.dismiss()
    }
}
