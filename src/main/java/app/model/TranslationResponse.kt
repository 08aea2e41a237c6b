package app.model

import androidx.annotation.Keep

/**
 * The Google Translate v2 answer, {"data": {"translations": [{"translatedText",
 * "detectedSourceLanguage"}]}}; fields the answer lacks keep their defaults.
 */
@Keep
data class TranslationResponse(val data: Data? = null) {

    /**
     * Keeps the field names under code shrinking, so the JSON keys still map onto them by name.
     */
    @Keep
    data class Data(val translations: List<Translation>? = null)

    @Keep
    data class Translation(val translatedText: String = "", val detectedSourceLanguage: String = "")
}
