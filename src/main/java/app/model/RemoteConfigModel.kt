package app.model

/**
 * Every field has a default, so an empty config yields zeros and empty strings.
 */
data class RemoteConfigModel(
    val min_version                     :Int = 0,
    val using_bing_translator           :Int = 0,
    val translation_api                 :String = "",
    val bing_translator_api             :String= "",
)
