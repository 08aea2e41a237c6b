/*
 * Immutable conversation state with input, output and a language; every field has a default.
 */
package app.model

data class ConversationModel(
    val inputText : String = "",
    val outputText: String = "",
    val speakLang : String = "",
    val isPrimarySelectedLanguage : Boolean = true
)
