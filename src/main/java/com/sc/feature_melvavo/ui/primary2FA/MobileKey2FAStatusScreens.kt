/*
 * Maps each value of the sub-view-model's 2FA state to a bottom-sheet dialog, a
 * forced-authentication dialog or a full error screen, and wires every button back to that same
 * model. The state flow is the only input: on each emission the matching branch composes. Most
 * click handlers call resetState first and then one model action such as onCancel,
 * performDeRegistrationAPI or onDismiss, so the visible dialog is cleared before the model
 * moves on. Texts come from translated lookup keys or shared common texts, and several branches
 * log or record analytics while composing rather than on a click.
 */
package com.sc.feature_melvavo.ui.primary2FA

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_logger.Logger
import com.sc.core_utils.NoCoverageGenerated
import com.sc.core_utils.formatWithFallback
import com.sc.feature_melvavo.ui.registration.MobileKeyErrorScreen
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import app.config5.CommonConfigProvider
import crypto.StringLookup
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import ui.text.CommonText
import ui.text.MelvaVoConfirmationFailureText
import ui.text.MelvaVoReregisterText
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

// Renders the dialog or screen that belongs to the current 2FA state; other states show nothing.
@Composable
internal fun MobileKey2FAStatusScreens(
    model: MobileKey2FASubViewModel,
) {
    // Scope tied to this composable's lifetime; the re-register handlers launch their model calls
    // in it, and those jobs are cancelled if this composable leaves composition.
    val scope = rememberCoroutineScope()

    // collectAsState subscribes to the model's state flow and recomposes on each new value; each
    // branch compares against a fixed state value.
    when (val state = model.stateFlow.collectAsState().value) {
        MobileKey2FAState.ClearSession -> {
            // The debug log and the popup analytics event run as part of composing this branch,
            // not in response to a click.
            Logger.debug(StringLookup.get(29029))
            OperationAnalyticsID.PopupAlreadyEnabledOnThisDevice.trackOperationFields()
            // Info sheet whose single button closes the dialog and then calls onCancel; its label
            // is translated first and then upper-cased.
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Info,
                icon = ProtonIcons.WarningCircle,
                message = LocalTranslations.current.translate(StringLookup.get(29030), null),
                primaryButtonText = LocalTranslations.current
                    .translate(StringLookup.get(29031), null).uppercase(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    OperationAnalyticsID.CtaClickAlreadyEnabled.trackOperationFields()
                    model.resetState()
                    model.onCancel()
                }
            )
        }

        // Shares the re-register flow with the reinstall case: both record the ReRegisterCTAClick
        // event and then call performDeRegistrationAPI.
        MobileKey2FAState.MelvaVoSDKError -> {
            // Uses the message carried by the state, with a fixed fallback text.
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Info,
                icon = ProtonIcons.WarningCircle,
                message = state.message
                    ?: StringLookup.get(29028),
                primaryButtonText = MelvaVoReregisterText.reRegister(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    OperationAnalyticsID.ReRegisterCTAClick.trackOperationFields()
                    scope.launch {
                        // Inside the coroutine the dialog is hidden before
                        // performDeRegistrationAPI runs, so the two calls always happen in this
                        // order.
                        model.resetState()
                        model.performDeRegistrationAPI()
                    }
                },
            )
        }

        // Default-mode sheet with a lock icon and a title; its button routes to onNext
        // rather than the positive action, and no analytics event is recorded here.
        MobileKey2FAState.AccountLocked -> {
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Default,
                icon = ProtonIcons.Lock,
                title = LocalTranslations.current.translate(
                    StringLookup.get(29025),
                    null
                ),
                message = LocalTranslations.current.translate(
                    StringLookup.get(29026),
                    null
                ),
                primaryButtonText = LocalTranslations.current.translate(
                    StringLookup.get(29027),
                    null
                ),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    model.resetState()
                    model.onNext()
                },
            )
        }

        MobileKey2FAState.ReInstallRegistration -> {
            // The reinstall popup event is recorded while the sheet composes, before the user has
            // pressed anything.
            OperationAnalyticsID.ReinstalledPopUp.trackOperationFields()
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Info,
                icon = ProtonIcons.WarningCircle,
                message = LocalTranslations.current.translate(StringLookup.get(29024), null),
                primaryButtonText = MelvaVoReregisterText.reRegister(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    OperationAnalyticsID.ReRegisterCTAClick.trackOperationFields()
                    scope.launch {
                        model.resetState()
                        model.performDeRegistrationAPI()
                    }
                },
            )
        }

        // Uses the shared common error title, body and OK text instead of lookup keys, and ends in
        // onCancel just like the cleared-session case.
        MobileKey2FAState.STGenericError -> {
            Logger.debug(StringLookup.get(29023))
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Error,
                icon = ProtonIcons.WarningCircle,
                title = CommonText.CommonErrorText.messageTitle(),
                message = CommonText.CommonErrorText.messageBody(),
                primaryButtonText = CommonText.CommonButtonText.ok(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    model.resetState()
                    model.onCancel()
                },
            )
        }

        // Acknowledging this error goes to onBack, keeping it on a separate path from
        // the plain onCancel used by the other error sheets.
        MobileKey2FAState.AutoStepUpSDKError -> {
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Error,
                icon = ProtonIcons.XCircle,
                title = CommonText.error(),
                message = LocalTranslations.current.translate(StringLookup.get(29022), null),
                primaryButtonText = CommonText.CommonButtonText.ok(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    model.resetState()
                    model.onBack()
                },
            )
        }

        MobileKey2FAState.AutoStepUpOauthError -> {
            // Collects the model's countdown flow only while this branch is shown. For example, if
            // the countdown has emitted 30 and the message matches the lookup text, the dialog
            // gets 30 remaining seconds; any other message gives 0.
            val countdown = model.otpCountdown.remainingSeconds.collectAsState()
            // The countdown is only shown for one specific message; otherwise no waiting time.
            ForceAuthenticationDialog(
                showDialog = true,
                countDown = if (state.message == StringLookup.get(29021)) countdown.value else 0L,
                onTryAgain = {
                    model.resetState()
                    model.onHelp()
                },
                onConfirmLogout = @NoCoverageGenerated {
                    // Cancelling closes the dialog and routes to onLearnMore, while
                    // authenticating calls onHelp instead.
                    model.resetState()
                    model.onLearnMore()
                },
            )
        }

        MobileKey2FAState.ActivateMobileDialog -> {
            // The config provider is injected only for its brand value, which is formatted with a
            // fallback and substituted into the translated body text.
            val translations = get<CommonConfigProvider>()
            OperationAnalyticsID.MobileKeyActivationPopUp.trackOperationFields()
            // The body joins three parts: a translated text, an untranslated lookup string, and a
            // second translated text whose placeholder key maps to the formatted brand. The close
            // button is hidden, so the positive button is the only way to leave this sheet.
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Info,
                icon = ProtonIcons.BellSimple,
                title = LocalTranslations.current.translate(StringLookup.get(29015), null),
                message = LocalTranslations.current.translate(StringLookup.get(29016), null) +
                        StringLookup.get(29019) + LocalTranslations.current.translate(
                    StringLookup.get(29018),
                    mapOf(
                        StringLookup.get(29017) to
                                formatWithFallback(
                                    translations.brand,
                                )
                    )
                ),
                primaryButtonText = LocalTranslations.current.translate(StringLookup.get(29020), null),
                onPrimaryButtonClick = {
                    OperationAnalyticsID.MobileKeyActivationPopupNext.trackOperationFields()
                    model.resetState()
                    model.onDismiss()
                },
            )
        }

        MobileKey2FAState.ActivateFailedScreen -> {
            // Before the failure screen renders, analytics receives an extra field, then a screen
            // track, a page-loaded event and a page send, in that order, all during composition.
            val analytics = get<StandardAnalytics>()
            analytics.addAnalyticsField(
                StringLookup.get(29011),
                StringLookup.get(29012),
                StringLookup.get(29013)
            )
            analytics.trackScreen(AppKey.MobileKeyActivationUnSuccess.value)
            analytics.firePageLoaded()
            analytics.sendPage(OperationAnalyticsID.navigation.value)

            // A full screen instead of a sheet; OK goes straight to onDismiss without
            // calling resetState, so leaving this state is left to the model.
            MobileKeyErrorScreen(
                title = LocalTranslations.current.translate(StringLookup.get(29014), null),
                body = MelvaVoConfirmationFailureText.failureBody(),
                onRetryButtonClick = {
                    model.onDismiss()
                },
            )
        }

        // The only sheet here marked dismissible. Both dismissing it from outside and pressing OK
        // call onClose, so either path has the same effect.
        MobileKey2FAState.ActivateEnableAlreadyDialog -> {
            Logger.debug(StringLookup.get(29009))
            ProtonBottomSheetDialogContent(
                dialogMode = DialogMode.Info,
                icon = ProtonIcons.WarningCircle,
                message = LocalTranslations.current.translate(StringLookup.get(29010), null),
                primaryButtonText = CommonText.CommonButtonText.ok(),
                isCancelable = true,
                onDismiss = {
                    model.onClose()
                },
                onPrimaryButtonClick = {
                    model.onClose()
                },
            )
        }

        else -> {}
    }
}
