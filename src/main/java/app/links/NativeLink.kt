/*
 * Pairs a link URL with an optional display title.
 */
package app.links

data class NativeLink(val title: String?, val url: String)
