/*
 * The OTP screen that OTPScreenFragment shows for this feature's OTPViewModel: the code-entry page
 * for an OtpEntry state, the resend page for a first expiry, and the error summary for the other
 * OtpErrorSummary states, whose button closes the flow with the matching OTPErrorType. It draws
 * with the composables of feature_melvavo's OtpScreenRetry (OtpScreenInner, OtpRetryExpiredScreen)
 * and this feature's OtpErrorSummaryScreen; the limits come from the OTP feature config.
 */
package com.sc.feature_authentication.otp.component

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenAction
import auth.otp.OtpScreenState
import com.sc.connectivity.authentication.otp.OTPErrorType
import com.sc.core_config.LocalTranslations
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.feature_authentication.otp.OTPViewModel
import com.sc.feature_authentication.otp.OtpErrorSummaryScreen
import com.sc.feature_melvavo.otp.impl.component.OtpRetryExpiredScreen
import com.sc.feature_melvavo.otp.impl.component.OtpScreenInner
import com.sc.ui_utils.BackPressHandler
import crypto.StringLookup

@Composable
fun showOtpScreenRetry(
    featureConfig: FeatureConfig<OtpProperties>,
    otpViewModel: OTPViewModel,
    closeOTPAction: (OtpCloseAction) -> Unit,
    cancelProcessAction: () -> Unit
) {
    val otpState = otpViewModel.otpState.collectAsStateWithLifecycle().value
    val isLoading = otpViewModel._isLoading.collectAsStateWithLifecycle().value
    // isResending is the cancel prompt's flag: stopTimer() clears it when the prompt closes.
    val showPromptDialog = otpViewModel.isResending.collectAsStateWithLifecycle().value
    val otpCode = otpViewModel.message.collectAsStateWithLifecycle().value
    val properties = featureConfig.value

    // A back press raises the cancel prompt, as the close icon does.
    BackPressHandler {
        otpViewModel.isResending.value = true
    }

    when (otpState) {
        is OtpScreenState.OtpEntry -> OtpScreenInner(
            prefix = otpState.otpPrefix,
            phoneNumberValue = otpState.phoneNumber,
            errorText = if (otpState.isError) {
                LocalTranslations.current.translate(StringLookup.get(19307), null)
            } else {
                ""
            },
            otpLength = properties.digits,
            resendWaitTime = properties.timeoutSeconds,
            showOtpResend = otpState.otpResendCount < properties.retryLimit,
            resendTimes = otpState.otpResendCount,
            isLoading = isLoading,
            showPromptDialog = showPromptDialog,
            closePromptDialog = { otpViewModel.stopTimer() },
            openDialog = { otpViewModel.isResending.value = true },
            submitOtp = { pin -> otpViewModel.performOtpOperation(OtpScreenAction.SubmitOtp(pin)) },
            resendOtp = { otpViewModel.performOtpOperation(OtpScreenAction.Back) },
            inputText = {
                if (otpState.isError) {
                    otpViewModel.performOtpOperation(OtpScreenAction.Dismiss)
                }
            },
            canceledAction = cancelProcessAction,
            otpDefaultValue = otpCode
        )

        is OtpScreenState.OtpErrorSummary -> when (otpState.errorState) {
            is OtpErrorState.Suspending -> OtpErrorSummaryScreen(otpState.errorState) {
                closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.Suspending, otpState.errorResponse))
            }

            is OtpErrorState.Idle -> OtpErrorSummaryScreen(OtpErrorState.Idle) {
                closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.AccountLocked, otpState.errorResponse))
            }

            is OtpErrorState.Invalid -> OtpErrorSummaryScreen(OtpErrorState.Invalid) {
                closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.Suspended, otpState.errorResponse))
            }

            // A first expiry keeps the user in the flow with a way to request a new code.
            is OtpErrorState.Expired -> OtpRetryExpiredScreen(
                isLoading = isLoading,
                showPromptDialog = showPromptDialog,
                closePromptDialog = { otpViewModel.stopTimer() },
                openDialog = { otpViewModel.isResending.value = true },
                resendOtp = { otpViewModel.performOtpOperation(OtpScreenAction.Back) },
                canceledAction = cancelProcessAction,
                otpLength = properties.digits,
                otpExpiredDuration = properties.timeoutSeconds
            )

            is OtpErrorState.Success -> OtpErrorSummaryScreen(OtpErrorState.Success) {
                closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.Expired, otpState.errorResponse))
            }

            else -> Unit
        }
    }
}
