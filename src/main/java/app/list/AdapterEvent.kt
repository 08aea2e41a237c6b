package app.list

import android.view.View

/**
 * A closed set of row events, so a when over AdapterEvent can cover all three cases.
 */
sealed class AdapterEvent {
    class FavoriteToggled(val position: Int, val translated: Boolean, val favorite: Boolean) : AdapterEvent()
    class MoreClicked(val position: Int, val view: View) : AdapterEvent()
    class ItemClicked(val position: Int) : AdapterEvent()
}
