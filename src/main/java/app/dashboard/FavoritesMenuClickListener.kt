package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.speech.TtsManager
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.R

/**
 * Copy, share and delete all act on historyList at fragment.morePosition, which must already be a
 * valid index when any menu item is tapped.
 */
class FavoritesMenuClickListener(val copyImage_: ImageView, val copyText_: TextView, val fragment: TranslationFavoritesFragment, val shareImage_: ImageView, val shareText_: TextView, val deleteImage_: ImageView,
                           val deleteText_: TextView
) :
        View.OnClickListener {
    /**
     * Every branch reads fragment.morePosition, and popupWindow.dismiss() runs last. The dismiss
     * listener then resets morePosition to -1, so the dismissal must stay at the end.
     */
    override fun onClick(view_: View?) {
        // View equality is identity, so only these exact menu views match.
        val copy_: Boolean = (view_ == copyImage_) || (view_ == copyText_)
        if (copy_) {
            val text_: String
            // Copy takes only the part whose menu was opened: the translation for the second part,
            // otherwise the source text.
            text_ = if (fragment.isSecondaryItem) {
                fragment.historyList[fragment.morePosition].translated_text
            } else {
                fragment.historyList[fragment.morePosition].text
            }
            (fragment.requireContext().getSystemService(
                    Context.CLIPBOARD_SERVICE
            ) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                            "word",
                            text_
                    )
            )
            // requireActivity throws if the fragment is detached when the click arrives.
            UiUtils.showMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.copied_to_clipboard),
                    false
            )
        } else if (view_ == shareImage_ || view_ == shareText_) {
            // Hidden flags are not consulted, so both texts are sent even if one part was deleted.
            val text_ = fragment.historyList[fragment.morePosition].text
            // Sharing always sends both parts separated by a blank line, whichever part's menu was
            // opened.
            val text2d_ = text_ + "\n\n" + fragment.historyList[fragment.morePosition].translated_text
            // Start a new Sharing activity only when sharing is not already in progress
            if (!fragment.isSharing) {
                // Sharing started
                fragment.isSharing = true
                // isSharing is cleared in the fragment's onResume, so repeated taps before the
                // chooser appears start only one share.
                fragment.startActivity(Intent.createChooser(
                        Intent(Intent.ACTION_SEND)
                                .putExtra(Intent.EXTRA_TEXT, text2d_)
                                .setType("text/plain"),
                        fragment.getString(R.string.share_via)
                ))
                // This is set only when a share actually starts, not on repeated taps.
                App.skipNextForeground = true
                // If ads are not abolished
                if (!App.getPreferences().isAdFree()) {
                    // Mark an ad refresh as pending for the fragment
                    fragment.pendingAdRefresh = true
                }
            }
        } else if (view_ == deleteImage_ || view_ == deleteText_) {
            // Stop speaking
            TtsManager.englishTts?.stop()
            TtsManager.spanishTts?.stop()
            TtsManager.japaneseTts?.stop()
            TtsManager.koreanTts?.stop()
            TtsManager.frenchTts?.stop()
            TtsManager.germanTts?.stop()
            // Hide this item because the user has deleted it
            if (fragment.isSecondaryItem) {                            // Hide secondary item
                // Deleting a part also drops its favorite mark, so that part cannot keep the item
                // in the favorites list.
                fragment.historyList[fragment.morePosition].isHidden2 = true
                fragment.historyList[fragment.morePosition].isFav2 = false
            } else {                                                        // Hide primary item
                fragment.historyList[fragment.morePosition].isHidden1 = true
                fragment.historyList[fragment.morePosition].isFav1 = false
            }
            // If both parts are hidden, delete the item from the database
            if (fragment.historyList[fragment.morePosition].isHidden1 && fragment.historyList[fragment.morePosition].isHidden2) {
                // The item is read from historyList here, before removeAt drops it.
                fragment.localDatabase.deleteHistory(fragment.historyList[fragment.morePosition])
                // Delete the item from the adapter and RecyclerView
                fragment.historyList.removeAt(fragment.morePosition)
                // The notification uses the same position right after removeAt, so the adapter
                // stays in step with the list.
                fragment.adapter.notifyItemRemoved(fragment.morePosition)
            } else {
                // If neither part is a favorite any more, update it and remove it from the list
                if (!fragment.historyList[fragment.morePosition].isFav1 && !fragment.historyList[fragment.morePosition].isFav2) {
                    // No favorite part is left, so the item leaves this list after its changed
                    // flags are saved.
                    fragment.localDatabase.updateHistory(fragment.historyList[fragment.morePosition])
                    // removeAt comes after updateHistory, which still needs the item at
                    // morePosition.
                    fragment.historyList.removeAt(fragment.morePosition)
                    fragment.adapter.notifyItemRemoved(fragment.morePosition)
                }
                // Otherwise update it and only hide the deleted part
                else {
                    // Saves the new hidden and favorite flags while the row stays in historyList.
                    fragment.localDatabase.updateHistory(fragment.historyList[fragment.morePosition])
                    // The other part is still a favorite, so the row stays and only the deleted
                    // part is hidden.
                    fragment.adapter.hideItem(fragment.morePosition, fragment.isSecondaryItem)
                }
            }
            // Show the empty text if the favorites list is empty
            fragment.binding!!.noFavoritesText.visibility =
                    if (fragment.historyList.isNotEmpty()) View.GONE else View.VISIBLE
        }
        // Every branch closes the popup, including a click on none of the six views.
        fragment.popupWindow.dismiss()
    }
}
