/*
 * Lists the events a HelpListener receives: a toggle by row position, or a selection by English
 * title.
 */
package app.list

sealed class HelpEvent {
  class Toggled (val position: Int): HelpEvent()
  class TitleSelected (val engTitle: String): HelpEvent()
}
