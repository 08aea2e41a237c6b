package app.request

/**
 * The form fields of a Lingvanex translate request.
 */
data class LingvanexRequest(
    val from: String,
    val to: String,
    val data: String,
    val platform: String
)
