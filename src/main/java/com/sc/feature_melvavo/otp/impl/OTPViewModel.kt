/*
 * Drives an OTP entry screen by turning each screen action into a state update or a repository
 * call. performOtpOperation reads the current countdown details from otpFlow and then either
 * rebuilds the entry state or starts a resend or submit in viewModelScope. Every result goes
 * through updateStatusWithError. On error it hands the repository three callbacks so the
 * repository can change the screen state or close the flow through otpFlow. Shared state is the
 * exposed StateFlows plus the global OtpState.attempts.
 */
package com.sc.feature_melvavo.otp.impl

import app.analytics.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.otp.OtpFlow
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import display.OperationType
import otp.RequestDetails
import auth.otp.OtpCloseAction
import auth.otp.OtpScreenAction
import auth.otp.OtpScreenState
import repository.OtpRepository
import app.network.response.ApiResult
import app.otp3.OtpState
import tracking.AnalyticsTracker

class OTPViewModel(
    private val otpRepository: OtpRepository<*>,
    val otpFlow: OtpFlow,
    private val operationType: OperationType,
    val analyticsTracker: AnalyticsTracker,
    private val analyticsLogger: AnalyticsLogger
) : ViewModel() {

    /**
     * Set to true when the background work starts and back to false on every branch; for Submit it
     * is cleared only once the repository's callback reaches handleResponse.
     */
    val isLoading = MutableStateFlow(false)
    val status = MutableStateFlow<OtpScreenState>(OtpScreenState.OtpEntry())
    /**
     * Raised by the close icon and the back press; the screen shows its cancel dialog while true.
     */
    val showPromptDialog = MutableStateFlow(false)
    /**
     * The code shown in the digit display (an SMS-filled code lands here). Starts with one string
     * from an_2 and is replaced by another when a resend is requested.
     */
    val otpCode = MutableStateFlow(an_2.a(1302))

    fun performOtpOperation(action: OtpScreenAction) {
        // Read again on every action, so any state built below uses the current prefix and phone
        // number.
        val otpDetails = otpFlow.getCountdown()
        val requestDetails = otpDetails.requestDetails

        when (action) {
            is OtpScreenAction.Resend -> {
                otpCode.value = an_2.a(1303)
                // Incremented before the resend runs, so a failed resend still counts; starting
                // from 0, the state emitted on success carries 1.
                OtpState.attempts++
                retryCall(action, requestDetails) {
                    status.value = OtpScreenState.OtpEntry(
                        otpDetails.otpPrefix, otpDetails.phoneNumber, false, OtpState.attempts
                    )
                }
            }

            is OtpScreenAction.Dismiss -> {
                // Rebuilds the entry state with the unchanged attempt count and makes no request.
                status.value = OtpScreenState.OtpEntry(
                    otpDetails.otpPrefix, otpDetails.phoneNumber, false, OtpState.attempts
                )
            }

            is OtpScreenAction.SubmitOtp -> {
                // No success callback is passed, so a successful submit changes no state in this
                // view model.
                retryCall(action, requestDetails)
            }

            is OtpScreenAction.Back -> Unit
        }
    }

    // Runs the operation again in the background; retriedOtp is invoked once it succeeds.
    private fun retryCall(
        operationType: OtpScreenAction,
        request: RequestDetails,
        retriedOtp: () -> Unit = {}
    ) {
        viewModelScope.launch {
            isLoading.value = true
            when (operationType) {
                is OtpScreenAction.Resend -> {
                    val result = otpRepository.resendOTP()
                    isLoading.value = false
                    updateStatusWithError(request, result) {
                        retriedOtp()
                    }
                }

                is OtpScreenAction.SubmitOtp -> {
                    // The OTP is handed over with a callback; isLoading stays true until the
                    // repository invokes it with the result.
                    otpRepository.submitOTP({ handleResponse(request, it) }, operationType.enteredOtp)
                }

                else -> {
                    isLoading.value = false
                }
            }
        }
    }

    private fun handleResponse(request: RequestDetails, result: ApiResult<*>) {
        isLoading.value = false
        updateStatusWithError(request, result) {
        }
    }

    /**
     * Only SuccessResult runs successCallback; results that are neither error nor success are
     * ignored.
     */
    fun updateStatusWithError(request: RequestDetails, result: ApiResult<*>, successCallback: () -> Unit) {
        when (result) {
            is ApiResult.ErrorResult -> {
                // The repository chooses the outcome: push a new screen state, close with the
                // error, or emit a close action.
                otpRepository.handleError(
                    request,
                    result,
                    ::updateStatus,
                    ::closeWithError,
                    ::sendAction
                )
            }

            is ApiResult.SuccessResult -> successCallback()

            else -> Unit
        }
    }

    private fun updateStatus(state: OtpScreenState) {
        status.value = state
    }

    private fun closeWithError(request: RequestDetails, errorResult: ApiResult.ErrorResult) {
        // Wraps the error in a CloseAction (no error type) and sends it through otpFlow.
        otpFlow.updateState(otpCloseAction = OtpCloseAction.CloseAction(response = errorResult))
    }

    /**
     * Forwards close actions chosen by the repository unchanged.
     */
    private fun sendAction(action: OtpCloseAction) {
        otpFlow.updateState(otpCloseAction = action)
    }
}
