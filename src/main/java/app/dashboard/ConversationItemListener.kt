package app.dashboard

import android.view.View
import app.list.ConversationAdapter
import com.garronex.estra.R

/**
 * Events of the conversation bubbles: an edited text is translated again in place, a bubble is
 * deleted, and a long press opens the copy/share/star popup at the bubble.
 */
class ConversationItemListener(private val fragment: ConversationFragment) : ConversationAdapter.ConversationListener {
    override fun onSpeak(position: Int, speakLang: String) {
        // An out-of-range position, such as a stale index after a delete, returns without
        // translating.
        val item = fragment.messages.getOrNull(position) ?: return
        // The edited text keeps the side it was said on; a wrong language leaves an empty bubble
        // that can be edited or deleted.
        fragment.translate(speakLang, !item.isPrimarySelectedLanguage, true, position, true, false)
    }

    override fun onDelete(position: Int) {
        // Positions are bounds-checked before removal, so a stale index never throws
        // IndexOutOfBoundsException.
        if (position < 0 || position >= fragment.messages.size) return
        fragment.messages.removeAt(position)
        // The adapter is told after removeAt, so its positions stay in step with messages.
        fragment.adapter.notifyItemRemoved(position)
    }

    override fun onOpen(position: Int, view: View) {
        if (position < 0) return
        fragment.selectedPosition = position
        // The star icon is reset to empty every time the popup opens.
        fragment.starImage.setImageResource(R.drawable.ic_star_empty)
        fragment.popupWindow.showAsDropDown(view)
    }
}
