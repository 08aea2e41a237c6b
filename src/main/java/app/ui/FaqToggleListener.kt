/*
 * Reacts to help-list events. Toggled flips the row's selectedFlags entry between 0 and 1 (any
 * non-zero value becomes 0) and redraws that one row. TitleSelected appends the English title to
 * answeredList, duplicates included.
 */
package app.ui

import app.list.HelpAdapter
import app.list.HelpEvent

class FaqToggleListener(private val helpAdapter: HelpAdapter) : HelpAdapter.HelpListener {

    override fun onHelpEvent(listenerType: HelpEvent) {
        if (listenerType is HelpEvent.Toggled) {
            val index = listenerType.position

            /* Toggle the flag of the selected item */
            val currentFlag = helpAdapter.selectedFlags[index]
            helpAdapter.selectedFlags[index] = if (currentFlag == 0) 1 else 0

            helpAdapter.notifyItemRangeChanged(index, 1)
        } else if (listenerType is HelpEvent.TitleSelected) {
            val engItem = listenerType.engTitle

            helpAdapter.answeredList.add(engItem)
        }
    }
}
