/*
 * Drives an OTP entry screen by turning each screen action into a state update or a repository
 * call. performOtpOperation reads the current countdown details from otpService and then either
 * rebuilds the entry state or starts a resend or submit in viewModelScope. Every result goes
 * through updateStatusWithError. On error it hands the repository three callbacks so the
 * repository can change the screen state or close the flow through otpService. Shared state is the
 * exposed StateFlows plus the global AttemptCounter.count.
 */
package com.sc.feature_melvavo.otp.impl

import app.analytics.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.connectivity.authentication.otp.OtpFlow
import counter.AttemptCounter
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
import tracking.AnalyticsTracker

internal class OTPViewModel(
    private val operationRepository: OtpRepository<*>,
    private val otpService: OtpFlow,
    private val operationTypeSource: OperationType,
    private val analyticsTracker: AnalyticsTracker,
    private val sessionStore: AnalyticsLogger
) : ViewModel() {

    /**
     * Set to true when the background work starts and back to false on every branch; for Submit it
     * is cleared only once the repository's callback reaches handleResponse.
     */
    val isLoading = MutableStateFlow(false)
    val status = MutableStateFlow<OtpScreenState>(OtpScreenState.OtpEntry())
    val isSubmitting = MutableStateFlow(false)
    /**
     * Starts with one string from an_2 and is replaced by another when a resend is requested.
     */
    val message = MutableStateFlow(an_2.a(1302))

    fun performOtpOperation(action: OtpScreenAction) {
        // Read again on every action, so any state built below uses the current prefix and phone
        // number.
        val otpDetails = otpService.countdown
        val requestDetails = otpDetails.requestDetails

        when (action) {
            is OtpScreenAction.Resend -> {
                message.value = an_2.a(1303)
                // Incremented before the resend runs, so a failed resend still counts; starting
                // from 0, the state emitted on success carries 1.
                AttemptCounter.count++
                retryCall(action, requestDetails) {
                    status.value = OtpScreenState.OtpEntry(
                        otpDetails.otpPrefix, otpDetails.phoneNumber, false, AttemptCounter.count
                    )
                }
            }

            is OtpScreenAction.Refresh -> {
                // Rebuilds the entry state with the unchanged attempt count and makes no request.
                status.value = OtpScreenState.OtpEntry(
                    otpDetails.otpPrefix, otpDetails.phoneNumber, false, AttemptCounter.count
                )
            }

            is OtpScreenAction.Submit -> {
                // No success callback is passed, so a successful submit changes no state in this
                // view model.
                retryCall(action, requestDetails)
            }

            is OtpScreenAction.Dismiss -> Unit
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
                    val result = operationRepository.execute()
                    isLoading.value = false
                    updateStatusWithError(request, result) {
                        retriedOtp()
                    }
                }

                is OtpScreenAction.Submit -> {
                    // The OTP is handed over with a callback; isLoading stays true until the
                    // repository invokes it with the result.
                    operationRepository.executeWithCallback({ handleResponse(request, it) }, operationType.otp)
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
            is ApiResult.ErrorResult<*> -> {
                // The repository chooses the outcome: push a new screen state, close with the
                // error, or emit a close action.
                operationRepository.handleError(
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

    private fun closeWithError(request: RequestDetails, errorResult: ApiResult.ErrorResult<*>) {
        // Wraps the error in a CloseAction with 1 as its second argument and sends it through
        // otpService.
        otpService.sendAction(action = OtpCloseAction.CloseAction(errorResult, 1))
    }

    /**
     * Forwards close actions chosen by the repository unchanged.
     */
    private fun sendAction(action: OtpCloseAction) {
        otpService.sendAction(action = action)
    }
}
