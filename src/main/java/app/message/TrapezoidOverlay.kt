/*
 * Describes a trapezoid by its two edge widths, with optional title and message text.
 */
package app.message

data class TrapezoidOverlay(
    val topEdgeWidth: Int,
    val bottomEdgeWidth: Int,
    val title: TextMessage? = null,
    val message: TextMessage? = null
)
