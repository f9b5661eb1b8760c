/*
 * Defines how a base URL and key/value pairs are joined into one URL string.
 */
package app.links

interface UrlBuilder {
    fun buildUrl(
        baseUrl: String,
        paramList: List<Pair<String, String>>
    ) : String
}
