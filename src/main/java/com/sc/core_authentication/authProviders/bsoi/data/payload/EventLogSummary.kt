/*
 * Groups an event's transaction log entries with login and logout times into one Parcelable
 * summary whose fields all default to null.
 */
package com.sc.core_authentication.authProviders.bsoi.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class EventLogSummary(
    val eventId: String? = null,
    val eventLogList: List<EventLogList>? = null,
    val loginDate: Date? = null,
    val logoutDate: Date? = null,
    val duration: Date? = null
): Parcelable
