package app.list

import android.view.View

/**
 * Events sent to HistoryListener.onHistoryEvent.
 */
sealed class HistoryEvent {
  class Hidden (val position: Int): HistoryEvent()
  class Clicked (val position: Int, val view: View): HistoryEvent()
}
