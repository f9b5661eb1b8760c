/*
 * Implements one comparison that parses both maps' udf values as JSON.
 */
package app.feature.onboarding

import org.json.JSONObject
import java.util.Comparator

// Orders by the "pushTimestamp" inside each map's "udf" JSON, newest first
class PushTimestampComparator : Comparator<Map<*, *>> {
    override fun compare(a: Map<*, *>?, b: Map<*, *>?): Int {
        val key = "pushTimestamp"
        // Missing udf becomes empty JSON and a missing or non-numeric timestamp counts as 0, so
        // those entries sort last.
        val jsonB = JSONObject(b!!["udf"]?.toString() ?: "{}")
        val timestampB = jsonB.optString(key).toLongOrNull() ?: 0L
        val jsonA = JSONObject(a!!["udf"]?.toString() ?: "{}")
        val timestampA = jsonA.optString(key).toLongOrNull() ?: 0L
        // B comes first, so timestamps 5 and 9 put 9 first.
        return compareValues(timestampB, timestampA)
    }
}
