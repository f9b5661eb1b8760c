/*
 * Describes where a page loads from: blank, default, or a given url.
 */
package app.state2

sealed class PageSource(var url: String = "") {
    object BlankSource : PageSource()
    class UrlSource(url: String) : PageSource(url)
    object DefaultSource : PageSource()
}
