/*
 * Renders the one-time-password entry flow in Compose, driven by the OTPViewModel's status,
 * loading and dialog flows. OtpScreenRetry picks a screen for each OtpStatus: the entry screen for
 * Input, and an error summary or retry-expired screen for Failed. User actions go back to the view
 * model as OtpEvent calls or close actions. OtpScreenInner keeps the typed digits in local state,
 * draws them through OtpDisplay and OtpDigit, and submits once the configured length is reached,
 * while OtpResend runs a per-second countdown through startCountDown before offering a resend
 * link. On both full screens, the close icon and the back press raise the shared showPromptDialog
 * flag, which brings up CancelDialog.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.sc.feature_melvavo.otp.impl.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.otp.OTPErrorType
import com.sc.feature_melvavo.otp.impl.OTPViewModel
import com.sc.feature_melvavo.otp.impl.OtpErrorSummaryScreen
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.dialog.CancelDialog
import com.sc.ui_components.numberpad.NumberPad
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_resources.R
import com.sc.ui_utils.BackPressHandler
import crypto.StringLookup
import kotlinx.coroutines.delay
import display.OperationType
import auth.otp.OtpCloseAction
import auth.otp.OtpErrorState
import auth.otp.OtpScreenAction
import auth.otp.OtpScreenState
import app.theme.ThemeColor.ResourceColor
import app.theme.ThemeColor.ThemeAttrColor
import app.theme3.Typography
import unnamed.OperationAnalyticsID
import unnamed.trackEvent
import kotlin.math.roundToInt

/**
 * Chooses what to draw from the collected otpStatus. Any status other than Input or Failed, and
 * any Failed error not matched below, draws nothing. The OTP length, resend wait and resend limit
 * are read from otpConfigProvider on each recomposition.
 */
@Composable
fun OtpScreenRetry(
    otpConfigProvider: OperationType,
    otpViewModel: OTPViewModel,
    closeOTPAction: (OtpCloseAction) -> Unit,
    cancelProcessAction: () -> Unit
) {
    val otpStatus = otpViewModel.status.collectAsStateWithLifecycle().value

    var isLoading = otpViewModel.isLoading.collectAsStateWithLifecycle().value

    // Remembered across recompositions, but overwritten every time an Input status composes, so
    // there its value always follows otpStatus.isError.
    var errorText by remember { mutableStateOf(StringLookup.get(19306)) }

    LaunchedEffect(otpStatus) { isLoading = false }

    // A system back press does not leave the screen. It raises the shared showPromptDialog flag so
    // the cancel dialog appears, just as the close icon does.
    BackPressHandler {
        otpViewModel.showPromptDialog.value = true
    }

    when (otpStatus) {
        is OtpScreenState.OtpEntry -> {
            // OtpScreenInner tests this text with isNotEmpty to decide whether to wipe the typed
            // digits and draw the error line.
            errorText = if (otpStatus.isError) {
                LocalTranslator.current.translate(StringLookup.get(19307), null)
            } else {
                StringLookup.get(19306)
            }

            OtpScreenInner(
                prefix = otpStatus.otpPrefix,
                phoneNumberValue = otpStatus.phoneNumber,
                errorText = errorText,
                otpLength = otpConfigProvider.otpLength(),
                resendWaitTime = otpConfigProvider.resendWaitTime(),
                showOtpResend = otpStatus.otpResendCount < otpConfigProvider.maxResendTimes(),
                isLoading = isLoading,
                showPromptDialog = otpViewModel.showPromptDialog.collectAsStateWithLifecycle().value,
                closePromptDialog = {
                    otpViewModel.showPromptDialog.value = false
                },
                openDialog = { otpViewModel.showPromptDialog.value = true },
                resendTimes = otpStatus.otpResendCount,
                otpDefaultValue = otpViewModel.otpCode.collectAsStateWithLifecycle().value,
                submitOtp = { pin ->
                    otpViewModel.performOtpOperation(OtpScreenAction.SubmitOtp(pin))
                },
                resendOtp = { otpViewModel.performOtpOperation(OtpScreenAction.Resend) },
                inputText = {
                    if (errorText.isNotEmpty()) {
                        otpViewModel.performOtpOperation(OtpScreenAction.Dismiss)
                    }
                },
                canceledAction = cancelProcessAction
            )
        }

        is OtpScreenState.OtpErrorSummary -> {
            // Each terminal error shows a summary screen whose action closes the flow with a
            // CloseAction carrying the matching OTPErrorType and the error response. A first
            // expiry (Expired) instead keeps the user in the flow with a way to request a new code;
            // an expiry after resends (Success, as the use cases set it) closes.
            when (otpStatus.errorState) {
                is OtpErrorState.Suspending -> {
                    // Unlike the other branches, this one passes the matched error instance itself
                    // rather than a fixed object.
                    OtpErrorSummaryScreen(otpStatus.errorState) {
                        closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.Suspending, otpStatus.errorResponse))
                    }
                }

                is OtpErrorState.Idle -> {
                    OtpErrorSummaryScreen(OtpErrorState.Idle) {
                        closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.AccountLocked, otpStatus.errorResponse))
                    }
                }

                is OtpErrorState.Invalid -> {
                    OtpErrorSummaryScreen(OtpErrorState.Invalid) {
                        closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.Suspended, otpStatus.errorResponse))
                    }
                }

                is OtpErrorState.Expired -> {
                    // Receives the same dialog and resend wiring as the input screen, plus the
                    // configured length and expiry duration for its explanatory text.
                    OtpRetryExpiredScreen(
                        isLoading = isLoading,
                        showPromptDialog = otpViewModel.showPromptDialog.collectAsStateWithLifecycle().value,
                        closePromptDialog = {
                            otpViewModel.showPromptDialog.value = false
                        },
                        openDialog = { otpViewModel.showPromptDialog.value = true },
                        resendOtp = { otpViewModel.performOtpOperation(OtpScreenAction.Resend) },
                        canceledAction = cancelProcessAction,
                        otpLength = otpConfigProvider.otpLength(),
                        otpExpiredDuration = otpConfigProvider.otpExpiredDuration()
                    )
                }

                is OtpErrorState.Success -> {
                    OtpErrorSummaryScreen(OtpErrorState.Success) {
                        closeOTPAction(OtpCloseAction.CloseAction(OTPErrorType.Expired, otpStatus.errorResponse))
                    }
                }

                else -> Unit
            }
        }

        else -> Unit
    }
}

/**
 * Entry screen with a close icon, a scrollable area and a NumberPad fixed below that area. The
 * scrollable area holds an image, the instructions, the digit display, the error line and the
 * resend countdown. Digits live only in local state. The parent learns of them through inputText
 * on each key and through submitOtp once the value is full.
 */
@Composable
fun OtpScreenInner(
    modifier: Modifier = Modifier,
    authId: String = StringLookup.get(19297),
    prefix: String,
    phoneNumberValue: String,
    errorText: String = StringLookup.get(19297),
    otpLength: Int,
    resendWaitTime: Int,
    showOtpResend: Boolean,
    resendTimes: Int = 0,
    isLoading: Boolean,
    showPromptDialog: Boolean,
    closePromptDialog: () -> Unit,
    openDialog: () -> Unit,
    submitOtp: (String) -> Unit,
    resendOtp: () -> Unit,
    inputText: () -> Unit = {},
    canceledAction: () -> Unit,
    otpDefaultValue: String = StringLookup.get(19297)
) {
    // Keyed on authId and otpDefaultValue, so a new default from the view model replaces whatever
    // was typed. Otherwise typed digits survive recomposition.
    val otpValue = remember(authId, otpDefaultValue) {
        mutableStateOf(otpDefaultValue)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Logs the close page to analytics before raising the dialog. The icon itself never
        // cancels anything.
        IconButton(
            onClick = {
                StandardAnalytics.getInstance().sendPage(
                    OperationAnalyticsID.OTPScreenClose.value
                )
                openDialog()
            },
            modifier = Modifier
                .align(Alignment.End)
                .testTag(StringLookup.get(19298))
                .semantics { testTagsAsResourceId = true },
            content = { Icon(painter = painterResource(R.drawable.ic_close), contentDescription = "cancel") }
        )
        // The spacer at the end of the content reports its y position in the content into scrollToY. This
        // effect restarts for every new value and scrolls there, so the scroll position follows
        // the end of the content whenever it moves.
        val scrollState = rememberScrollState()
        var scrollToY by remember { mutableStateOf(0f) }
        LaunchedEffect(scrollToY) {
            scrollState.scrollTo(scrollToY.roundToInt())
        }
        // weight(1f) gives this column all the height left after the icon and the NumberPad, so
        // only this part scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.unlock),
                contentDescription = null
            )
            // A blank phone number gets a generic instruction. Otherwise the number is inserted
            // into the translated template under a named placeholder.
            val instructionText = if (phoneNumberValue.isBlank()) {
                LocalTranslator.current.translate(StringLookup.get(19299), null)
            } else {
                LocalTranslator.current.translate(
                    StringLookup.get(19301),
                    mapOf(StringLookup.get(19300) to phoneNumberValue)
                )
            }
            Text(
                text = instructionText,
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .semantics { testTagsAsResourceId = true },
                style = Typography.bodyMedium,
                textAlign = TextAlign.Center
            )

            val hasError = errorText.isNotEmpty()
            // An error clears the digits entered so far
            if (hasError) {
                otpValue.value = StringLookup.get(19297)
            }

            // isMasked is false here, so typed digits are shown as entered.
            OtpDisplay(
                length = otpLength,
                authId = otpValue.value,
                prefix = prefix,
                isMasked = false,
                error = hasError,
            )

            if (hasError) {
                Text(
                    text = errorText,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .semantics { testTagsAsResourceId = true },
                    style = Typography.bodyMediumBold,
                    textAlign = TextAlign.Center,
                    color = ThemeAttrColor.GlobalColorRedAttr.composeColor()
                )
            }

            // When showOtpResend is false, OtpResend is not composed at all, so its countdown does
            // not run.
            if (showOtpResend) {
                OtpResend(
                    resendWaitTime = resendWaitTime,
                    resendTimes = resendTimes,
                    onResendClick = { resendOtp() }
                )
            }

            Spacer(
                Modifier
                    .height(10.dp)
                    .onGloballyPositioned { scrollToY = it.positionInParent().y }
            )
        }
        // Appends the pressed digit and submits only when the length equals otpLength. For
        // example, with otpLength 6 the first five digits only update the display, and the sixth
        // submits "123456". inputText runs first so that a shown error is cleared before the new
        // digit lands.
        val onInputDigit = { digit: String ->
            inputText()
            if (otpValue.value.length < otpLength) {
                val newValue = otpValue.value + digit
                otpValue.value = newValue
                if (newValue.length == otpLength) submitOtp(newValue)
            }
        }
        // Removes the last typed digit. As with input, inputText runs first, so a delete also
        // clears a shown error.
        val onDeleteDigit = {
            inputText()
            otpValue.value = try {
                otpValue.value.dropLast(1)
            } catch (e: IllegalArgumentException) {
                StringLookup.get(19198)
            }
        }
        NumberPad(
            onInput = onInputDigit,
            onDelete = onDeleteDigit
        )
    }
    // The spinner and cancel dialog are composed after the column and outside it, so they take no
    // space in the scrolling content or the number pad.
    if (isLoading) {
        TrustmarkSpinner(
            Modifier.semantics {
                testTagsAsResourceId = true
            }
        )
    }
    // Confirming the cancel runs canceledAction and then closes the prompt. Dismissing only closes
    // it.
    if (showPromptDialog) {
        CancelDialog(
            continueAction = {
                canceledAction()
                closePromptDialog()
            },
            dismissAction = { closePromptDialog() }
        )
    }
}

/**
 * Draws the optional prefix, then one slot per expected digit. A slot whose index is below
 * authId's length shows that character, or the mask string when isMasked is set; later slots get
 * null. The slot whose index equals authId's length is the next one to fill. For example, with
 * length 6 and authId "12", slots 0 and 1 show 1 and 2, slot 2 is highlighted, and slots 3 to 5
 * are empty. Once authId is full, no slot is highlighted.
 */
@Composable
fun OtpDisplay(
    length: Int,
    authId: String,
    isMasked: Boolean,
    error: Boolean,
    prefix: String,
) {
    Row(
        modifier = Modifier.padding(top = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(17.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        if (prefix.isNotBlank()) {
            Text(
                text = prefix + StringLookup.get(19271),
                style = Typography.bodyMedium
            )
        }

        // Only the first length characters are drawn. Each index is checked against authId.length
        // before digits is read.
        val digits = authId.toCharArray()
        for (index in 0 until length) {
            OtpDigit(
                value = if (index < authId.length) {
                    if (isMasked) StringLookup.get(19273) else digits[index].toString()
                } else {
                    null
                },
                error = error,
                isNextHighlighted = authId.length == index
            )
        }
    }
}

/**
 * One digit cell: text above a 25 by 1 dp underline. An error always wins and turns the underline
 * red. An empty cell that is not next is light, and a filled cell or the next cell is black. For
 * example, the empty next cell with no error gets a black, blinking underline.
 */
@Composable
fun OtpDigit(value: String?, error: Boolean, isNextHighlighted: Boolean) {
    val digitContentColor = when {
        error -> ThemeAttrColor.GlobalColorRedAttr.composeColor()
        value == null && !isNextHighlighted -> ResourceColor.WhiteLightestRes.composeColor()
        else -> ResourceColor.BlackRes.composeColor()
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An unfilled slot arrives as null and shows the decoded placeholder instead.
        Text(
            text = value ?: StringLookup.get(19268),
            style = Typography.heroTitle,
            textAlign = TextAlign.Center
        )

        // Only the next cell animates, and only when there is no error. Its underline alpha runs
        // from 1 to 0 over 1000 ms and restarts, which gives a blinking cursor.
        if (isNextHighlighted && !error) {
            val infiniteTransition = rememberInfiniteTransition()
            val flashAlpha by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = 1_000
                    },
                    repeatMode = RepeatMode.Restart
                )
            )

            Box(
                modifier = Modifier
                    .width(25.dp)
                    .height(1.dp)
                    .alpha(flashAlpha)
                    .background(color = digitContentColor)
            )
        } else {
            Box(
                modifier = Modifier
                    .width(25.dp)
                    .height(1.dp)
                    .background(color = digitContentColor)
            )
        }
    }
}

/**
 * Shows countdown text until resendCountdown reaches zero, then a link that logs analytics and
 * calls onResendClick. The state and the effect are both keyed on resendTimes, so each change of
 * resendTimes creates a fresh counter at resendWaitTime and restarts the count. A change of
 * resendWaitTime alone restarts nothing.
 */
@Composable
fun OtpResend(
    resendWaitTime: Int,
    resendTimes: Int,
    onResendClick: () -> Unit
) {
    val resendCountdown = remember(resendTimes) { mutableStateOf(resendWaitTime) }
    LaunchedEffect(resendTimes) {
        resendCountdown.value = resendWaitTime
        // Suspends here until the counter reaches zero. Leaving composition or a new resendTimes
        // cancels it mid-count.
        startCountDown(resendCountdown)
    }

    Box(Modifier.padding(top = 20.dp)) {
        when {
            resendCountdown.value == 0 -> {
                ProtonLink(
                    onClick = {
                        trackEvent(OperationAnalyticsID.OTPNotReceived)
                        onResendClick()
                    },
                    text = LocalTranslator.current.translate(StringLookup.get(19274), null),
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag(StringLookup.get(19275))
                )
            }

            else -> {
                // Countdown below ten is shown with a leading prefix
                val countdown = if (resendCountdown.value < 10) {
                    // For example, 7 becomes the decoded prefix followed by 7, while 12 stays
                    // "12". The result fills the named placeholder of the translated template
                    // below.
                    StringLookup.get(19276) + resendCountdown.value
                } else {
                    resendCountdown.value.toString()
                }
                Text(
                    text = LocalTranslator.current.translate(
                        StringLookup.get(19278),
                        mapOf(StringLookup.get(19277) to countdown)
                    ),
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true }
                        .testTag(StringLookup.get(19279)),
                    textAlign = TextAlign.Center,
                    style = Typography.bodyMediumBold
                )
            }
        }
    }
}

/**
 * Shown when the retry window has expired. It explains the expiry using the configured duration
 * and OTP length and offers a resend link. It repeats the entry screen's close icon, spinner and
 * cancel dialog, but its icon sends no analytics and it has no digit input. Both numbers default
 * to 0 when not supplied.
 */
@Composable
fun OtpRetryExpiredScreen(
    isLoading: Boolean,
    showPromptDialog: Boolean,
    closePromptDialog: () -> Unit,
    openDialog: () -> Unit,
    resendOtp: () -> Unit,
    canceledAction: () -> Unit,
    otpLength: Int = 0,
    otpExpiredDuration: Int = 0
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(
            onClick = { openDialog() },
            modifier = Modifier
                .align(Alignment.End)
                .semantics { testTagsAsResourceId = true },
            content = { Icon(painter = painterResource(R.drawable.ic_close), contentDescription = "cancel") }
        )
        Image(
            painter = painterResource(R.drawable.unlock),
            contentDescription = null,
            modifier = Modifier.padding(top = 30.dp)
        )

        Text(
            text = LocalTranslator.current.translate(StringLookup.get(19284), null),
            color = ThemeAttrColor.GlobalColorRedAttr.composeColor(),
            style = Typography.titleSmall
        )

        // The translation fills two named placeholders with the numbers as text; for example, a
        // duration of 5 and a length of 6 become "5" and "6".
        Text(
            text = LocalTranslator.current.translate(
                StringLookup.get(19287), mapOf(
                    StringLookup.get(19285) to "$otpExpiredDuration",
                    StringLookup.get(19286) to "$otpLength"
                )
            ),
            modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
            style = Typography.bodySmall,
            textAlign = TextAlign.Center
        )
        Text(
            text = LocalTranslator.current.translate(StringLookup.get(19288), null),
            modifier = Modifier.padding(start = 20.dp, top = 37.dp, end = 20.dp, bottom = 5.dp),
            style = Typography.bodyMediumBold,
            textAlign = TextAlign.Center
        )

        ProtonLink(
            onClick = { resendOtp() },
            text = LocalTranslator.current.translate(StringLookup.get(19289), null)
        )
    }
    if (isLoading) {
        TrustmarkSpinner(Modifier.semantics {
            testTagsAsResourceId = true
        })
    }
    if (showPromptDialog) {
        CancelDialog(
            continueAction = {
                canceledAction()
                closePromptDialog()
            },
            dismissAction = { closePromptDialog() }
        )
    }
}

/**
 * Decrements the state once per second until it reads zero, writing first and then waiting.
 * Starting from 3, it shows 2 at once, then 1 and 0 a second apart, and returns about three
 * seconds after the start. Starting from 0, it returns immediately. Because it suspends in delay,
 * cancelling its coroutine stops the count there.
 */
suspend fun startCountDown(state: MutableState<Int>) {
    while (state.value != 0) {
        state.value = state.value - 1
        delay(1000)
    }
}
