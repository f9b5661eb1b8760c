/*
 * Builds a LogoutResultEntity from the optional eventLogSummary of a LogoutResponse, mapping each
 * list entry with EventLogListMapper.map.
 */
package eventlog

import app.eventlog.LogoutResultEntity
import app.session3.Converter2
import com.sc.core_authentication.authProviders.bsoi.data.payload.LogoutResponse

class LogoutResponseMapper : Converter2<LogoutResultEntity, LogoutResponse> {
    /**
     * With no summary, all five arguments become null.
     */
    override fun convert(o: LogoutResponse) =
        LogoutResultEntity(
            o.eventLogSummary?.eventId,
            o.eventLogSummary?.eventLogList?.map { EventLogListMapper.map(it) },
            o.eventLogSummary?.loginDate,
            o.eventLogSummary?.logoutDate,
            o.eventLogSummary?.duration
        )
}
