/*
 * Because DorbeNoEvent is sealed, a when over it can cover all six cases without an else branch,
 * and each case carries only the text or index its handler needs.
 */
package app.list

/**
 * Events sent to DorbeNoListener.onDorbeNoEvent.
 */
sealed class DorbeNoEvent {
  class CopyClicked (val destText: String): DorbeNoEvent()
  class ShareClicked(val sourceText: String, val destText: String): DorbeNoEvent()
  class SourceSpeakClicked (val sourceText: String): DorbeNoEvent()
  class DestSpeakClicked (val destText: String): DorbeNoEvent()
  class FavoriteToggled (val index: Int): DorbeNoEvent()
  class ReadAllClicked (val sourceText: String, val destText: String): DorbeNoEvent()
}
