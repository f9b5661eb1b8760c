/*
 * Wraps request headers, and EMPTY is one shared instance with no headers.
 */
package app.config.params

class RequestParams(val headers: Map<String, String>) {

    companion object {
        @JvmField
        val EMPTY = RequestParams(emptyMap())
    }
}
