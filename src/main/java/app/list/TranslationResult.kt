package app.list

/**
 * Taps on the buttons of a phrase row, passed to PhraseListener.onPhraseEvent.
 */
sealed class TranslationResult {
  class CopyClicked (val destText: String): TranslationResult()
  class ShareClicked (val sourceText: String, val destText: String): TranslationResult()
  class FavoriteToggled (val position: Int): TranslationResult()
  class ReadAllClicked: TranslationResult()
}
