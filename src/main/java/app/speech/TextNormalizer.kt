package app.speech

import java.text.Normalizer

/**
 * Prepares words for the shared dictionary tree.
 */
object TextNormalizer {

    /** Drops the accents, so "Canción" gives "Cancion". */
    fun normalizeKey(text: String): String {
        // NFD splits each letter from its combining marks, and \p{Mn} removes those marks. Case
        // and spaces are kept.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")
    }

    /** Trimmed and in lower case, as the source words are stored. */
    fun normalizeValue(text: String): String {
        return text.trim().lowercase()
    }
}
