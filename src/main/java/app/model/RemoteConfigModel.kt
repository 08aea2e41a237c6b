package app.model

/**
 * Every field has a default, so an empty config yields zeros and empty strings. The fields are
 * var because Firebase's getValue fills the model through its setters.
 */
data class RemoteConfigModel(
    var min_version                     :Int = 0,
    var using_bing_translator           :Int = 0,
    var translation_api                 :String = "",
    var bing_translator_api             :String= "",
)
