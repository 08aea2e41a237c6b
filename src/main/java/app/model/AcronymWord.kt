/*
 * Holds one word per language code, plus a mutable favorite flag that starts false.
 */
package app.model

data class AcronymWord constructor(
        val en: String,
        val es: String,
        val ja: String,
        val ko: String,
        val fr: String,
        val de: String,
        var isFav: Boolean = false
)
