/*
 * Handles taps in the popup menu of a selected history entry, where copy, share, favourite and
 * delete each respond to both an icon and a label. Every action reads the entry from
 * getCurrentHistoryItem. Changes are mirrored into historyBackupList at selectedHistoryIndex and
 * into localDatabase. isSecondaryItem picks which side of the entry copy and delete act on.
 */
package app.dictionary.favorites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garronex.estra.R
import app.util.UiUtils

class TranslateActionListener(private val fragment: TranslateFragment, private val copyButton: ImageView, private val copyLabel: TextView, private val shareButton: ImageView, private val shareLabel: TextView, private val favoriteLabel: TextView, private val deleteButton: ImageView, private val deleteLabel: TextView) : View.OnClickListener {

    /**
     * Handle the selected action of the popup menu for the selected history item
     */
    override fun onClick(clickedIcon: View) {
        // With no current entry nothing runs, not even the popup dismissal at the end.
        val item = fragment.getCurrentHistoryItem()
        if (item != null) {
            if (clickedIcon == copyButton || clickedIcon == copyLabel) {
                val context = fragment.requireContext()
                // isSecondaryItem chooses which side of the entry is used: the translated text when
                // true, the source text when false.
                val copiedText = if (fragment.isSecondaryItem) {
                    item.translated_text
                } else {
                    item.text
                }

                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("word", copiedText)
                clipboard.setPrimaryClip(clip)
                UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.copied_to_clipboard), false)
            } else if (clickedIcon == shareButton || clickedIcon == shareLabel) {
                // Sharing goes through shareTranslation with both languages and both texts of the entry.
                fragment.shareTranslation(item.inputLanguage, item.text, item.outputLanguage, item.translated_text)

            } else if (clickedIcon == fragment.favoriteIcon || clickedIcon == favoriteLabel) {
                /* Toggle the favourite flag */
                val favourite = if (fragment.isSecondaryItem) {
                    !item.isFav2
                } else {
                    !item.isFav2
                }
                // The new value goes into both isFav1 and isFav2 and is copied to the backup
                // entry, so after a toggle both sides and both lists hold one value.
                item.isFav1 = favourite
                item.isFav2 = favourite

                fragment.historyBackupList[fragment.selectedHistoryIndex].isFav2 = favourite
                fragment.historyBackupList[fragment.selectedHistoryIndex].isFav1 = favourite

                // Only the toggled entry is written back, and the message below follows the new
                // value.
                fragment.localDatabase.updateHistory(item)

                if (favourite) {
                    /* Show the message telling that item is added to favorites */
                    UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.favourite_added), false)
                } else {
                    /* Show the message telling that item is removed from favorites */
                    UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.favourite_removed), false)
                }
            } else if (clickedIcon == deleteButton || clickedIcon == deleteLabel) {
                // A delete first hides only the chosen side. The entry leaves storage once both
                // sides are hidden.
                if (fragment.isSecondaryItem) {
                    item.isHidden2 = true
                    fragment.historyBackupList[fragment.selectedHistoryIndex].isHidden2 = true
                } else {
                    item.isHidden1 = true
                    fragment.historyBackupList[fragment.selectedHistoryIndex].isHidden1 = true
                }

                if (item.isHidden1 && item.isHidden2) {
                    fragment.localDatabase.deleteHistory(item)
                    // All three removals use selectedHistoryIndex while it still points at the
                    // entry, so the adapter row, historyList and historyBackupList must line up at
                    // that index.
                    fragment.historyAdapter.removeItem(fragment.selectedHistoryIndex)

                    fragment.historyList.removeAt(fragment.selectedHistoryIndex)

                    fragment.historyBackupList.removeAt(fragment.selectedHistoryIndex)

                    // The collapsed view shows five rows. For example, 8 backups and 5 shown
                    // become 7 and 4 after a delete, then backup[4] is inserted to show 5 again.
                    if (!fragment.historyExpanded && fragment.historyList.size == 4 && fragment.historyBackupList.size >= 5) {
                        fragment.historyList.add(4, fragment.historyBackupList[4])
                    }
                    fragment.updateBackupButton()

                    if (fragment.historyList.isEmpty()) {
                        fragment.updateHistoryVisibility()
                    }
                } else {
                    // A one-sided hide keeps the row, stores the flag and has the adapter hide
                    // just that side.
                    fragment.localDatabase.updateHistory(item)
                    /* Update the item inside the history list */
                    fragment.historyAdapter.hideItem(fragment.selectedHistoryIndex, fragment.isSecondaryItem)
                }
            }
            // Reached for every click while an entry exists, including a view that matches none of
            // the branches.
            fragment.popupWindow.dismiss()
        }
    }

}
