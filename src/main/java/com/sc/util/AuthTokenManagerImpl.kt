/*
 * Schedules a token refresh a little before the stored session lifetime ends and performs it
 * through the repository. startAutoRefresh launches a coroutine that waits for the stored seconds
 * minus a margin, then calls refreshToken only if no refresh is running and the app has not been
 * paused too long. onPause and onResume record that pause time in backgroundedAtMillis. A
 * successful refresh stores the returned map and calls startAutoRefresh again, so the schedule
 * keeps renewing itself until a refresh fails or is skipped.
 */
package com.sc.util

import app.feature.onboarding.CslRepositoryHolder
import com.sc.core_starter.i18n.Language
import app.common.TitleProvider
import app.localization.AppConfig2
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.network.response.ApiResult
import app.session3.AuthManager
import app.session3.ServerTimeManager
import token.AuthTokenManager
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AuthTokenManagerImpl() : AuthTokenManager, KoinComponent {

    private val sessionStore: AuthManager by inject()
    private val authApi: CslRepositoryHolder by inject()
    private val appConfig: AppConfig2 by inject()
    private val deviceInfo: TitleProvider by inject()
    /**
     * The one pending timer; startAutoRefresh cancels an active one before replacing it, so only
     * one wait runs at a time.
     */
    private var refreshJob: Job? = null
    /**
     * True only while requestToken is awaited, so a timer that fires meanwhile skips its refresh.
     */
    private var refreshing = false
    /**
     * Seconds taken off the stored lifetime; for example, 300 stored gives a 290-second wait, and
     * a value below 10 gives a negative delay, which returns at once.
     */
    private var refreshMarginSeconds: Int = 10

    override fun startAutoRefresh() {
        Logger2.log(an_2.a(39453))
        refreshJob?.let { existingJob ->
            if (existingJob.isActive) {
                Logger2.log(an_2.a(39454))
                existingJob.cancel()
            }
        }
        // Each call builds a new scope on the Default dispatcher, and the job is reachable only
        // through refreshJob.
        refreshJob =
            CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
                val retryAfterSeconds = sessionStore.retryCount
                val effectiveDelaySeconds = retryAfterSeconds - refreshMarginSeconds
                Logger2.log(an_2.a(2524) + effectiveDelaySeconds)
                val refreshDelay = effectiveDelaySeconds.toDuration(DurationUnit.SECONDS)
                delay(refreshDelay)

                // Refresh only when no refresh is running and the app has not stayed
                // in the background longer than the configured session idle time.
                val isForeground =
                    if (refreshing) {
                        false
                    } else if (backgroundedAtMillis == -1L) {
                        true
                    } else {
                        // Example: poll 5 and grace 10 sum to 15, converted as minutes to 900000
                        // ms, so a pause shorter than that still refreshes.
                        val elapsedMs = ServerTimeManager.getServerTimeMillis() - backgroundedAtMillis
                        val idleConfig =
                            appConfig.features.sessionIdle?.value
                        val totalIdleMinutes =
                            (idleConfig?.pollIntervalSeconds ?: 0) + (idleConfig?.graceSeconds ?: 0)
                        elapsedMs < totalIdleMinutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
                    }
                if (isForeground) {
                    // Cleared first so that the startAutoRefresh call after a successful refresh
                    // does not cancel the job that is still running it.
                    refreshJob = null
                    refreshToken()
                }
            }
    }

    override fun onPause() {
        backgroundedAtMillis = ServerTimeManager.getServerTimeMillis()
        Logger2.log(an_2.a(39455) + backgroundedAtMillis)
    }

    override fun onResume() {
        Logger2.log(an_2.a(39456))
        backgroundedAtMillis = -1L
    }

    /**
     * -1 means not paused: onResume sets it back, and onPause stores the server time.
     */
    private var backgroundedAtMillis = -1L

    private suspend fun refreshToken() {
        val deviceName = sessionStore.deviceName
        // An empty device name sends no request and schedules nothing, which ends the cycle.
        if (deviceName.isEmpty()) return
        Logger2.log(an_2.a(39442))
        refreshing = true
        // Used both as a value and as a key below.
        val sharedKeyValue = an_2.a(39443)
        // Used as the value of two entries below.
        val sharedValue = an_2.a(39446)
        // The language entry upper-cases the version name and looks it up with Language.valueOf,
        // which throws if no constant matches.
        val formData: Map<String, String> = mapOf(
            an_2.a(39444) to sharedKeyValue,
            an_2.a(39445) to deviceInfo.getTitle(),
            sharedKeyValue to deviceName,
            an_2.a(39447) to sharedValue,
            an_2.a(39448) to sharedValue,
            an_2.a(39450) to appConfig.versionName.uppercase().let(Language::valueOf).serverLanguage,
        )
        val result = authApi.cslRepository.updateRecords(formData, true)
        refreshing = false
        when (result) {
            is ApiResult.SuccessResult -> {
                Logger2.log(an_2.a(39451) + (result.data as List<Map<String, Any>>)[0])
                // The first list element is the token map that is stored, so the next
                // startAutoRefresh reads the new lifetime.
                val tokensMap = (result.data as List<Map<String, Any>>)[0]
                sessionStore.setExtras(tokensMap)
                startAutoRefresh()
            }
            else -> {
                // Failure is only logged, so auto refresh stays stopped until startAutoRefresh is
                // called again.
                Logger2.log(an_2.a(39452) + result)
            }
        }
    }
}
