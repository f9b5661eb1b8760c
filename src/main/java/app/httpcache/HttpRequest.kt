/*
 * Holds one bridged HTTP request, with header values kept as parsed from JSON.
 */
package app.httpcache

data class HttpRequest(val method: String, val url: String, val headers: Map<String, Any?>, val body: String)
