/*
 * Records one TMX profiling attempt with its session id, timeout, outcome and creation time, and
 * logs the outcome to the Firebase channel. logStatus chooses an event string from profilingStatus
 * and cached, then returns the session id. That lets a caller log and use the id in one expression.
 */
package app.tmx2

import com.sc.core_frm.ProfileStatus
import com.sc.core_logger.Logger
import com.sc.core_logger.enums.Channel
import com.sc.core_logger.enums.LogLevel

class ProfilingRecord(
    val sessionId: String,
    val timeoutMillis: Long,
    var profilingStatus: ProfileStatus) {
    /**
     * Set once at construction in epoch milliseconds; nothing here compares it with timeoutMillis.
     */
    val createdAt = System.currentTimeMillis()
    /**
     * Only matters when profilingStatus is SUCCESS, where it switches the event to the
     * cached-session message.
     */
    var cached = false
    fun logStatus(): String {
        // SUCCESS and IN_PROGRESS log at DEBUG and FAILED at INFO. Any other status logs nothing
        // but still returns the id.
        when (profilingStatus) {
            ProfileStatus.SUCCESS -> {
                if (cached) {
                    Logger.logMap(
                        mapOf(
                            "event"                                to "tmx commit cached session id",
                            "do_profiling_timeout_TMX_session_id" to sessionId,
                        ), Channel.Firebase, LogLevel.DEBUG
                    )
                } else Logger.logMap(
                    mapOf(
                        "event"                                to "tmx commit profiling success session id",
                        "do_profiling_timeout_TMX_session_id" to sessionId,
                    ), Channel.Firebase, LogLevel.DEBUG
                )
            }

            ProfileStatus.FAILED -> {
                Logger.logMap(
                    mapOf(
                        "event"                                to "tmx commit profiling failed session id",
                        "do_profiling_timeout_TMX_session_id" to sessionId,
                    ), Channel.Firebase, LogLevel.INFO
                )
            }

            ProfileStatus.IN_PROGRESS -> Logger.logMap(
                mapOf(
                    "event"                                to "tmx commit profiling in progress session id",
                    "do_profiling_timeout_TMX_session_id" to sessionId,
                ), Channel.Firebase, LogLevel.DEBUG
            )

            else -> {}
        }
        return sessionId
    }
}
