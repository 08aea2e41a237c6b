/*
 * Defines the events a HistoryListener receives; MoreClicked also carries the view that was
 * tapped.
 */
package app.list

import android.view.View

sealed class HistoryEvent {
  class ItemClicked (val position: Int): HistoryEvent()
  class MoreClicked (val position: Int, val view: View): HistoryEvent()
}
