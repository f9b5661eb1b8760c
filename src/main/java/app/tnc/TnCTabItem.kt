/*
 * Describes one terms tab: URL or text content, button label, optional callbacks, and dismissal
 * after accept by default.
 */
package app.tnc

data class TnCTabItem(
    val title: String? = null,
    val tncUrl: String? = null,
    val tncText: String? = null,
    val buttonText: String? = null,
    val readRequired: Boolean? = false,
    val accept: (() -> Unit)? = null,
    val cancel: (() -> Unit)? = null,
    val dismissAfterAccept: Boolean = true
)
