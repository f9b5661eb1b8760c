/*
 * Renders the alternative two-factor login flow as a state machine driven by
 * Alternative2FASubViewModel, whose flows the screen both reads and writes. The top-level
 * screenState picks the page: pending approval, rejected, error, completion, or offline code
 * entry. In the offline branch a second state, uiState, overlays one bottom-sheet dialog at a time
 * on the code keypad. A separate retryState can overlay its own dialog on any page. User actions
 * mostly write back into these flows, so the next recomposition moves the flow to the right page.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.compose.ui.semantics.contentDescription
import com.sc.core_utils.ContactNumberFormatter
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.ui.outOfBand.alternative.common.AlternativeAuthenticationScreen
import com.sc.feature_melvavo.ui.outOfBand.alternative.common.OfflineMobileKeyContainer
import com.sc.feature_melvavo.ui.outOfBand.common.RejectedScreen
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent

import app.common.dialPhoneNumber

import crypto.StringLookup

import eqwhbtf.an_2

import model.StepItem

import ui.text.CommonText

import app.theme.ThemeColor

import app.theme3.Typography

/**
 * Entry composable for the flow. contactNumber is formatted into dialog texts and passed raw to
 * the dialer on the help page. onSuccess is called when the state reaches CancelledState.
 * onResetAccount is handed to the view model from the intro dialog.
 */
@Composable
fun Alternative2FAScreen(
    alternative2FAViewModel: Alternative2FASubViewModel,
    contactNumber: String? = an_2.a(6847),
    onSuccess: () -> Unit,
    onResetAccount: () -> Unit
) {
    // collectAsState subscribes this composition to screenState, so every write to it from the
    // callbacks below recomposes this function and re-evaluates the when.
    val screenState = alternative2FAViewModel.screenState.collectAsState().value

    // States not listed, such as ClosedState or RetryState, fall to the final else and render
    // nothing here.
    when (screenState) {
        ScreenState.IdleState -> Alternative2FAPendingPage(alternative2FAViewModel)
        ScreenState.LoadingState -> Alternative2FARejectPage(alternative2FAViewModel::closePage)
        ScreenState.FailureState -> LoginErrorScreen(alternative2FAViewModel::closePage)
        // onSuccess is called from an effect, so it runs once each time this branch enters
        // composition rather than on every recomposition while the state stays CancelledState.
        ScreenState.CancelledState -> LaunchedEffect(Unit) { onSuccess() }
        ScreenState.TimedOutState -> {
            // An interaction is reported every time this branch composes, as well as on each digit
            // typed below.
            alternative2FAViewModel.interactionTracker.refresh()
            // codeLength, the six passed into the TOTP instruction text, and the guard in onDigit
            // all use six and must be changed together. onResendClick sets screenState to
            // IdleState, which sends the user back to the pending page.
            OfflineMobileKeyContainer(
                pinValue = alternative2FAViewModel.otpInput.collectAsState().value,
                title = LocalTranslations.current.translate(an_2.a(6855), null),
                subTitle = LocalTranslations.current.translate(an_2.a(6856), null),
                steps = listOf(
                    StepItem(
                        null,
                        LocalTranslations.current.translate(an_2.a(6848), null),
                        LocalTranslations.current.translate(an_2.a(6849), null)
                    ),
                    StepItem(
                        null,
                        LocalTranslations.current.translate(an_2.a(6850), null),
                        LocalTranslations.current.translate(an_2.a(6851), null)
                    )
                ),
                inputStep = StepItem(
                    null,
                    LocalTranslations.current.translate(an_2.a(6852), null),
                    LocalTranslations.current.translate(
                        an_2.a(6854),
                        mapOf(an_2.a(6853) to 6.toString())
                    )
                ),
                digitsLength = 6,
                backToPreviousPage = {
                    alternative2FAViewModel.otpInput.value = an_2.a(31040)
                    alternative2FAViewModel.screenState.value = ScreenState.IdleState
                    alternative2FAViewModel.uiState.value = StepState.WaitingStep
                },
                onOfflinePinChange = { digit ->
                    alternative2FAViewModel.interactionTracker.refresh()
                    // The code holds at most six digits
                    if (alternative2FAViewModel.otpInput.value.length < 6) {
                        // Digits are appended as text, so "12345" plus "7" becomes "123457". A
                        // further digit is then ignored because the length is no longer below six.
                        alternative2FAViewModel.otpInput.value = alternative2FAViewModel.otpInput.value + digit
                    }
                },
                onOfflinePinDeleted = {
                    if (alternative2FAViewModel.otpInput.value.isNotEmpty()) {
                        // Removes only the last character. The isNotEmpty guard makes backspace on
                        // an empty code do nothing.
                        alternative2FAViewModel.otpInput.value = alternative2FAViewModel.otpInput.value.dropLast(1)
                    }
                },
                onContinueButtonClick = alternative2FAViewModel::handleOfflineContinueClick
            )

            // Chooses which dialog, if any, is drawn over the keypad. WaitingStep and any other
            // unlisted step show the keypad alone.
            when (alternative2FAViewModel.uiState.collectAsState().value) {
                // Error dialog with a single try-again action, which resets the entered code and
                // then dismisses the dialog.
                StepState.DoneStep -> {
                    ProtonBottomSheetDialogContent(
                        icon = ProtonIcons.XCircle,
                        title = LocalTranslations.current.translate(an_2.a(6857), null),
                        message = LocalTranslations.current.translate(an_2.a(6858), null),
                        dialogMode = DialogMode.Error,
                        primaryButtonText = CommonText.CommonButtonText.tryAgain(),
                        onPrimaryButtonClick = @NoCoverageGenerated {
                            // The code is reset before dismissDialog, so the keypad is already
                            // empty when the dialog closes.
                            alternative2FAViewModel.otpInput.value = an_2.a(31087)
                            alternative2FAViewModel.dismissDialog()
                        },
                        modifier = Modifier.semantics { contentDescription = an_2.a(31112) }
                    )
                }
                // Cancelable lock dialog whose description has the formatted contact number
                // inserted. Confirm and cancel both dismiss it first, then pass the account to one
                // of two view-model paths. Dismissing by gesture closes the page.
                StepState.IntroStep -> {
                    ProtonBottomSheetDialogContent(
                        icon = ProtonIcons.Lock,
                        title = LocalTranslations.current.translate(an_2.a(6860), null),
                        message = LocalTranslations.current.translate(
                            an_2.a(6861),
                            mapOf(an_2.a(6859) to ContactNumberFormatter.format(contactNumber))
                        ),
                        dialogMode = DialogMode.Default,
                        primaryButtonText = LocalTranslations.current.translate(an_2.a(6862), null),
                        secondaryButtonText = CommonText.CommonButtonText.cancel(),
                        isCancelable = true,
                        onDismiss = alternative2FAViewModel::closePage,
                        onPrimaryButtonClick = @NoCoverageGenerated {
                            alternative2FAViewModel.dismissDialog()
                            // onResetAccount is not called here. It is handed to the view model,
                            // which decides whether and when to call it.
                            alternative2FAViewModel.accountLockedAndOpenRAL(onResetAccount)
                        },
                        onSecondaryButtonClick = @NoCoverageGenerated {
                            alternative2FAViewModel.dismissDialog()
                            // Cancel locks the account without the reset path that the confirm
                            // button takes.
                            alternative2FAViewModel.accountLocked()
                        },
                        modifier = Modifier.semantics { contentDescription = an_2.a(31080) }
                    )
                }
                // ErrorStep and FailedStep share one dialog. Its only button, and dismissal by
                // gesture, both end at closePage.
                StepState.ErrorStep, StepState.RejectStep -> {
                    ProtonBottomSheetDialogContent(
                        icon = ProtonIcons.XCircle,
                        title = CommonText.error(),
                        message = LocalTranslations.current.translate(
                            an_2.a(6863),
                            mapOf(
                                an_2.a(6859) to ContactNumberFormatter.format(contactNumber)
                            )
                        ),
                        dialogMode = DialogMode.Error,
                        primaryButtonText = CommonText.CommonButtonText.ok(),
                        onDismiss = alternative2FAViewModel::closePage,
                        modifier = Modifier.semantics { contentDescription = an_2.a(11514) },
                        isCancelable = true,
                        onPrimaryButtonClick = @NoCoverageGenerated {
                            alternative2FAViewModel.dismissDialog()
                            alternative2FAViewModel.closePage()
                        }
                    )
                }
                StepState.HelpStep -> {
                    // LocalContext.current can only be read during composition, so the context is
                    // captured here for the onClick lambda below to use later.
                    val context = LocalContext.current
                    ProtonBottomSheetDialogContent(
                        title = CommonText.contactCustomerService(),
                        primaryButtonText = CommonText.CommonButtonText.close(),
                        onPrimaryButtonClick = { alternative2FAViewModel.closePage() },
                        content = {
                            Column(
                                Modifier
                                    .padding(horizontal = 20.dp, vertical = 33.dp)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The title is always shown. The hotline text and dial link below
                                // it depend on the view model flag.
                                Text(
                                    text = LocalTranslations.current.translate(StringLookup.get(19637), null),
                                    Modifier
                                        .padding(top = 20.dp)
                                        .semantics { contentDescription = an_2.a(25619) },
                                    color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                                    textAlign = TextAlign.Center,
                                    style = Typography.sectionTitle
                                )
                                // The dial link receives the raw contactNumber, while the dialogs
                                // show it through ContactNumberFormatter.
                                if (alternative2FAViewModel.isNotHongKong) {
                                    Text(
                                        text = LocalTranslations.current.translate(StringLookup.get(19638), null),
                                        Modifier
                                            .fillMaxWidth(1f)
                                            .padding(top = 24.dp)
                                            .semantics { contentDescription = an_2.a(25623) },
                                        textAlign = TextAlign.Center,
                                        style = Typography.bodyMediumMuted
                                    )
                                    ProtonLink(
                                        onClick = {
                                            context.dialPhoneNumber(contactNumber.orEmpty())
                                        },
                                        text = CommonText.contactCustomerService(),
                                        style = Typography.bodySmall,
                                        modifier = Modifier.semantics { contentDescription = an_2.a(25520) },
                                        noUnderline = true
                                    )
                                }
                            }
                        }
                    )
                }
                // Shown after a rejected code. Try again submits the entered code again (the view model counts these retries).
                // Cancel resets the code and both states just as onResendClick does, which returns
                // to the pending page.
                StepState.ConfirmStep -> {
                    ProtonBottomSheetDialogContent(
                        icon = ProtonIcons.XCircle,
                        title = LocalTranslations.current.translate(an_2.a(6864), null),
                        message = LocalTranslations.current.translate(an_2.a(6865), null),
                        dialogMode = DialogMode.Error,
                        primaryButtonText = CommonText.CommonButtonText.tryAgain(),
                        secondaryButtonText = CommonText.CommonButtonText.cancel(),
                        onPrimaryButtonClick = {
                            alternative2FAViewModel.dismissDialog()
                            alternative2FAViewModel.handleOfflineContinueClick()
                        },
                        onSecondaryButtonClick = {
                            val otp = an_2.a(12836)
                            alternative2FAViewModel.otpInput.value = otp
                            alternative2FAViewModel.otpInput.value = otp
                            alternative2FAViewModel.screenState.value = ScreenState.IdleState
                            alternative2FAViewModel.uiState.value = StepState.WaitingStep
                        },
                        modifier = Modifier.semantics { contentDescription = an_2.a(11548) }
                    )
                }
                else -> Unit
            }
        }
        else -> Unit
    }

    // retryState is read independently of screenState, so this dialog can appear over any page
    // above. Its button sets RetryState, which removes the dialog on the next recomposition.
    if (alternative2FAViewModel.retryState.collectAsState().value == ScreenState.ClosedState) {
        ProtonBottomSheetDialogContent(
            icon = ProtonIcons.XCircle,
            title = LocalTranslations.current.translate(an_2.a(6866), null),
            message = LocalTranslations.current.translate(an_2.a(6867), null),
            dialogMode = DialogMode.Error,
            primaryButtonText = CommonText.CommonButtonText.ok(),
            onPrimaryButtonClick = @NoCoverageGenerated {
                alternative2FAViewModel.retryState.value = ScreenState.RetryState
            },
            modifier = Modifier.semantics { contentDescription = an_2.a(12885) }
        )
    }
}

/**
 * Pending page shown while screenState is IdleState. It reads the timer state and remaining
 * seconds from the view model and may start a countdown on entry.
 */
@Composable
fun Alternative2FAPendingPage(viewModel: Alternative2FASubViewModel) {
    // LaunchedEffect(Unit) runs once each time this page enters composition. Leaving IdleState and
    // coming back runs it again.
    LaunchedEffect(Unit) {
        // Starts the countdown when a resend is pending and no timer is running yet
        if (viewModel.dialogState.value == TimerState.ResendingTimer) {
            viewModel.startCountDownTimer()
            // The timer is stored on the view model, and the null check stops a second timer from
            // starting while one already exists.
            if (viewModel.countDownTimer == null) {
                // countDownSeconds holds seconds and the timer takes milliseconds, so 60 becomes
                // 60000.
                val millis = viewModel.countDownSeconds.value * 1000
                val timer = ResendCountDownTimer(viewModel, millis)
                viewModel.countDownTimer = timer
                timer.start()
            }
        }
    }

    val timerState = viewModel.dialogState.collectAsState().value
    val countDownSeconds = viewModel.countDownSeconds.collectAsState().value
    // loading is true for every timer state except RunningTimer. onCancel sets TimedOutState,
    // which switches the parent to the offline code entry.
    AlternativeAuthenticationScreen(
        bottomButtonStatus = timerState,
        onBottomButtonClick = viewModel::handleClickBottomButton,
        onClosePage = viewModel::closePage,
        onOfflinePinButtonClick = {
            viewModel.screenState.value = ScreenState.TimedOutState
        },
        countDownTime = countDownSeconds,
        visibleOffline = viewModel.dialogState.collectAsState().value != TimerState.RunningTimer
    )

}

/**
 * Page shown for LoadingState, with a close action that the parent wires to closePage.
 */
@Composable
fun Alternative2FARejectPage(onClose: () -> Unit) {
    Alternative2FARejectContainer(
        onDoneButtonClick = onClose
    )
}

/**
 * Page shown for FailureState: a rejected layout with hotline and contact texts, whose only action
 * is the close button passed in.
 */
@Composable
fun LoginErrorScreen(clickOnCloseButton: () -> Unit) {
    RejectedScreen(
        titleColor = ThemeColor.ResourceColor.BlackRes.composeColor(),
        title = LocalTranslations.current.translate(an_2.a(6869), null),
        subTitle1 = LocalTranslations.current.translate(StringLookup.get(19638), null),
        subTitle2 = CommonText.contactCustomerService(),
        succeedDone = clickOnCloseButton,
        bottomButtonTitle = CommonText.CommonButtonText.close()
    )
}
