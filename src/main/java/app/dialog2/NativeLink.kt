/*
 * Pairs a link's optional title with its URL for tap handling.
 */
package app.dialog2

data class NativeLink(
    val title: String?,
    val url: String,
)
