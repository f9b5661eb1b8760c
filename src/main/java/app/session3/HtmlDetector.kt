/*
 * Case-insensitive check that text starts with a doctype or html tag.
 */
package app.session3

fun isHtml(value: String): Boolean {
    val v = value.lowercase()
    return v.startsWith("<!doctype") || v.startsWith("<html")
}
