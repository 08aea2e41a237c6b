/*
 * Holds one example text per language code: en, es, ja, ko, fr, de.
 */
package app.model

data class AcronymExample constructor(
        val en: String,
        val es: String,
        val ja: String,
        val ko: String,
        val fr: String,
        val de: String
)
