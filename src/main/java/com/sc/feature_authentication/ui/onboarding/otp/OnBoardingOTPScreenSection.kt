/*
 * Renders the onboarding one-time-code step: a loading body while isLoading is true, otherwise an
 * optional cancel dialog and an underlined input field whose slot holds an inline error and a
 * resend area. OnBoardingOTPInnerScreen keeps only the prefilled code and passes submit, resend,
 * cancel and countdown reporting back to the caller through lambdas. OtpResend keeps a saveable
 * countdown keyed by resendTimes and runs startCountDown on the current countdown whenever
 * toStartResendCountDown is true. While the count is above zero it shows a formatted waiting text.
 * At zero it shows a link that logs an analytics operation and then triggers the resend.
 */
package com.sc.feature_authentication.ui.onboarding.otp

import auth.otp.OtpScreenAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import com.sc.core_config.LocalStringResolver
import com.sc.feature_authentication.ui.onboarding.BaseOnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.DigitalCodeInputSection
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.dialog.CancelDialog
import com.sc.ui_components.error.FieldErrorMessageFromServer
import com.sc.ui_components.loadingScreen.OnboardingLongTimeLoadingBody
import eqwhbtf.an_2
import kotlinx.coroutines.delay
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackEvent

@Composable
fun OnBoardingOTPInnerScreen(
    title: String,
    subTitle: String,
    prefix: String,
    phoneNumberValue: String,
    errorText: String? = an_2.a(6532),
    isError: Boolean = false,
    otpLength: Int,
    resendWaitTime: Int,
    showOtpResend: Boolean,
    resendTimes: Int = 0,
    toStartResendCountDown: Boolean,
    isLoading: Boolean,
    showPromptDialog: Boolean,
    isEncrypted: Boolean,
    onBoardingViewModel: BaseOnBoardingViewModel,
    rememberCountDownValue: (Int) -> Unit,
    closePromptDialog: () -> Unit,
    submitOtp: (otp: String) -> Unit,
    resendOtp: () -> Unit,
    canceledAction: () -> Unit,
    otpDefaultValue: String? = an_2.a(6532)
) {
    // Kept across recompositions so that clearing it on error lasts. It starts from
    // otpDefaultValue and is not reset when that parameter changes later.
    var defaultValue by remember {
        mutableStateOf(otpDefaultValue)
    }

    if (isLoading) {
        OnboardingLongTimeLoadingBody()
    } else {
        // Confirming runs canceledAction before closing, while dismissing only closes. The dialog
        // stays shown until the caller sets showPromptDialog back to false.
        if (showPromptDialog) {
            CancelDialog(
                continueAction = {
                    canceledAction()
                    closePromptDialog()
                },
                dismissAction = {
                    closePromptDialog()
                }
            )
        }

        // Whenever isError is true, the prefilled value is replaced by an_2.a(6532), the same
        // value the defaults use. Because it is remembered, it stays replaced after isError
        // returns to false.
        if (isError) defaultValue = an_2.a(6532)

        DigitalCodeInputSection(
            title = title,
            subTitle = subTitle,
            prefix = prefix,
            isEncrypt = isEncrypted,
            isError = isError,
            onBoardingViewModel = onBoardingViewModel,
            otpValue = defaultValue.orEmpty(),
            submitCode = submitOtp,
        ) {
            Box(modifier = Modifier.padding(top = 10.dp)) {
                if (isError) FieldErrorMessageFromServer(errorText.orEmpty())
                if (showOtpResend) {
                    // Besides calling resendOtp, a resend click sets the view model's uiState to
                    // OtpScreenAction.Back and its title to an_2.a(22807), so it also changes the
                    // shared screen state.
                    OtpResend(
                        errorText = errorText,
                        resendWaitTime = resendWaitTime,
                        resendTimes = resendTimes,
                        toStartResendCountDown = toStartResendCountDown,
                        rememberCountDownValue = rememberCountDownValue,
                        onResendClick = {
                            resendOtp()
                            onBoardingViewModel.uiState.value = OtpScreenAction.Back
                            onBoardingViewModel.titleState.value = an_2.a(22807)
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun OtpResend(
    errorText: String? = an_2.a(6533),
    resendWaitTime: Int,
    resendTimes: Int,
    toStartResendCountDown: Boolean,
    rememberCountDownValue: (Int) -> Unit,
    onResendClick: () -> Unit
) {
    // Keyed by resendTimes, so a new resend count drops the saved value and restarts at
    // resendWaitTime. For example, with resendWaitTime 30, going from 1 to 2 resends resets a
    // count of 7 back to 30. rememberSaveable also keeps the count across configuration changes.
    val resendCountdown = rememberSaveable(resendTimes) { mutableStateOf(resendWaitTime) }
    // Keyed on the countdown state and toStartResendCountDown, so the loop restarts when either
    // changes. It is cancelled when
    // OtpResend leaves composition, such as when showOtpResend or isLoading changes.
    LaunchedEffect(resendCountdown, toStartResendCountDown) {
        if (toStartResendCountDown) {
            startCountDown(resendCountdown, rememberCountDownValue)
        }
    }

    // The top padding is larger when errorText is not empty, which leaves room for the inline
    // error drawn earlier in the same parent Box.
    Box(
        modifier = Modifier.padding(start = 0.dp, top = if (errorText.orEmpty().isNotEmpty()) 44.dp else 20.dp, end = 0.dp, bottom = 0.dp),
    ) {
        // The countdown shows only while the count is non-zero and counting was requested, so with
        // toStartResendCountDown false the link appears at once. Values below 10 get an_2.a(6534)
        // prepended, so 7 gets the prefix and 12 does not. an_2.a(6535) is appended in both cases.
        if (resendCountdown.countdownValue() != 0 && toStartResendCountDown) {
            // display resend count down text
            val countdownText = (if (resendCountdown.countdownValue() < 10) {
                "${an_2.a(6534)}${resendCountdown.countdownValue()}"
            } else {
                "${resendCountdown.countdownValue()}"
            }) + an_2.a(6535)
            // The countdown text is combined with an_2.a(6536), the current LocalStringResolver
            // and an_2.a(6537) by StringFormatter.format.
            val notificationText = LocalStringResolver.current.translate(
                an_2.a(6536),
                mapOf(an_2.a(6537) to countdownText)
            )
            // The fixed content description stands in for the changing text for accessibility
            // services, and the test tag lets UI tests find it.
            Text(
                text = notificationText,
                modifier = Modifier
                    .semantics { contentDescription = an_2.a(19550) }
                    .testTag(an_2.a(6538)),
                color = ThemeColor.Base.Primary.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.bodyMediumBold.copy(lineHeight = 21.sp)
            )
        } else {
            // display resend text
            val resendText = LocalStringResolver.current.translate(an_2.a(6539), null)
            val linkColors = ButtonDefaults.textButtonColors(
                contentColor = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                disabledContentColor = ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor()
            )
            // OperationAnalyticsID.OTPNotReceived is tracked before onResendClick runs.
            ProtonLink(
                onClick = {
                    trackEvent(OperationAnalyticsID.OTPNotReceived)
                    onResendClick()
                },
                text = resendText,
                modifier = Modifier
                    .semantics { contentDescription = an_2.a(19566) }
                    .testTag(an_2.a(6540)),
                colors = linkColors,
                style = Typography.link,
                noUnderline = false
            )
        }
    }
}

/**
 * Reading this during composition subscribes the caller to changes, so every decrement redraws the
 * text.
 */
private fun MutableState<Int>.countdownValue() = this.value

// Counts down once per second until zero, reporting each new value.
private suspend fun startCountDown(resendCountdown: MutableState<Int>, rememberCountDownValue: (Int) -> Unit) {
    // Decrements before reporting, then waits. A start of 3 reports 2, 1 and 0 about a second
    // apart, with the first decrement at once. A start of 0 reports nothing.
    while (resendCountdown.countdownValue() != 0) {
        resendCountdown.value = resendCountdown.countdownValue() - 1
        rememberCountDownValue(resendCountdown.countdownValue())
        // The delay also waits one more second after reporting 0 before the loop exits. It is
        // where the coroutine is cancelled when the effect leaves composition.
        delay(1000L)
    }
}
