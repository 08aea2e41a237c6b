/*
 * Holds one phrase in six languages, tagged with a subcategory string.
 */
package app.model

data class PhraseModel(
    val subcategory: String,
    val phraseEn: String,
    val phraseEs: String,
    val phraseJa: String,
    val phraseKo: String,
    val phraseFr: String,
    val phraseDe: String
)
