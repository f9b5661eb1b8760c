/*
 * Composes the transaction-verification flow around one NoticeVerifySubViewModel, using its
 * transactionStatus to choose the screen: the alternative-authentication screen, a failure or
 * declined screen, or an offline mobile-key PIN entry. Button and key callbacks write straight
 * back into the view model's state flows (transactionStatus, pinInput, errorState), and those
 * writes drive the next recomposition. On top of whichever screen is active,
 * ShowErrorDialogContainer renders a dialog or failure screen chosen by errorState.
 * TrustmarkSpinner is added while loading is true. The failure screens are shared wrappers that
 * take title and button text and report the tap through a callback.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.text.font.FontWeight
import app.theme.ThemeColor
import com.sc.core_utils.StringUtils2
import com.sc.feature_melvavo.ui.outOfBand.alternative.common.AlternativeAuthenticationScreen
import com.sc.feature_melvavo.ui.outOfBand.alternative.common.OfflineMobileKeyContainer
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.TimerState
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.StepState
import com.sc.feature_melvavo.ui.outOfBand.common.RejectedScreen
import com.sc.feature_melvavo.ui.outOfBand.primary.transaction.TransactionRejectScreen
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.FailureConfirmationScreen
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.BackPressHandler
import app.config5.CommonConfigProvider
import crypto.StringLookup
import org.koin.androidx.compose.get
import app.common.dialPhoneNumber
import model.StepItem
import ui.text.ApiErrorSummaryText
import ui.text.CommonText
import ui.text.HighRiskAuthFailedText
import app.theme3.Typography

/**
 * Takes its view model from Koin by default, so the flows it reads are shared with whatever else
 * holds that instance.
 */
@Composable
fun NoticeVerifyContainer(
    vm: NoticeVerifySubViewModel = get(),
) {
    // collectAsState ties the screen to transactionStatus, so any write to vm.transactionStatus
    // below recomposes this function and moves it to another branch.
    val verifyState = vm.transactionStatus.collectAsState()
    // The back override exists only while the PIN-entry screen is shown; it does the same reset
    // and move to Expired as the screen's own first callback.
    when (verifyState.value) {
        is VerifyState.Rejected -> {
            BackPressHandler(onBackPressed = {
                vm.pinInput.value = StringLookup.lookup(37419)
                vm.transactionStatus.value = VerifyState.Expired
            })
        }

        else -> {}
    }
    when (verifyState.value) {
        VerifyState.Expired -> {
            // The shared screen's one form: the bottom button follows the view model's timer
            // state, and the offline (challenge code) option shows while the resend timer is not
            // running, as on the login's alternative 2FA; the high-risk transaction's texts.
            AlternativeAuthenticationScreen(
                bottomButtonStatus = vm.bottomButtonState.collectAsState().value,
                onBottomButtonClick = { vm.handleClickBottomButton() },
                onClosePage = { vm.destroy() },
                onOfflinePinButtonClick = { vm.getChallengeCode() },
                countDownTime = vm.remainingSeconds.collectAsState().value,
                visibleOffline = vm.bottomButtonState.collectAsState().value != TimerState.RunningTimer,
                riskTransaction = true,
            )
        }

        VerifyState.Initial -> {
            // Nothing is drawn for Initial; onResumeCall runs whenever this branch is composed.
            vm.onResumeCall()
        }

        VerifyState.Failed -> {
            // Destroys the view model first and then reports FAIL; if resultCallback is null, only
            // the destroy happens.
            TransactionErrorScreen(succeedDone = {
                vm.destroy()
                vm.resultCallback?.invoke(ValidationTransactionResult.FAIL)
            })
        }

        VerifyState.Declined -> {
            // succeedDone follows the same destroy-then-FAIL order as the Failed branch.
            TransactionRejectScreen(succeedDone = {
                vm.destroy()
                vm.resultCallback?.invoke(ValidationTransactionResult.FAIL)
            })
        }

        VerifyState.Rejected -> {
            // perform runs once on entry into Rejected, not on each recomposition of this branch.
            LaunchedEffect(Unit) {
                vm.hapticFeedback.value?.performHapticFeedback()
            }
            // Three instruction steps for the offline key; only the third has a content slot, and
            // it shows the challenge code (vm.mobileKey) through NumberText.
            val steps = listOf(
                StepItem(
                    null,
                    LocalTranslations.current.translate(StringLookup.lookup(30401), null),
                    LocalTranslations.current.translate(StringLookup.lookup(30402), null),
                ),
                StepItem(
                    null,
                    LocalTranslations.current.translate(StringLookup.lookup(30403), null),
                    LocalTranslations.current.translate(StringLookup.lookup(30404), null),
                ),
                StepItem(
                    { NumberText(vm.mobileKey.collectAsState().value) },
                    LocalTranslations.current.translate(StringLookup.lookup(30405), null),
                    LocalTranslations.current.translate(StringLookup.lookup(30406), null),
                ),
            )
            // The description is translated with a single parameter set to "6", the same length
            // that is passed to OfflineMobileKeyContainer below and enforced in the digit handler.
            val resultStep = StepItem(
                null,
                LocalTranslations.current.translate(StringLookup.lookup(30407), null),
                LocalTranslations.current.translate(
                    StringLookup.lookup(30409),
                    mapOf(StringLookup.lookup(30408) to 6.toString()),
                ),
            )
            // Reading pinInput through collectAsState makes every digit or delete recompose the
            // PIN field.
            val pinInput = vm.pinInput.collectAsState().value
            OfflineMobileKeyContainer(
                pinInput,
                LocalTranslations.current.translate(StringLookup.lookup(30410), null),
                LocalTranslations.current.translate(StringLookup.lookup(30411), null),
                steps,
                true,
                resultStep,
                6,
                {
                    // Replaces the typed PIN and returns to Expired, the same effect as the back
                    // override installed above.
                    vm.pinInput.value = StringLookup.lookup(37400)
                    vm.transactionStatus.value = VerifyState.Expired
                },
                { digit: String ->
                    val length = vm.pinInput.value.length
                    // Haptics fire for every key press, even when the digit is dropped because the
                    // PIN is full.
                    vm.hapticFeedback.value?.performHapticFeedback()
                    // The PIN holds at most six digits
                    if (length < 6) {
                        // Example: with "12345" entered, pressing 7 gives "123457"; a further
                        // press sees a length of 6 and leaves the value unchanged.
                        vm.pinInput.value = vm.pinInput.value + digit
                    }
                },
                {
                    // A delete on an empty PIN does nothing, so dropLast never runs on an empty
                    // string.
                    if (vm.pinInput.value.isNotEmpty()) {
                        vm.pinInput.value = vm.pinInput.value.dropLast(1)
                    }
                },
                { vm.offlineMobileKeyValidation() },
            )
        }

        else -> {

        }
    }
    // Composed on every pass whatever the verify state, so an errorState dialog can sit alongside
    // any of the screens above.
    ShowErrorDialogContainer(vm.errorState.collectAsState().value, vm)

    if (vm.loading.collectAsState().value) {
        // Shown in addition to the current screen, not instead of it, for as long as loading is
        // true.
        TrustmarkSpinner()
    }
}

@Composable
fun NumberText(numbers: String) {
    Text(
        text = numbers,
        modifier = Modifier.padding(top = 12.dp),
        style = TextStyle(
            fontSize = FontSize.XXXL.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ProtonFontFamily,
            letterSpacing = 22.sp,
            lineHeight = 32.sp,
        ),
    )
}

/**
 * Maps each StepState to a dialog or full failure screen; HelpStep and any other state not listed
 * draw nothing, and most buttons close the dialog by setting errorState to HelpStep.
 */
@Composable
fun ShowErrorDialogContainer(errorState: StepState, vm: NoticeVerifySubViewModel) {
    // System back is swallowed while any error is shown
    if (errorState != StepState.HelpStep) {
        // An empty onBack means system back does nothing while this dialog is up; the only way out
        // is the dialog's own buttons.
        BackHandler(onBack = {})
    }
    when (errorState) {
        StepState.VerifyStep -> {
            val title = LocalTranslations.current.translate(StringLookup.lookup(30415), null)
            val mainMessage = LocalTranslations.current.translate(StringLookup.lookup(30416), null)
            // Try again asks for a new challenge code and leaves errorState as it is; cancel sets
            // HelpStep, which removes the dialog on the next recomposition.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics { contentDescription = StringLookup.lookup(44364) },
                dialogMode = DialogMode.Error,
                title = title,
                message = mainMessage,
                primaryButtonText = (CommonText.CommonButtonText.tryAgain()),
                secondaryButtonText = (CommonText.CommonButtonText.cancel()),
                onPrimaryButtonClick = { vm.getChallengeCode() },
                onSecondaryButtonClick = {
                    vm.errorState.value = StepState.HelpStep
                },
                onDismiss = null,
                icon = ProtonIcons.XCircle
            )
        }

        StepState.DoneStep -> {
            val title = LocalTranslations.current.translate(StringLookup.lookup(30417), null)
            val mainMessage = LocalTranslations.current.translate(StringLookup.lookup(30418), null)
            // Only a primary button is shown; it replaces pinInput and sets HelpStep, so the
            // dialog closes and the PIN entry starts again from the replaced value.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics { contentDescription = StringLookup.lookup(44449) },
                dialogMode = DialogMode.Error,
                title = title,
                message = mainMessage,
                primaryButtonText = (CommonText.CommonButtonText.tryAgain()),
                onPrimaryButtonClick = {
                    vm.pinInput.value = StringLookup.lookup(44477)
                    vm.errorState.value = StepState.HelpStep
                },
                onDismiss = null,
                icon = ProtonIcons.XCircle
            )
        }

        StepState.IntroStep -> {
            // The config is fetched from Koin during composition; its brand, after
            // formatWithFallback, fills the single parameter of the main message.
            val config = get<CommonConfigProvider>()
            val bankName = config.brand
            val title = LocalTranslations.current.translate(StringLookup.lookup(30420), null)
            val mainMessage = LocalTranslations.current.translate(
                StringLookup.lookup(30422),
                mapOf(StringLookup.lookup(30421) to StringUtils2.formatWithFallback(bankName)),
            )
            val primaryButtonText = LocalTranslations.current.translate(StringLookup.lookup(30423), null)
            // Continue only closes the dialog through HelpStep, while cancel calls accountLocked
            // instead.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics { contentDescription = StringLookup.lookup(44429) },
                dialogMode = DialogMode.Default,
                title = title,
                message = mainMessage,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = (CommonText.CommonButtonText.cancel()),
                onPrimaryButtonClick = { vm.errorState.value = StepState.HelpStep },
                onSecondaryButtonClick = {
                    vm.accountLocked(vm.viewModelScope)
                },
                onDismiss = null,
                icon = ProtonIcons.Lock,
            )
        }

        StepState.RejectStep -> {
            // The contact number given to the dialer link is whatever vm.appConfig's brand
            // holds; the action sends the user back to login.
            FailureScreenWithContact(
                title = HighRiskAuthFailedText.failedTitle(),
                subtitle = ApiErrorSummaryText.description(),
                actionText = (CommonText.CommonButtonText.backToLogin()),
                contactNumber = vm.appConfig.brand,
                onAction = { vm.redirectToLogin() },
            )
        }

        StepState.InputStep -> {
            // Unlike RejectStep, acknowledging this screen destroys the view model rather than
            // redirecting to login.
            FailureScreenWithContact(
                title = LocalTranslations.current.translate(StringLookup.lookup(30424), null),
                subtitle = LocalTranslations.current.translate(StringLookup.lookup(30425), null),
                actionText = (CommonText.CommonButtonText.ok()),
                contactNumber = vm.appConfig.brand,
                onAction = { vm.destroy() },
            )
        }

        else -> {
        }
    }
}

/**
 * The default title and subtitle are worked out at the call site during composition, so callers
 * that pass only succeedDone get the failed-auth title and a translated subtitle.
 */
@Composable
fun TransactionErrorScreen(
    title: String? = HighRiskAuthFailedText.failedTitle(),
    subTitle: String? = LocalTranslations.current.translate(StringLookup.lookup(30427), null),
    succeedDone: () -> Unit
) {
    // Adds a fixed confirm button and customer-service contact; tapping the button calls
    // succeedDone.
    RejectedScreen(
        title = title.orEmpty(), subTitle1 = subTitle.orEmpty(),
        bottomButtonTitle = CommonText.CommonButtonText.confirm(),
        subTitle2 = (CommonText.contactCustomerService()),
        succeedDone = succeedDone
    )
}

@Composable
fun FailureScreenWithContact(
    title: String,
    subtitle: String,
    actionText: String,
    contactNumber: String,
    onAction: () -> Unit,
) {
    // The context is captured during composition because the dialer link's click lambda runs
    // outside composition and cannot read LocalContext there.
    val context: Context = LocalContext.current
    // onAction is wired to the screen's onCancel callback, with oops as the cancel text and
    // actionText as the button label.
    FailureConfirmationScreen(
        title = CommonText.oops(),
        primaryButtonTitle = actionText,
        onPrimaryButtonClick = {
            onAction()
        },
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .semantics {
                        // The title's accessibility description is a fixed lookup string, so
                        // screen readers announce that string rather than the title text.
                        contentDescription = StringLookup.lookup(3858)
                    },
                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                textAlign = TextAlign.Center,
                style = Typography.sectionTitle,
            )
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = Typography.bodyMediumMuted,
            )
            // The tap hands contactNumber unchanged to the captured context's dialler.
            ProtonLink(
                onClick = { context.dialPhoneNumber(contactNumber) },
                text = CommonText.contactCustomerService(),
                style = Typography.linkText,
                noUnderline = true,
            )
        }
    }
}

/**
 * The notice form (MobileKeyValidateFragment with the high-risk check off): no key is asked for;
 * the notice shows its title and description and one button labelled validateButtonDescription
 * that runs onValidate; with isBack the back key runs it too.
 */
@Composable
fun NoticeVerifyContainer(
    title: String,
    description: String,
    validateButtonDescription: String,
    isBack: Boolean,
    onValidate: () -> Unit,
) {
    BackHandler(enabled = isBack) { onValidate() }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = 30.dp)) {
        Text(text = title, style = Typography.heroTitle, color = ThemeColor.ResourceColor.BrandBlueRes.composeColor())
        Text(
            text = description,
            modifier = Modifier.padding(top = 20.dp, bottom = 30.dp),
            style = Typography.bodySmall,
            color = ThemeColor.ResourceColor.BrandBlueRes.composeColor()
        )
        NitroVerticalDoubleButtons(
            primaryButtonText = validateButtonDescription,
            primaryButtonBackground = ThemeColor.ResourceColor.BrandBlueRes.composeColor(),
            primaryButtonTextColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
            primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
            onPrimaryButtonClick = { onValidate() },
        )
    }
}
