/*
 * Ends a session locally and then turns the repository's status reply into a SessionInfo. Local
 * state is cleared before the network call, so the local logout happens even when the call fails.
 * A successful reply yields the dates, an event id and a duration string; any other result resets
 * the dialog manager and returns null.
 */
package com.sc.core_authentication.authProviders.bsoi.domain.usecases

import app.drarevia.BsoiRepository
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import app.localization.AppConfig2
import eqwhbtf.an_2
import java.util.Date
import app.network.response.ApiResult
import app.session2.SessionManager
import session.SessionInfo
import app.ui.SessionStore

/**
 * Open, with protected dependencies, so a subclass can override logout and reuse them.
 */
open class BSOILogoutUseCase (
    protected val repository: BsoiRepository,
    protected val session: SessionStore,
    protected val dialog: DialogManager,
    protected val navigator: AppConfig2,
    protected val preferences: SessionManager
) {
    suspend open fun logout(): SessionInfo? {
        session.clear()
        dialog.setCurrentLevel(DialogLevel.LOW)
        preferences.isLoggedIn = false
        when (val response = repository.fetchBsoiStatus()) {
            is ApiResult.SuccessResult -> {
                val loginDate: Date? = response.data.loginDate
                val logoutDate: Date? = response.data.logoutDate
                val eventId = response.data.eventId
                val sessionDuration: String

                if (loginDate != null && logoutDate != null) {
                    // Duration modulo one day, split into hours, minutes and seconds
                    val durationMillis = (logoutDate.time - loginDate.time) % (24 * 60 * 60 * 1000)

                    // For example, 5,405,000 ms gives 1 h, 30 min and 5 s.
                    val hours = durationMillis / (60 * 60 * 1000)
                    val minutes = durationMillis % (60 * 60 * 1000) / (60 * 1000)
                    val seconds = durationMillis % (60 * 1000) / 1000

                    // A zero part is replaced by an_2.a(12386) rather than shown as 0.
                    val formattedHours = if (hours > 0) "$hours${an_2.a(12387)}" else an_2.a(12386)
                    val formattedMinutes = if (minutes > 0) "$minutes${an_2.a(12388)}" else an_2.a(12386)
                    val formattedSeconds = if (seconds > 0) "$seconds${an_2.a(12389)}" else an_2.a(12386)

                    sessionDuration = formattedHours + formattedMinutes + formattedSeconds
                } else {
                    sessionDuration = an_2.a(12386)
                }

                return SessionInfo(
                    loginDate = loginDate,
                    logoutDate = logoutDate,
                    durationDate = sessionDuration,
                    eventId = eventId
                )
            }

            else -> Unit
        }
        // Reached only when the reply is not a SuccessResult.
        dialog.reset()
    return null
    }
}
