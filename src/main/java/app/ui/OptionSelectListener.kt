/*
 * Moves the single selection in the option strip. The tapped row and the previously selected row
 * are both redrawn, with selectedIndex set to the new position in between.
 */
package app.ui

import app.list.ItemEvent
import app.list.SingleTextAdapter

class OptionSelectListener(private val gridAdapter: SingleTextAdapter) : SingleTextAdapter.ItemListener {

    override fun onItemEvent(listenerType: ItemEvent) {
        val selectionIndex = (listenerType as ItemEvent.ItemSelected).position
        val previousIndex = gridAdapter.selectedIndex

        gridAdapter.notifyItemRangeChanged(selectionIndex, 1)

        gridAdapter.selectedIndex = selectionIndex
        gridAdapter.notifyItemChanged(previousIndex)
    }
}
