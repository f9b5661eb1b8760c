/*
 * Runs the steps that follow a login. A first scope resumes the session and clears three stores;
 * then the login is marked, the user id is saved if asked, and the customer profile is fetched. On
 * success the name fields are stored and the segment type is handed on. The fetch result is always
 * returned, and every dependency is resolved lazily through Koin.
 */
package com.sc.feature_authentication.domain.usecases

import app.investment2.ZalroViaRepository
import app.investment2.SpendAnalysisRepository
import app.network.response.ApiResult
import app.session2.SessionManager
import app.sso.repository.CipRepository
import app.theme3.FontScaleController
import app.investment2.ProfileRepository
import app.investment2.UserRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AfterLoginUseCase : KoinComponent {
    private val sessionManager: SessionManager by inject()
    private val userProfileStore: UserRepository by inject()
    private val segmentService: ProfileRepository by inject()
    private val segmentTracker: FontScaleController by inject()
    private val dataCleaner: ZalroViaRepository by inject()
    private val cacheManager: CipRepository by inject()
    private val preferencesStore: SpendAnalysisRepository by inject()

    suspend operator fun invoke(
        userId: String,
        resetAnalytics: Boolean,
    ) = coroutineScope {
        // Clear data left over from before the login
        sessionManager.resumeSession()
        preferencesStore.clear()
        dataCleaner.clearData()
        cacheManager.reset()
    }.run {
        // coroutineScope suspends until its body returns, so onLogin runs only after all three
        // clears.
        sessionManager.onLogin()

        if (resetAnalytics) {
            userProfileStore.setUsername(userId)
        }

        // Load the customer profile, which carries the segment data
        val state = coroutineScope {
            // Awaiting straight after async makes this one sequential call.
            async { segmentService.getCustomerProfile(isWebCall = true) }.await()
        }

        when (state) {
            is ApiResult.SuccessResult -> {
                userProfileStore.setNickname(state.data.nickName)
                userProfileStore.setFirstName(state.data.firstName)
                // UserRepository keeps no profile tag, so there is no tag to reset here.

                segmentTracker.setSegment(state.data.getSegmentType())
            }

            else -> {}
        }

        // Failed results skip the saves but still reach the caller.
        state
    }
}
