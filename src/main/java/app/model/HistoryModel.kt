/*
 * Holds a text with its translation, both languages and a time; the four flags stay mutable.
 */
package app.model

data class HistoryModel(
    val text: String,
    val translated_text: String,
    val inputLanguage: String,
    val outputLanguage: String,
    val time: Long,
    var isFav1: Boolean,
    var isFav2: Boolean,
    var isHidden1: Boolean,
    var isHidden2: Boolean)
