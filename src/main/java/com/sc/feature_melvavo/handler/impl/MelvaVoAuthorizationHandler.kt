/*
 * Runs one auto step-up stage in a chain of soft-token handlers and passes control on with
 * doNextHandler. setCurrentContext decides whether the stage applies. If it does, proceedToAutoStepUp calls
 * the authorization use case, stores the OTP timestamp and authorization extras, and may
 * re-register the device's push token through updateDeviceToken. On an error code it posts a
 * failure state to the view model, and startCountdown resumes the OTP countdown held in the shared
 * OtpCountdown store.
 */
package com.sc.feature_melvavo.handler.impl

import app.analytics.AnalyticsLogger
import app.analytics.MessagingHandler
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.minevo.MelvaVoCallback
import app.minevo.MelvaVoContext
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_logger.Logger
import com.sc.core_network.exception.CSLException
import com.sc.feature_melvavo.domain.usecases.MelvaVoAuthorizationUseCase
import com.sc.feature_melvavo.handler.AbstractMelvaVoHandler
import com.sc.feature_melvavo.handler.MelvaVoStage
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import crypto.StringLookup
import datastore.TokenDataStore
import events.SoftTokenEvent
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import app.network.response.ApiResult
import app.melvavo.OtpCountdown
import app.melvavo.OtpTickTimer
import app.investment2.DataRepository
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.NotificationInboxManager
import app.melvavo.session.MelvaVoDependencies
import app.storage.AutoStepUpPolicy
import storage.SecureStorage

/**
 * The generic arguments fix the context type that every method here receives, and dependencies
 * goes only to the constructor, not to a property.
 */
@StabilityInferred(parameters = 0)
class MelvaVoAuthorizationHandler(
    val melvaVoManager: AuthManager,
    val otpTimerStore: OtpCountdown,
    val authorizationUseCase: MelvaVoAuthorizationUseCase,
    val analyticsLogger: AnalyticsLogger,
    dependencies: MelvaVoDependencies,
    val secureStorage: SecureStorage,
    val deviceInfoProvider: CommonConfigProvider,
    val appInfoProvider: AppInfoProvider,
    val appContext: Context,
    val firebaseTokenProvider: TokenDataStore,
    val ebidProvider: SessionStore,
    val autoStepUpPolicy: AutoStepUpPolicy,
    val melvaVoApi: DataRepository,
    val deviceSecurityChecker: NotificationInboxManager,
    val stepUpController: MessagingHandler,
) : AbstractMelvaVoHandler<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>() {

    /**
     * Tags this handler as the ST_AUTO_STEP_UP stage of the chain.
     */
    override fun getStage(): MelvaVoStage {
        return MelvaVoStage.ST_AUTO_STEP_UP
    }

    /**
     * super.setCurrentContext runs first so the base class can act on the context before this
     * stage decides anything.
     */
    override suspend fun setCurrentContext(context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>) {
        super.setCurrentContext(context)
        Logger.debug(StringLookup.lookup(25742))
        val viewModel = context.viewModel

        // Auto step-up runs only when isOffline is true, the policy is enabled and isInForeground
        // is false. Every other combination goes straight to the next handler with a null
        // argument.
        if (melvaVoManager.isOffline && autoStepUpPolicy.isStRegistered()) {
            if (melvaVoManager.isInForeground()) {
                doNextHandler(null, context)
            } else {
                proceedToAutoStepUp(context)
            }
        } else {
            doNextHandler(null, context)
        }
    }

    /**
     * Has three outcomes: success continues the chain, an error result or thrown exception ends it
     * with an error state on the view model, and any other result returns without touching the
     * view model.
     */
    suspend fun proceedToAutoStepUp(
        context: MelvaVoContext<SoftTokenEvent, ActiveMelvaVoViewModel, Any, MelvaVoCallback>,
    ) {
        val KEY_SDK_ERROR_EVENT = StringLookup.lookup(25743)
        val KEY_SDK_EVENT = StringLookup.lookup(25744)
        val KEY_OTP_NULL = StringLookup.lookup(25745)
        // This is logged before the try, so it is recorded even when authenticate throws.
        analyticsLogger.logScreen(KEY_SDK_ERROR_EVENT)
        try {
            val viewModel = context.viewModel
            val authResult = authorizationUseCase.authentication()

            when (authResult) {
                is ApiResult.SuccessResult -> {
                    // The timestamp is stored as a decimal string of epoch milliseconds, for
                    // example "1700000000000", before any device check runs.
                    val currentTime = Calendar.getInstance().timeInMillis
                    otpTimerStore.storageHelper.putString(
                        SecureStorageKeys.GENERATE_OTP_TIMESTAMP.value, currentTime.toString()
                    )
                    // Only the first element of the result is used; an empty list leaves the
                    // authorization extras unchanged.
                    val params = authResult.data?.firstOrNull()
                    if (params != null) {
                        @Suppress("UNCHECKED_CAST")
                        melvaVoManager.setExtras(params as Map<String, Any>)
                    }

                    // Re-registers the device when the stored push token differs from the current one
                    val didRegister =
                        if (secureStorage.getString(SecureStorageKeys.DEVICE_REGISTRATION_ID.value, KEY_OTP_NULL)
                                .isEmpty()
                        ) {
                            // When the stored registration ID reads as empty, device data is never
                            // fetched and no re-registration happens.
                            false
                        } else {
                            analyticsLogger.logScreen(KEY_SDK_EVENT)
                            // The device data comes back as a list of maps, and each field below
                            // is read from the first map that contains its key.
                            when (val deviceResult = melvaVoApi.syncItems(emptyList<Any>()) as? ApiResult<List<Map<String, Any?>>>) {
                                is ApiResult.SuccessResult -> {
                                    analyticsLogger.setUserId(KEY_SDK_EVENT)
                                    val deviceInfo = deviceResult.data
                                    val tokenKey = StringLookup.lookup(25748)
                                    // The value is converted with toString, so a null value under
                                    // a present key becomes the text "null" rather than the
                                    // fallback.
                                    val deviceToken =
                                        deviceInfo.find { it.containsKey(tokenKey) }
                                            ?.let { it[tokenKey].toString() } ?: KEY_OTP_NULL
                                    val idKey = StringLookup.lookup(25749)
                                    val deviceId =
                                        deviceInfo.find { it.containsKey(idKey) }
                                            ?.let { it[idKey].toString() } ?: KEY_OTP_NULL
                                    // first() suspends until the token flow emits once and takes
                                    // only that emission.
                                    val currentToken =
                                        firebaseTokenProvider.token.first() ?: KEY_OTP_NULL

                                    // Re-registration needs a non-blank current token that differs
                                    // from the server's. A blank token or an equal one gives false
                                    // without any network write.
                                    if (currentToken.isBlank()) false else {
                                        Logger.debug(StringLookup.lookup(25750))
                                        if (currentToken == deviceToken) false else {
                                            Logger.debug(StringLookup.lookup(25751))
                                            updateDeviceToken(deviceId, currentToken)
                                            true
                                        }
                                    }
                                }

                                else -> {
                                    // A failed device fetch is not fatal: didRegister becomes
                                    // false and the success path still finishes.
                                    analyticsLogger.setUserId(KEY_SDK_EVENT)
                                    Logger.debug(StringLookup.lookup(25752))
                                    false
                                }
                            }
                        }

                    // The subscription is updated only after a re-registration actually happened.
                    if (didRegister) {
                        val isPromptNeeded = deviceSecurityChecker.isPromptNeeded()
                        stepUpController.updateSubscription(isPromptNeeded)
                    }

                    // Loading is cleared and the chain continues whether or not the device was
                    // re-registered.
                    viewModel.loadingState.value = false
                    analyticsLogger.setUserId(KEY_SDK_ERROR_EVENT)
                    doNextHandler(null, context)
                }
                is ApiResult.ErrorResult -> {
                    // No doNextHandler call on this branch, so the chain stops here.
                    viewModel.hideLoading()
                    // Only a CSLException yields a code; any other exception type leaves it null.
                    val code = (authResult.exception as? CSLException)?.code
                    if (code != null) {
                        if (code == StringLookup.lookup(25747)) {
                            // Only this one error code resumes the OTP countdown.
                            startCountdown()
                        }
                    }
                    // apply writes message onto the AutoStepUpOauthError value itself before it is
                    // posted, using the code when there is one and KEY_OTP_NULL otherwise.
                    viewModel.updateMobileKeyState(
                        MobileKey2FAState.AutoStepUpOauthError.apply {
                            message = code ?: KEY_OTP_NULL
                        })
                }
                else -> {
                    // Results that are neither success nor error leave loading and state untouched
                    // and do not continue the chain.
                    return
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The try also encloses doNextHandler, so an exception thrown by a later handler is
            // caught here too and shown as an SDK error.
            context.viewModel.hideLoading()
            context.viewModel.updateMobileKeyState(
                MobileKey2FAState.AutoStepUpSDKError
            )
        }
    }

    // Restarts the OTP countdown from the remaining time, if any is left
    fun startCountdown() {
        // A remaining time of zero leaves any running timer as it is.
        val remainingTime = otpTimerStore.getRemainingTime()
        if (remainingTime != 0L) {
            if (remainingTime != 0L) {
                // Milliseconds are truncated to whole seconds and scaled back, so 45500 ms gives
                // 45 seconds and a 45000 ms timer.
                otpTimerStore.remainingSeconds.value = remainingTime / 1000
                // The old timer is cancelled before being replaced so that two timers never update
                // remainingSeconds at once.
                otpTimerStore.countDownTimer?.cancel()
                val durationMillis = otpTimerStore.remainingSeconds.value * 1000
                val timer = OtpTickTimer(otpTimerStore, durationMillis)
                otpTimerStore.countDownTimer = timer
                timer.start()
            } else {
                otpTimerStore.countDownTimer?.cancel()
                otpTimerStore.remainingSeconds.value = 0L
            }
        }
    }

    /**
     * Any exception from the storage reads or registerDevice is not caught here and reaches the
     * catch in proceedToAutoStepUp.
     */
    suspend fun updateDeviceToken(deviceId: String, deviceToken: String) {
        Logger.debug(StringLookup.lookup(25755))
        // The name is the config provider's app name and the package name joined by a looked-up
        // separator.
        val deviceName =
            deviceInfoProvider.appName + StringLookup.lookup(25756) + appInfoProvider.getPackageName()
        val KEY_SDK_UNEXPECTED_ERROR = StringLookup.lookup(25757)
        // The stored registration ID is passed as postRequest's first argument, separate from
        // the request map.
        val registeredDeviceUuid = secureStorage.getString(
            SecureStorageKeys.DEVICE_REGISTRATION_ID.value, KEY_SDK_UNEXPECTED_ERROR
        )
        val osVersion = ebidProvider.osVersion
        // ebid prefers getOsVersion and falls back to the stored EBID_KEY value only when that is
        // null or empty.
        val ebid = if (osVersion.isNullOrEmpty()) {
            secureStorage.getString(SecureStorageKeys.EBID_KEY.value, KEY_SDK_UNEXPECTED_ERROR)
        } else {
            osVersion
        }
        val KEY_SDK_EVENT = StringLookup.lookup(25753)
        analyticsLogger.logScreen(KEY_SDK_EVENT)
        // The map mixes fixed looked-up values with the new token, device ID, version name and
        // ebid, and its last entry is the Boolean true.
        val deviceInfo = mapOf(
            StringLookup.lookup(25758) to deviceName,
            StringLookup.lookup(25759) to appInfoProvider.getVersionName(appContext),
            StringLookup.lookup(25760) to StringLookup.lookup(25761),
            StringLookup.lookup(25762) to deviceToken,
            StringLookup.lookup(25763) to StringLookup.lookup(25764),
            StringLookup.lookup(25765) to deviceId,
            StringLookup.lookup(25766) to StringLookup.lookup(25767),
            StringLookup.lookup(25768) to ebid,
            StringLookup.lookup(25769) to true
        )
        // The result of postRequest is not inspected, so the caller treats the device as
        // re-registered once this call returns.
        melvaVoApi.postRequest(registeredDeviceUuid, deviceInfo)
        analyticsLogger.setUserId(KEY_SDK_EVENT)
        Logger.debug(StringLookup.lookup(25770))
    }
}
