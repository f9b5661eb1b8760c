/*
 * Holds one parsed bridge request: method, URL, header map and raw body text.
 */
package web.bridge

data class HttpRequest(
    val method: String,
    val url: String,
    val headers: Map<String, Any>,
    val body: String,
)
