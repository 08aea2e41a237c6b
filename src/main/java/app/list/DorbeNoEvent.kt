package app.list

/**
 * Events sent to DorbeNoListener.onDorbeNoEvent.
 */
sealed class DorbeNoEvent {
  class Translation (val destText: String): DorbeNoEvent()
  class SourceAndDest(val sourceText: String, val destText: String): DorbeNoEvent()
  class SourceChanged (val sourceText: String): DorbeNoEvent()
  class DestChanged (val destText: String): DorbeNoEvent()
  class IndexChanged (val index: Int): DorbeNoEvent()
  class TextPair (val sourceText: String, val destText: String): DorbeNoEvent()
}
