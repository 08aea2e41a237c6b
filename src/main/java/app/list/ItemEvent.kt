/*
 * Defines the single event an ItemListener receives, naming the chosen row's position.
 */
package app.list

sealed class ItemEvent {
  class ItemSelected(val position: Int): ItemEvent()
}
