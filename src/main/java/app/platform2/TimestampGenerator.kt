/*
 * Issues millisecond timestamps that differ from the last ten returned, with calls serialised by
 * @Synchronized.
 */
package app.platform2

import java.util.ArrayList
import java.util.Collections

object TimestampGenerator {

    val recentTimestamps = ArrayList<Long>(10)

    @Synchronized
    fun nextUniqueTimestamp(): Long {
        var timestamp = System.currentTimeMillis()

        // If the clock has fallen below every stored value and more than two are held, the history
        // is cleared and the raw time returned.
        if (recentTimestamps.size > 2 && timestamp < Collections.min(recentTimestamps)) {
            recentTimestamps.clear()
            recentTimestamps.add(timestamp)
            return timestamp
        }

        // For example, with 1000 and 1001 held and a clock reading of 1000, the result is 1002.
        while (timestamp in recentTimestamps) {
            timestamp++
        }

        while (recentTimestamps.size >= 10) {
            recentTimestamps.removeAt(0)
        }
        recentTimestamps.add(timestamp)
        return timestamp
    }
}
