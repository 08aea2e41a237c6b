/*
 * One listener serves every item of a conversation bubble's popup and tells the items apart by the
 * clicked view. It reads the bubble at fragment.selectedPosition from fragment.messages, so that
 * position must be set before the popup opens. An out-of-range position skips every action. Copy
 * puts only the translation on the clipboard, share sends both texts with their languages, and
 * star writes a history row and fills the fragment's star icon. The popup is dismissed after every
 * click, whether or not an action ran.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model.HistoryModel
import app.util.UiUtils
import com.garronex.estra.App
import com.garronex.estra.R

/**
 * The popup of a conversation bubble: copies the translation, shares both sides, or stars the
 * pair into the favourite translations.
 */
class PopupMenuClickListener(
    private val copyImage: ImageView,
    private val copyText: TextView,
    private val fragment: ConversationFragment,
    private val shareImage: ImageView,
    private val shareText: TextView,
    private val starText: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // getOrNull gives null for -1 or for an index that is past the end of the list.
        val item = fragment.messages.getOrNull(fragment.selectedPosition)
        if (item != null) {
            // A bubble said on the source side was translated into the destination language, and
            // the other way round.
            val prefs = App.preferences
            val inputLanguage = if (item.isPrimarySelectedLanguage) prefs.sourceLocaleConversation else prefs.destLocaleConversation
            if (view === copyImage || view === copyText) {
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("word", item.outputText))
                UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.copied_to_clipboard), false)
            } else if (view === shareImage || view === shareText) {
                UiUtils.shareTranslation(fragment.requireActivity(), inputLanguage, item.inputText, item.speakLang, item.outputText)
            } else if ((view === fragment.starImage || view === starText) && item.outputText.isNotEmpty()) {
                // The row is stamped with the current time and takes the two languages worked out
                // above.
                val model = HistoryModel(item.inputText, item.outputText, inputLanguage, item.speakLang,
                    System.currentTimeMillis(), true, true, false, false)
                // The same model goes to insertHistory and then to updateFavorite. The star acts
                // only when there is a translated text.
                fragment.localDatabase.insertHistory(model)
                fragment.localDatabase.updateFavorite(model)
                fragment.starImage.setImageResource(R.drawable.ic_star_full_rounded)
                UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.favourite_added), false)
            }
        }
        fragment.popupWindow.dismiss()
    }
}
