package app.model

/**
 * drawableId holds an Android resource ID, not a file path.
 */
data class PhraseSubcategory(
    val id: Int,
    val category: String,
    val drawableId: Int // Drawable resource ID for the category
)
