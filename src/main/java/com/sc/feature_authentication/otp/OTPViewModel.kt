/*
 * Drives the OTP screen by exposing loading, screen, resending and message flows and by turning
 * screen actions into repository and OTP flow calls. Submit and Back launch coroutines that raise
 * the loading flag around a repository call and pass the result to updateStatusWithError. That
 * method routes errors to the repository's handler and runs a block on success. Entry states are
 * built from the countdown details the OTP flow returns, with attempts counted in the shared
 * OtpState object.
 */
package com.sc.feature_authentication.otp

import app.analytics.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.otp.OtpFlow
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import otp.RequestDetails
import auth.otp.OtpCloseAction
import auth.otp.OtpScreenAction
import auth.otp.OtpScreenState
import app.otp3.OtpState
import app.ui.PlaybackController
import repository.OtpRepository
import app.network.response.ApiResult

/**
 * this is the viewModel for the otp screen
 * @property otpRemoteSource this is the remote source for the otp
 * @property otpService otp service
 * @property otpConfig otp config
 * @property otpTimer otp timer
 * @property sessionStore this is the session store
 */
class OTPViewModel(
    val otpRemoteSource: OtpRepository<*>,
    val otpService: OtpFlow,
    val otpConfig: FeatureConfig<OtpProperties>,
    val otpTimer: PlaybackController,
    val sessionStore: AnalyticsLogger
) : ViewModel() {

    /**
     * this is loading state
     */
    val _isLoading = MutableStateFlow(false)

    /**
     * this is the state of the otp screen
     */
    val otpState = MutableStateFlow<OtpScreenState>(OtpScreenState.OtpEntry())

    /**
     * this is the resending state
     */
    val isResending = MutableStateFlow(false)

    /**
     * this is the message state
     */
    val message = MutableStateFlow(StringLookup.get(3875))


    /**
     * Clears isResending along with stopping the timer, so both reset together.
     */
    fun stopTimer() {
        otpTimer.stop()
        isResending.value = false
    }

    /**
     * Cancels the current flow before sending the default result. Also passed to the repository's
     * error handler as its close callback.
     */
    fun dispatchOtpEvent(close: OtpCloseAction) {
        otpService.cancel()
        otpService.updateState(otpCloseAction = close)
    }

    /**
     * Results other than error or success are ignored. On error, the repository gets callbacks to
     * replace the screen state, to close the flow with the error, and to dispatch close actions.
     */
    fun updateStatusWithError(
        requestDetails: RequestDetails,
        result: ApiResult<*>,
        block: () -> Unit
    ) {
        when (result) {
            is ApiResult.ErrorResult -> {
                otpRemoteSource.handleError(
                    requestDetails,
                    result,
                    { otpScreenState ->
                        this.otpState.value = otpScreenState
                    },
                    { _, error ->
                        otpService.updateState(
                            otpCloseAction = OtpCloseAction.CloseAction(response = error)
                        )
                    },
                    this::dispatchOtpEvent
                )
            }

            is ApiResult.SuccessResult -> block()

            else -> {}
        }

    }

    fun loadOtpDetails() {
        val otpDetails = otpService.getCountdown()
        // A status already held by the flow takes precedence over a fresh entry state.
        otpDetails.otpStatus?.let {
            otpState.value = it
        } ?: run {
            otpState.value = OtpScreenState.OtpEntry(
                otpDetails.otpPrefix,
                otpDetails.phoneNumber,
                false,
                OtpState.attempts
            )

        }
    }

    fun performOtpOperation(screenAction: OtpScreenAction) {
        // Read once, so Back and Dismiss use the prefix and phone number from before any request.
        val otpDetails = otpService.getCountdown()
        val requestDetails = otpDetails.requestDetails

        when (screenAction) {
            is OtpScreenAction.SubmitOtp -> {
                viewModelScope.launch {
                    _isLoading.value = true
                    // Loading stays true until the callback runs. The empty success block means
                    // only errors change the screen.
                    otpRemoteSource.submitOTP({ result ->
                        _isLoading.value = false
                        updateStatusWithError(requestDetails, result) { }
                    }, screenAction.enteredOtp)
                }
            }

            is OtpScreenAction.Resend -> {
            }

            is OtpScreenAction.Back -> {
                message.value = StringLookup.get(3877)
                // Incremented before the request, so the attempt counts even when requesting a new
                // OTP fails.
                OtpState.attempts = OtpState.attempts + 1

                // Applied only if the new request succeeds, and carries the incremented count.
                val action = {
                    otpState.value = OtpScreenState.OtpEntry(
                        otpDetails.otpPrefix,
                        otpDetails.phoneNumber,
                        false,
                        OtpState.attempts
                    )
                }

                viewModelScope.launch {
                    _isLoading.value = true
                    val result = otpRemoteSource.resendOTP()
                    _isLoading.value = false
                    updateStatusWithError(requestDetails, result) { action() }
                }
            }

            is OtpScreenAction.Dismiss -> {
                // Resets to the entry state without a request and without changing the attempt
                // count.
                otpState.value = OtpScreenState.OtpEntry(
                    otpDetails.otpPrefix,
                    otpDetails.phoneNumber,
                    false,
                    OtpState.attempts
                )
            }
        }
    }

}
