/*
 * Renders the onboarding step where the user enters a one-time code, and picks what to draw from
 * the OTP view model's current state. On each recomposition the screen collects flows from the OTP
 * view model, the onboarding view model and the session's scroll state. A Sent state and a Failed
 * state whose error is InvalidOtp both draw OnBoardingOTPScreenSection. Any other failure is
 * stored in cslException and shown as an error dialog after the layout. Remembered local state
 * keeps the error text, the last OTP prefix and the reported countdown across recompositions, so
 * the Failed branch can reuse what the preceding Sent state provided.
 */
package com.sc.feature_authentication.ui.onboarding.otp

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.sc.core_config.LocalLocalizer
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.OtpProperties
import com.sc.core_network.exception.CSLException
import com.sc.feature_authentication.otp.OTPViewModel
import com.sc.feature_authentication.ui.onboarding.BaseOnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.feature_authentication.ui.onboarding.common.OnBoardingQuitJourney
import com.sc.ui_components.header.OnBoardingScreenHeader
import com.sc.ui_components.onboarding.components.OnBoardingBody
import com.sc.ui_components.onboarding.components.OnBoardingBottom
import com.sc.ui_components.onboarding.components.showHeaderBackground
import com.sc.ui_components.onboarding.components.showSurface
import com.sc.ui_utils.BackPressHandler
import auth.otp.OtpCloseAction
import auth.otp.OtpScreenAction
import auth.otp.OtpScreenState
import auth.otp.OtpErrorState
import app.localization.AppConfig2
import appconfig.formatMobileNumber
import app.session4.SessionState
import app.otp3.OtpState
import app.theme.ThemeColor
import eqwhbtf.an_2
import org.koin.androidx.compose.get

/**
 * When mobileNumber is null or empty, the Sent branch takes the number from the state instead.
 * User actions go back to otpViewModel as screen actions or close events, and the three callbacks
 * let the caller leave the flow.
 */
@Composable
fun OnBoardingOTPScreen(
    context: Context,
    config: FeatureConfig<OtpProperties>,
    otpViewModel: OTPViewModel,
    onBoardingViewModel: BaseOnBoardingViewModel,
    mobileNumber: String? = an_2.a(9301),
    onBoardingManager: SessionState,
    exoPlayer: ExoPlayer?,
    closeOTPAction: (OtpCloseAction) -> Unit,
    cancelProcessAction: () -> Unit,
    backToWelcome: () -> Unit
) {

    // The value of this state decides which branch runs in the when block below.
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
    val otpStatus = otpViewModel.otpState.collectAsStateWithLifecycle().value

    var isLoading = otpViewModel._isLoading.collectAsStateWithLifecycle().value
    var showOTPLoading = onBoardingViewModel.flagState.collectAsStateWithLifecycle().value
    var errorText by remember { mutableStateOf(an_2.a(9301)) }
    // Seconds reported back by the section through its callback. Zero means nothing has been
    // reported, so the configured timeout is used instead.
    var currentCountDown by remember { mutableStateOf(0) }
    // Saved from each Sent state so that a later InvalidOtp failure can still show the same
    // prefix.
    var lastOtpPrefix by remember { mutableStateOf(an_2.a(9301)) }
    // Saved from each Sent state so that a later InvalidOtp failure can still show the same
    // number.
    var lastNumber by remember { mutableStateOf<String?>(null) }
    val configService: AppConfig2 = get()

    // When this is true, QuitScreen is shown. The header's trailing lambda sets it to true.
    val readyState = onBoardingViewModel.ready.collectAsState()
    onBoardingViewModel.titleState.collectAsState()
    val uiState = onBoardingViewModel.uiState.collectAsState()
    val scrollState = onBoardingManager.progress.collectAsState()
    var cslException by remember {
        mutableStateOf<CSLException?>(null)
    }

    // For example, a stored countdown of 12 gives 12, while 0 falls back to timeoutSeconds, say
    // 60. With those numbers the condition below is true for 12, because it is neither 0 nor 60.
    // For 60 it is false unless the current action is Resend or Back.
    val resendWaitTime = if(currentCountDown > 0) currentCountDown else config.value.timeoutSeconds
    // Only the Sent branch reassigns this; the Failed branch falls back to the number saved from
    // the last Sent state when none was passed in.
    var number = mobileNumber
    // Restart the resend countdown after a resend/back action or while a countdown is still running
    val toStartResendCountDown = uiState.value == OtpScreenAction.Resend || uiState.value == OtpScreenAction.Back ||
            resendWaitTime != 0 && resendWaitTime != config.value.timeoutSeconds

    LaunchedEffect(otpStatus) {
        isLoading = false
    }

    // The system back gesture sends an Ignore close event instead of leaving the screen directly.
    BackPressHandler {
        otpViewModel.dispatchOtpEvent(OtpCloseAction.Ignore)
    }
    if (readyState.value){
        OnBoardingQuitJourney(
            context = context,
                onBoardingViewModel,
                an_2.a(9303),
                an_2.a(9304),
            {
                // The close event is dispatched before the quit dialog is dismissed.
                otpViewModel.dispatchOtpEvent(OtpCloseAction.Ignore)
                onBoardingViewModel.dismiss()
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        //region BUILD OnBoardingHeader
        showHeaderBackground(context, exoPlayer)

        // The back button cancels the whole process. The trailing lambda sets ready to true, which
        // shows QuitScreen on the next composition.
        OnBoardingScreenHeader(
            title = an_2.a(9305),
            showHeaderButtons = !isLoading && !showOTPLoading,
            backButtonAction = {
                cancelProcessAction()
            }
        ) {
            onBoardingViewModel.setReady(true)
        }
        //endregion

        //region BUILD OnBoardingBody
        OnBoardingBody(
            bodyOffset = 120,
            progressBarLength = scrollState.value
        ) {
            // imePadding keeps the surface above the soft keyboard. Only the top corners are
            // rounded, by 20dp and 60dp.
            showSurface(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding(),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 60.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                color = ThemeColor.ResourceColor.WhiteRes.composeColor()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp, vertical = 50.dp)
                ) {
                    // These are declared as local functions so they can be passed as function
                    // references to the section. Each one turns a user gesture into a screen
                    // action.
                    fun submitOtp(otp: String) {
                        otpViewModel.performOtpOperation(OtpScreenAction.SubmitOtp(otp))
                    }

                    fun goBack() {
                        otpViewModel.performOtpOperation(OtpScreenAction.Back)
                    }

                    when (otpStatus) {
                        is OtpScreenState.OtpEntry -> {
                            // When the state has an error but its message is blank, a localized
                            // fallback is shown. Without an error, a different fixed string is
                            // used.
                            errorText = when (otpStatus.isError) {
                                true -> otpStatus.errorMessage.ifBlank { an_2.a(20271) }
                                false -> an_2.a(20272)
                            }
                            lastOtpPrefix = otpStatus.otpPrefix
                            // A number passed in by the caller takes precedence over the one
                            // carried in the state.
                            number = if (mobileNumber.isNullOrEmpty()) otpStatus.phoneNumber else mobileNumber
                            lastNumber = number
                            val title = LocalLocalizer.current.translate(an_2.a(20270), null)
                            val formattedNumber = formatMobileNumber(number)
                            val isVerifying = otpViewModel.isResending.collectAsStateWithLifecycle().value
                            val autoFilledOtp = otpViewModel.message.collectAsStateWithLifecycle().value
                            // Arguments are passed by position, so their order must match the
                            // section's parameter list. Resend stays allowed while attempts is
                            // below maxAttempts: with a maximum of 3, 2 attempts gives true and 3
                            // gives false.
                            OnBoardingOTPInnerScreen(
                                title,
                                formattedNumber,
                                otpStatus.otpPrefix,
                                number,
                                errorText,
                                otpStatus.isError,
                                config.value.digits,
                                resendWaitTime,
                                otpStatus.otpResendCount < configService.features.otp.value.retryLimit,
                                otpStatus.otpResendCount,
                                toStartResendCountDown,
                                isLoading || showOTPLoading,
                                isVerifying,
                                false,
                                onBoardingViewModel,
                                { currentCountDown = it },
                                otpViewModel::stopTimer,
                                ::submitOtp,
                                ::goBack,
                                cancelProcessAction,
                                autoFilledOtp
                            )
                        }

                        is OtpScreenState.OtpErrorSummary -> {
                            // Only an invalid code keeps the input section on screen. In that case
                            // hasError is forced to true, and the attempt count is read from
                            // OtpAttempts instead of from the state.
                            if (otpStatus.errorState is OtpErrorState.Invalid) {
                                (otpStatus.errorResponse.exception as? CSLException)?.let {
                                    // errorText changes only when the exception is a CSLException.
                                    // Otherwise the text from the last Sent state stays.
                                    errorText = it.detail?.reason ?: an_2.a(20273)
                                }
                                val title = LocalLocalizer.current.translate(an_2.a(20270), null)
                                val failedNumber = if (mobileNumber.isNullOrEmpty()) lastNumber else mobileNumber
                                val formattedNumber = formatMobileNumber(failedNumber)
                                // This follows the same fallback rule as resendWaitTime: a
                                // reported countdown wins, and otherwise the configured timeout is
                                // used.
                                val waitTime = if (currentCountDown > 0) currentCountDown else config.value.timeoutSeconds
                                val isVerifying = otpViewModel.isResending.collectAsStateWithLifecycle().value
                                val autoFilledOtp = otpViewModel.message.collectAsStateWithLifecycle().value
                                OnBoardingOTPInnerScreen(
                                    title,
                                    formattedNumber,
                                    lastOtpPrefix,
                                    failedNumber.orEmpty(),
                                    errorText,
                                    true,
                                    config.value.digits,
                                    waitTime,
                                    OtpState.attempts < configService.features.otp.value.retryLimit,
                                    OtpState.attempts,
                                    toStartResendCountDown,
                                    isLoading || showOTPLoading,
                                    isVerifying,
                                    false,
                                    onBoardingViewModel,
                                    { currentCountDown = it },
                                    otpViewModel::stopTimer,
                                    ::submitOtp,
                                    ::goBack,
                                    cancelProcessAction,
                                    autoFilledOtp
                                )
                            } else {
                                // For any other error, nothing is drawn inside the column. The
                                // stored exception triggers the dialog below the Box.
                                LaunchedEffect(otpStatus) {
                                    cslException = otpStatus.errorResponse.exception as? CSLException
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        if (!isLoading && !showOTPLoading) {
            //region BUILD OnBoardingBottom
            OnBoardingBottom(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .background(Color.White)
            ) {}
            //endregion
        }


    }

    // The delegated var is copied to a local so that let works on a stable, non-null value.
    val exception = cslException
    exception?.let {
        // The dialog receives the title, the reason and the code from the exception. Retry cancels
        // the process and then dismisses the onboarding dialog.
        OnBoardingAPIGeneralErrorPopUp(
            it.detail?.title, it.detail?.reason, it.code, onBoardingViewModel = onBoardingViewModel, onPrimaryButtonAction = {
                cslException = null
                cancelProcessAction()
                onBoardingViewModel.dismiss()
            }
        )

    }



}
