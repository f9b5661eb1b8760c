/*
 * A variant of the logout flow that repeats the base class's local clearing but builds the
 * SessionInfo only from the event log. On success the id of the last entry in eventLogList becomes
 * the event id, and the dates and duration stay null. Any other result resets the dialog manager
 * and returns null.
 */
package com.sc.core_authentication.authProviders.bsoi.domain.usecases

import app.drarevia.BsoiRepository
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.session2.SessionManager
import session.SessionInfo
import app.ui.SessionStore

class HKBSOILogoutUseCase (
    private val hkRepository: BsoiRepository,
    private val hkSession: SessionStore,
    private val hkDialog: DialogManager,
    private val hkNavigator: AppConfig2,
    private val hkPreferences: SessionManager
) : BSOILogoutUseCase(
    repository = hkRepository,
    session =  hkSession,
    dialog = hkDialog,
    navigator = hkNavigator,
    preferences = hkPreferences

) {
    /**
     * Does not call super, so the base class's duration logic never runs here.
     */
    suspend override fun logout(): SessionInfo? {
        hkSession.clear()

        hkDialog.setCurrentLevel(DialogLevel.LOW)
        hkPreferences.isLoggedIn = false

        when (val response = hkRepository.fetchBsoiStatus()) {
            is ApiResult.SuccessResult -> {
                // Handle the success response
                var eventId: String? = null
                // A null or empty list, or a null id, leaves eventId null.
                response.data.eventLogList?.lastOrNull()?.eventLogId?.let {
                    eventId = it
                }
                return SessionInfo(
                    loginDate = null,
                    logoutDate = null,
                    durationDate = null,
                    eventId = eventId
                )
            }

            else -> Unit
        }
        hkDialog.reset()
        return null
    }
}
