/*
 * Holds one session's times and derives display strings, formatting dates with ConfigDateFormat
 * and using empty text for null fields; the text values are fixed at construction and are not part
 * of equals.
 */
package session

import com.sc.core_util.ConfigDateFormat
import java.util.Date

data class SessionInfo(
    val loginDate: Date?,
    val logoutDate: Date?,
    val durationDate : String?,
    val eventId: String?
) {
    val loginDateText: String = loginDate?.let {
        ConfigDateFormat.formatWithLocale(it)
    } ?: ""

    val logoutDateText: String = logoutDate?.let {
        ConfigDateFormat.formatWithLocale(it)
    } ?: ""

    val durationText: String = durationDate ?: ""

    companion object
}
