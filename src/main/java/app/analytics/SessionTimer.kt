/*
 * Holds one shared start and end time and reports the gap in seconds to two decimals, e.g. 1500 ms
 * gives "1.50", or "0" when either time is null.
 */
package app.analytics

import java.util.Date

object SessionTimer {
    var startTime: Date? = null
    var endTime: Date? = null

    fun formatDuration(): String {
        var time: Long? = null
        startTime?.let {
            time = endTime?.let { end -> end.time - it.time }
        }

        return time?.let {
            String.format("%.2f", it / 1000.0) // Format the Long value to a String
        } ?: run { "0" }
    }
}
