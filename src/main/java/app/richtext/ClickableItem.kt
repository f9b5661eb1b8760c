/*
 * Describes one clickable span of text: its tag, start and end index, link text and target.
 */
package app.richtext

data class ClickableItem(
    val tag: String,
    val startIndex: Int,
    val endIndex: Int,
    val hyperLinkText: String,
    val link: String,
    val text: String
)
