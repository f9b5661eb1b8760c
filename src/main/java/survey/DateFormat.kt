/*
 * Renders epoch milliseconds as yyyy-MM-dd in the default zone, and zero or negative input gives
 * an empty string.
 */
package survey

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatDate(timestamp: Long): String {
    if (timestamp <= 0) return ""
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
}
