package app.list

import android.view.View

/**
 * Events that adapters send to their listener. Position is the adapter position at the time of the
 * event.
 */
sealed class AdapterEvent {
    class ItemStateChanged(val position: Int, val favorite: Boolean, val hidden: Boolean) : AdapterEvent()
    class ItemLongClicked(val position: Int, val view: View) : AdapterEvent()
    class ItemRemoved(val position: Int) : AdapterEvent()
}
