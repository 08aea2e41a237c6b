package app.list

/**
 * Result states passed to PhraseListener.onPhraseEvent.
 */
sealed class TranslationResult {
  class Translated (val destText: String): TranslationResult()
  class TranslatedWithSource (val sourceText: String, val destText: String): TranslationResult()
  class Failure (val position: Int): TranslationResult()
  class Loading: TranslationResult()
}
