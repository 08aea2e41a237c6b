/*
 * Handles clicks in the popup for a history item of TypingTranslatorFragment: it compares the
 * clicked view by identity with each action's icon and label, then copies, shares, toggles the
 * favorite, or hides or deletes the selected entry, and dismisses the popup. The state is shared
 * with the fragment: selectedHistory and selectedPosition identify the entry, historyList and
 * historyBackupList are indexed by the same position, and localDatabase and the adapter receive
 * each change. When no entry is selected the click is ignored and the popup stays open.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.UiUtils
import com.garronex.estra.R

class HistoryActionListener(
    val historyFragment: TypingTranslatorFragment,
    val copyIcon: ImageView,
    val copyLabel: TextView,
    val shareIcon: ImageView,
    val shareLabel: TextView,
    val favoriteLabel: TextView,
    val deleteIcon: ImageView,
    val deleteLabel: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = historyFragment.selectedHistory()
        if (item != null) {
            if (view === copyIcon || view === copyLabel) {
                val context: Context = historyFragment.requireContext()
                var text = item.text
                // isMoreButton selects the translated side, so copy takes translated_text instead
                // of the source text.
                if (historyFragment.isMoreButton) {
                    text = item.translated_text
                }
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("word", text)
                clipboard.setPrimaryClip(clip)
                UiUtils.showMessage(historyFragment.requireActivity(), historyFragment.getString(R.string.copied_to_clipboard), false)
            } else if (view === shareIcon || view === shareLabel) {
                historyFragment.shareTranslation(
                    item.inputLanguage,
                    item.text,
                    item.outputLanguage,
                    item.translated_text
                )
            } else if (view === historyFragment.favoriteImage || view === favoriteLabel) {
                // The new state is the inverse of isFav2; it is written to both flags and to the
                // backup entry at selectedPosition before the item is saved.
                var fav = !item.isFav2
                item.isFav1 = fav
                item.isFav2 = fav
                historyFragment.historyBackupList[historyFragment.selectedPosition].isFav2 = fav
                historyFragment.historyBackupList[historyFragment.selectedPosition].isFav1 = fav
                historyFragment.localDatabase.updateFavorite(item)
                if (fav) {
                    UiUtils.showMessage(historyFragment.requireActivity(), historyFragment.getString(R.string.favourite_added), false)
                } else {
                    UiUtils.showMessage(historyFragment.requireActivity(), historyFragment.getString(R.string.favourite_removed), false)
                }
            } else if (view === deleteIcon || view === deleteLabel) {
                // isMoreButton chooses which side's hidden flag is set, on the item and on its
                // backup entry.
                if (historyFragment.isMoreButton) {
                    item.isHidden2 = true
                    historyFragment.historyBackupList[historyFragment.selectedPosition].isHidden2 = true
                } else {
                    item.isHidden1 = true
                    historyFragment.historyBackupList[historyFragment.selectedPosition].isHidden1 = true
                }
                // The entry is only deleted once it is hidden on both sides
                if (!item.isHidden1 || !item.isHidden2) {
                    // The entry is still visible on one side, so only the hidden flag is saved and
                    // the adapter hides that side's row.
                    historyFragment.localDatabase.updateHidden(item)
                    historyFragment.adapter.hideItem(historyFragment.selectedPosition, historyFragment.isMoreButton)
                } else {
                    historyFragment.localDatabase.deleteHistory(item)
                    historyFragment.adapter.removeItem(historyFragment.selectedPosition)
                    // Both lists drop the same index, which keeps them aligned with each other and
                    // with the adapter.
                    historyFragment.historyList.removeAt(historyFragment.selectedPosition)
                    historyFragment.historyBackupList.removeAt(historyFragment.selectedPosition)
                    if (!historyFragment.historyExpanded) {
                        // Collapsed history is refilled from the backup: a list of 5 with 8
                        // backups becomes 4 and 7 after the delete, then backup[4] is added back
                        // to bring the list to 5.
                        if (historyFragment.historyList.size == 4) {
                            if (historyFragment.historyBackupList.size >= 5) {
                                historyFragment.historyList.add(4, historyFragment.historyBackupList[4])
                            }
                        }
                    }
                    historyFragment.updateRestoreVisibility()
                    if (historyFragment.historyList.isEmpty()) {
                        historyFragment.updateHistoryEmptyState()
                    }
                }
            }
            // The popup is dismissed after any click that has a selected entry, even a click
            // matching no action.
            historyFragment.popupWindow.dismiss()
        }
    }
}
