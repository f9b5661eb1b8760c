/*
 * Groups a logout's event id, log entries and three nullable dates.
 */
package app.eventlog

import java.util.Date

data class LogoutResultEntity(
    val eventId: String?,
    val eventLogList: List<EventLogListEntity>?,
    val loginDate: Date?,
    val logoutDate: Date?,
    val duration: Date?
)
