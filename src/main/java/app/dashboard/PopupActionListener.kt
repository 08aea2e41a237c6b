/*
 * Handles clicks in a history row's popup, acting on the entry at the fragment's selectedPosition.
 * Each action is reached by either its icon or its label and copies, shares or removes an entry.
 * isMoreButton picks the half: true means the translated text and isHidden2, false means the
 * source text and isHidden1. A remove deletes the database row and the list item only once both
 * halves are hidden. The popup is dismissed after every click, except when the selected position
 * is out of range.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.speech.TtsManager
import com.garronex.estra.App
import com.garronex.estra.R
import app.util.UiUtils

class PopupActionListener(
    private val fragment: TranslationHistoryFragment,
    private val copyIcon: ImageView,
    private val copyText: TextView,
    private val shareIcon: ImageView,
    private val shareText: TextView,
    private val removeIcon: ImageView,
    private val removeText: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // getOrNull gives null for a stale or negative position, so the click is ignored and the
        // popup stays open.
        val model = fragment.historyList.getOrNull(fragment.selectedPosition) ?: return

        // Views are compared by identity, so a click from any other view matches no branch and
        // only dismisses the popup.
        when {
            v === copyIcon || v === copyText -> {
                val clipboard = fragment.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val textToCopy = if (fragment.isMoreButton) {
                    model.translated_text
                } else {
                    model.text
                }
                val clip = ClipData.newPlainText("word", textToCopy)
                clipboard.setPrimaryClip(clip)
                UiUtils.showMessage(
                    fragment.requireActivity(),
                    fragment.getString(R.string.copied_to_clipboard),
                    false
                )
            }
            v === shareIcon || v === shareText -> {
                // Sharing always sends source then translation, separated by a blank line,
                // whatever isMoreButton is.
                val text = "${model.text}\n\n${model.translated_text}"
                // Only launch the share chooser once until the fragment resets the flag
                if (!fragment.isTransitioning) {
                    fragment.isTransitioning = true
                    fragment.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND)
                                .putExtra(Intent.EXTRA_TEXT, text)
                                .setType("text/plain"),
                            fragment.getString(R.string.share_via)
                        )
                    )
                    // App.skipNextForeground is always set when the chooser opens, and
                    // resumePending only when preferences say the app is not yet rated on copy;
                    // this listener never reads either flag.
                    App.skipNextForeground = true
                    if (!App.preferences.isAppRatedOnCopy) {
                        fragment.resumePending = true
                    }
                }
            }
            v === removeIcon || v === removeText -> {
                // The six TTS engines named here are stopped, each skipped if null, before the
                // entry changes.
                TtsManager.englishTts?.stop()
                TtsManager.spanishTts?.stop()
                TtsManager.japaneseTts?.stop()
                TtsManager.koreanTts?.stop()
                TtsManager.frenchTts?.stop()
                TtsManager.germanTts?.stop()
                if (fragment.isMoreButton) {
                    model.isHidden2 = true
                } else {
                    model.isHidden1 = true
                }
                // The row is deleted only once both halves are hidden. Otherwise it is kept,
                // saved with its time kept (deletion finds it by time), and only that half is hidden.
                if (model.isHidden1 && model.isHidden2) {
                    fragment.localDatabase.deleteHistory(model)
                    // The adapter notification and the list removal both use the same
                    // selectedPosition, so they refer to the same row.
                    fragment.adapter.notifyItemRemoved(fragment.selectedPosition)
                    fragment.historyList.removeAt(fragment.selectedPosition)
                    fragment.updateToolbar()
                    // The empty-state text appears once the last entry is removed and is hidden
                    // otherwise.
                    fragment.binding.noFavoritesText.visibility =
                        if (fragment.historyList.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    fragment.localDatabase.updateHistory(model)
                    // The position and isMoreButton tell the adapter which half of the row to hide
                    // while the row stays in the list.
                    fragment.adapter.hideItem(
                        fragment.selectedPosition,
                        fragment.isMoreButton
                    )
                }
            }
        }
        fragment.popupWindow.dismiss()
    }
}
