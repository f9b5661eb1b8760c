/*
 * Drives an email one-time-code screen: performOtpOperation runs requestEmailOtp in viewModelScope
 * and turns each ApiResult into a new uiState value or a resultEvent. loading is set for the
 * length of every call. retryCount is lowered by a successful RequestOtp and read by Verify
 * errors, where it chooses between a retry and a final outcome, so whether a Verify error can be
 * retried depends on how many requests have already succeeded.
 */
package com.sc.feature_melvavo.ui.emailOTP

import auth.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthProvider
import app.ui.callbacks.WealthNavigator
import com.sc.core_network.util.BSOIException
import com.sc.feature_melvavo.domain.usecases.EmailOtpUseCase
import com.sc.feature_melvavo.ui.emailOTP.OtpEffect.Failure
import com.sc.feature_melvavo.ui.emailOTP.OtpEffect.InvalidCode
import com.sc.feature_melvavo.ui.emailOTP.OtpEffect.Lockout
import com.sc.feature_melvavo.ui.emailOTP.OtpEffect.Retry
import com.sc.feature_melvavo.ui.emailOTP.OtpUiState.Blank
import com.sc.feature_melvavo.ui.emailOTP.OtpUiState.Editing
import com.sc.feature_melvavo.ui.emailOTP.OtpUiState.Navigate
import app.common.SingleUseValue
import app.config5.CommonConfigProvider
import display.DisplayItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.ui.callbacks.AuthenticationRouter
import strings.StringLookup

/**
 * ViewModel for the Email OTP screen.
 * Manages the UI state and the calls to [EmailOtpUseCase].
 */
class EmailOTPViewModel(
    private val stringProvider : DisplayItem ,
    private val otpSettings : CommonConfigProvider ,
    val analytics : WealthNavigator ,
    private val emailOtpUseCase : EmailOtpUseCase ,
    val tokenStore : AuthProvider ,
    val deviceRepository : AnalyticsTracker ,
    val resendPolicy : AuthenticationRouter ,
): ViewModel() {

    /**
     * Starts at 1 and is only lowered by a successful RequestOtp; once it reaches 0, Verify errors
     * send InvalidCode or Lockout instead of Retry or showRetry.
     */
    var retryCount: Int = 1

    val uiState = MutableStateFlow<OtpUiState>(Editing())
    /**
     * Fallback text for when updateEmailState gets null; it is also shown in the error Editing
     * state after a Verify.
     */
    var defaultEmail = StringLookup.get(14510)


    // ---------- UI STATE ----------

    val loading = MutableStateFlow(false)
    /**
     * Raised by one Verify error code while retries remain; no code here sets it back to false.
     */
    val showRetry = MutableStateFlow(false)

    /**
     * Holds true after a successful Verify and false after publishDismiss.
     */
    val resultEvent = MutableLiveData<SingleUseValue<Boolean>?>()

    fun publishDismiss(){
        this.resultEvent.value = SingleUseValue(false)
    }


    fun performOtpOperation(operation: OtpOperation) {
        when (operation) {

            OtpOperation.RequestOtp -> {

                loading.value = true

                viewModelScope.launch {
                    // Null marks the request path; Verify passes the entered code to the same
                    // use-case method.
                    val result = emailOtpUseCase.emailOtp(null)

                    loading.value = false

                    when (result) {

                        is ApiResult.ErrorResult -> {
                            sendEffect(Failure)
                        }

                        is ApiResult.SuccessResult -> {

                            val email = result.data.emailAddress
                            // Each success spends a retry; a second success takes 1 to -1, which
                            // every check still reads as none left.
                            retryCount--

                            updateEmailState(email)

                        }

                        else -> Unit
                    }
                }

            }
            OtpOperation.Cancel -> {
                updateEmailState(null)
            }
            is OtpOperation.Verify -> {

                loading.value = true

                viewModelScope.launch {

                    val result = emailOtpUseCase.emailOtp(operation.code)

                    loading.value = false

                    when (result) {

                        is ApiResult.ErrorResult -> {
                            // Only BSOIException codes are mapped; any other exception sends
                            // Failure, with loading already cleared.
                            val ex = result.exception as? BSOIException
                            if (ex != null) {
                                // For the first code pair, a retryCount of 1 sends Retry and 0 or
                                // below sends InvalidCode.
                                when (ex.code) {
                                    StringLookup.get(5429) , StringLookup.get(5428) -> {
                                        if (retryCount > 0) {
                                            sendEffect(Retry)
                                        } else {
                                            sendEffect(InvalidCode)
                                        }
                                    }
                                    // Keeps the user editing with the default email and an error
                                    // flag instead of navigating.
                                    StringLookup.get(5427) -> uiState.value = Editing(
                                        text = defaultEmail,
                                        isError = true
                                    )
                                    // A remaining retry only raises showRetry and leaves uiState
                                    // alone; with none left, Lockout is sent.
                                    StringLookup.get(5426) -> {
                                        if (retryCount > 0) {
                                            showRetry.value = true
                                        } else {
                                            sendEffect(Lockout)
                                        }
                                    }
                                    else -> {
                                        sendEffect(Failure)
                                    }
                                }
                            } else {
                                sendEffect(Failure)
                            }
                        }
                        is ApiResult.SuccessResult -> {
                            resultEvent.value = SingleUseValue(true)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }


    // ---------- EMAIL STATE ----------

    fun updateEmailState(email: String?) {
        // With no email the default is used; if that text is blank, Blank is shown instead of an
        // empty field.
        val emailToShow = email ?: defaultEmail
        if (emailToShow.isBlank()) {
            uiState.value = Blank
        } else {
            uiState.value =
                Editing(emailToShow)
        }
    }

    /**
     * Effects travel as a Navigate state and replace whatever uiState held; MutableStateFlow drops
     * a value equal to the current one, so the same effect sent twice in a row emits once.
     */
    private fun sendEffect(effect: OtpEffect) {
        uiState.value = Navigate(effect)
    }

}
