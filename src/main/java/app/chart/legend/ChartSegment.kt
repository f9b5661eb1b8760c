/*
 * Holds one chart legend entry.
 */
package app.chart.legend

import androidx.compose.ui.graphics.Color

class ChartSegment(
    val type: String,
    val weight: Float,
    val label: String,
    val colorHex: String,
    val visible: Boolean,
) {
    val barWidth = 5f

    /**
     * Parsed on every read, and an unparsable hex string makes parseColor throw.
     */
    val color: Long
        get() = Color(android.graphics.Color.parseColor(colorHex)).value.toLong()
}
