/*
 * Turns the login view model's current state into modal feedback: for each state it knows, it
 * shows a bottom-sheet dialog, an error screen or a navigation side effect. Button callbacks call
 * back into LoginViewModel (reset, resetState, handlePostponeLogin, triggerGoToPostLogin and
 * others), which changes loginState, and the next recomposition then removes or swaps the dialog.
 * Texts come from StringLookup keys, resolved through LocalTranslations or the localization
 * helpers; LoginProperties and AppConfig2 come from Koin. Branches are matched by enum ordinal, so
 * inserting or reordering LoginState entries silently changes which dialog each state gets.
 */
package com.sc.feature_authentication.ui.login.state

import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.localization.AccountLockedLabels
import app.localization.AppConfig2
import app.localization.BiometricClientErrorStrings
import app.localization.BiometricCommonErrorStrings
import app.localization.BiometricDeviceUnsupportedStrings
import app.localization.BiometricDialogStrings
import app.localization.BiometricLabels
import app.localization.BiometricMaximumStrings
import app.localization.BiometricPolicyLabels
import app.localization.BiometricRevokeStrings
import app.localization.CommonStrings
import app.localization.LoginChangeUserStrings
import app.localization.NetworkConnectionStrings
import app.localization.OtpSuspendedLabels
import app.localization.RegistrationSecurityQuestionsLabels
import app.localization.SystemOutageStrings

import crypto.StringLookup

import com.sc.analytics.StandardAnalytics
import com.sc.core_config.LocalTranslations
import com.sc.core_config.domain.entities.LoginProperties
import com.sc.core_utils.formatWithFallback
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.popup.ShowGeneralErrorDialog
import com.sc.feature_melvavo.ui.registration.showMobileKeyErrorScreen
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent

import org.koin.androidx.compose.get

import unnamed.trackOperation
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

import androidx.compose.ui.semantics.contentDescription

/**
 * The fragment is needed to start external activities and soft-token activation, and
 * onResetPasswordClick is called from the invalid-account dialog's primary button and the
 * locked-account Reset button.
 */
@Composable
fun CheckLoginStatus(
    viewModel: LoginViewModel,
    fragment: Fragment,
    onResetPasswordClick: () -> Unit
) {
    // Lifecycle-aware collection stops reading while the host is below STARTED, so state changes
    // during that time show up only when the screen comes back.
    val loginState by viewModel.loginState.collectAsStateWithLifecycle()
    val shouldShowLogin by viewModel.shouldShowLogin.collectAsStateWithLifecycle()
    viewModel.showBiometricPrompt.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val appConfig: AppConfig2 = get()
    val loginProperties: LoginProperties = get()
    // This runs during composition, not inside an effect, so the keyboard is hidden again on every
    // recomposition while shouldShowLogin stays true; the controller is null when no software
    // keyboard service is available.
    if (shouldShowLogin && keyboardController != null) {
        keyboardController.hide()
    }
    // Fallback text shared by two branches: the body of the first locked-account mode, and the
    // outage dialog when the state has no message of its own.
    val defaultMessage = StringLookup.lookup(3067)
    // Dialogs are selected by the ordinal of the current LoginState.
    when (loginState.ordinal) {
        // These analytics calls sit directly in composition, so they fire on every recomposition
        // that stays in this branch, not just once when the state is entered.
        5 -> {
            StandardAnalytics.getInstance().addAnalyticsField(
                StringLookup.lookup(3077),
                StringLookup.lookup(3078),
                StringLookup.lookup(3079)
            )
            OperationAnalyticsID.InvalidAccountPopupError.trackOperation(
                linkedMapOf(StringLookup.lookup(3080) to StringLookup.lookup(3081))
            )
            // Forgot first records analytics, then hands off through onResetPasswordClick, and
            // only then calls reset; Try again resets before tracking. Both paths leave this state
            // so the sheet goes away.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.XCircle,
                title = LocalTranslations.current.resolve(StringLookup.lookup(3082), null),
                message = LocalTranslations.current.resolve(StringLookup.lookup(3083), null),
                dialogMode = DialogMode.Error,
                primaryButtonText = LocalTranslations.current.resolve(StringLookup.lookup(3084), null),
                secondaryButtonText = CommonStrings.CommonButtons.tryAgainButton(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    OperationAnalyticsID.InvalidPopupForgot.trackOperationFields()
                    onResetPasswordClick()
                    viewModel.reset()
                },
                onSecondaryButtonClick = {
                    viewModel.reset()
                    OperationAnalyticsID.InvalidPopupTryAgain.trackOperationFields()
                }
            )
        }
        // The dialog depends on the configured locked-account mode. A value that matches neither
        // looked-up mode draws nothing for this state.
        6 -> {
            val lockedAccountMode = loginProperties.lockedAccountMode
            // One title key serves both lock variants; only the body, the buttons and the icon
            // size differ.
            val lockedTitleKey = StringLookup.lookup(3075)
            // This variant shows the shared default message inside AccountLockedLabels.content and
            // has a single OK button that clears the state with resetState(false, false).
            if (lockedAccountMode == StringLookup.lookup(3074)) {
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.Lock,
                    title = LocalTranslations.current.resolve(lockedTitleKey, null),
                    message = AccountLockedLabels.content(defaultMessage),
                    dialogMode = DialogMode.Default,
                    primaryButtonText = CommonStrings.CommonButtons.okButton(),
                    onPrimaryButtonClick = {
                        viewModel.resetState(false, false)
                        OperationAnalyticsID.AccountLockedOK.trackOperationFields()
                    }
                )
            } else if (lockedAccountMode == StringLookup.lookup(3076)) {
                // The body puts in the customer service number from AppConfig2, formatted by formatWithFallback.
                // Reset records AccountLockedReset, hands off through onResetPasswordClick and then
                // calls viewModel.reset(), while Cancel calls viewModel.reset() and
                // then tracks the cancel.
                ProtonBottomSheetDialogContent(
                    icon = ProtonIcons.Lock,
                    title = LocalTranslations.current.resolve(lockedTitleKey, null),
                    message = AccountLockedLabels.content(
                        formatWithFallback(appConfig.entityProperties.brand)
                    ),
                    dialogMode = DialogMode.Default,
                    primaryButtonText = CommonStrings.CommonButtons.resetButton(),
                    secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                    iconSize = 50.dp,
                    onPrimaryButtonClick = {
                        OperationAnalyticsID.AccountLockedReset.trackOperationFields()
                        onResetPasswordClick()
                        viewModel.reset()
                    },
                    onSecondaryButtonClick = {
                        viewModel.reset()
                        OperationAnalyticsID.AccountLockedCancel.trackOperationFields()
                    }
                )
            }
        }
        7 -> {
            // OK only clears the state; this dialog records no analytics.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.XCircle,
                title = LocalTranslations.current.resolve(StringLookup.lookup(3072), null),
                message = LocalTranslations.current.resolve(StringLookup.lookup(3073), null),
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = {
                    viewModel.resetState(false, false)
                }
            )
        }
        10 -> {
            // Try again replays the view model's current node event through handleNode. If that
            // event or its content is null, the tap does nothing and the dialog stays up.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.XCircle,
                title = RegistrationSecurityQuestionsLabels.title(),
                message = RegistrationSecurityQuestionsLabels.content(),
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.tryAgainButton(),
                onPrimaryButtonClick = {
                    viewModel.nodeChannel.value?.take()?.let { node ->
                        viewModel.handleNode(node)
                    }
                }
            )
        }
        12, 13 -> {
            // Both ordinals share the general error dialog; its callback wipes saved user data
            // before clearing the login state, so no leftover user data outlives the error.
            ShowGeneralErrorDialog {
                viewModel.cleanSavedUserData()
                viewModel.clearLoginState()
            }
        }
        32 -> {
            // The state's own message is preferred; for example, a state that carries no message
            // falls back to the shared default text.
            val message = loginState?.message ?: defaultMessage
            // The body is the looked-up prefix joined directly with the message, with no separator
            // added here. Close wipes saved user data and then clears the login state, as in the
            // general error branch.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.XCircle,
                title = SystemOutageStrings.outageDialogTitle,
                message = StringLookup.lookup(3071) + message,
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.closeButton(),
                onPrimaryButtonClick = {
                    viewModel.cleanSavedUserData()
                    viewModel.clearLoginState()
                }
            )
        }
        22 -> {
            // The focus manager is captured here because CompositionLocals can only be read during
            // composition, not inside the click lambda.
            val localFocusManager = LocalFocusManager.current
            // Continue follows a set order: drop focus, clear the state, flag the username field,
            // overwrite the saved nickname with a looked-up value, wipe saved user data, and then
            // validate the new nickname. Cancel only clears the state.
            ProtonBottomSheetDialogContent(
                title = LoginChangeUserStrings.getChangeUserTitle(),
                message = LoginChangeUserStrings.getChangeUserMessage(),
                dialogMode = DialogMode.Info,
                primaryButtonText = CommonStrings.CommonButtons.continueButton(),
                secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                onPrimaryButtonClick = {
                    localFocusManager.clearFocus(false)
                    viewModel.resetState(false, false)
                    viewModel.showUsernameError()
                    viewModel.savedNickNameState.value = StringLookup.lookup(32393)
                    viewModel.cleanSavedUserData()
                    viewModel.validateSavedNickName()
                    OperationAnalyticsID.LoginWithDifferentUsernameDialogContinue.trackOperationFields()
                },
                onSecondaryButtonClick = {
                    viewModel.resetState(false, false)
                    OperationAnalyticsID.LoginWithDifferentUsernameDialogCancel.trackOperationFields()
                }
            )
        }
        23, 24 -> {
            // Two ordinals share this sheet; the click handler tells them apart by comparing
            // loginState with BioRegistrationDeviceUnsupportedError.
            ProtonBottomSheetDialogContent(
                title = BiometricDeviceUnsupportedStrings.deviceUnsupportedTitle,
                message = BiometricDeviceUnsupportedStrings.deviceUnsupportedContent,
                dialogMode = DialogMode.Info,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = {
                    if (loginState == LoginState.BioRegistrationDeviceUnsupportedError) {
                        // The registration variant postpones login instead of going back to the
                        // form.
                        viewModel.handlePostponeLogin()
                    } else {
                        // The other unsupported-device state just returns to the idle login form.
                        viewModel.resetState(false, false)
                    }
                }
            )
        }
        25 -> {
            // Close and Cancel pass { viewModel.resetState(false, false) } as a function reference, so it is called
            // without the explicit false, false arguments that the lambdas use.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = StringLookup.lookup(32377)
                },
                title = LocalTranslations.current.resolve(StringLookup.lookup(3069), null),
                message = BiometricLabels.disabledContent(),
                dialogMode = DialogMode.Info,
                primaryButtonText = LocalTranslations.current.resolve(StringLookup.lookup(3070), null),
                secondaryButtonText = CommonStrings.CommonButtons.cancelButton(),
                onDismiss = { viewModel.resetState(false, false) },
                onPrimaryButtonClick = {
                    viewModel.biometricBehavior
                    fragment.startActivity(Intent(StringLookup.lookup(20248)))
                    viewModel.resetState(false, false)
                },
                onSecondaryButtonClick = { viewModel.resetState(false, false) }
            )
        }
        26 -> {
            // The client-error texts appear in three branches: this Info variant postpones login,
            // the next one resets the state, and the one after that also disables biometrics.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = StringLookup.lookup(20259)
                },
                title = BiometricClientErrorStrings.clientErrorTitle,
                message = BiometricClientErrorStrings.clientErrorContent,
                dialogMode = DialogMode.Info,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = viewModel::handlePostponeLogin
            )
        }
        27 -> {
            // Same texts as the branch above, but in Error mode with an icon, and OK only clears
            // the state.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.XCircle,
                title = BiometricClientErrorStrings.clientErrorTitle,
                message = BiometricClientErrorStrings.clientErrorContent,
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = {
                    viewModel.resetState(false, false)
                }
            )
        }
        28 -> {
            // OK clears the state first and then disables biometrics, so this error does not come
            // back on the next attempt.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = StringLookup.lookup(19978)
                },
                icon = ProtonIcons.XCircle,
                title = BiometricClientErrorStrings.clientErrorTitle,
                message = BiometricClientErrorStrings.clientErrorContent,
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onPrimaryButtonClick = {
                    viewModel.resetState(false, false)
                    viewModel.disableBiometrics()
                }
            )
        }
        30 -> {
            // The revoke note has no title, and closing it or pressing OK have the same effect.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = StringLookup.lookup(20082)
                },
                icon = ProtonIcons.WarningCircleBlue,
                message = BiometricRevokeStrings.revokeNoteMessage,
                dialogMode = DialogMode.Info,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onDismiss = { viewModel.resetState(false, false) },
                onPrimaryButtonClick = { viewModel.resetState(false, false) }
            )
        }
        31 -> {
            // OK retries the post-login step rather than resetting the state, and no close handler
            // is given.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.WarningCircleBlue,
                message = BiometricMaximumStrings.maximumContent,
                dialogMode = DialogMode.Info,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    viewModel.triggerGoToPostLogin()
                }
            )
        }
        19 -> {
            // Both close and OK go through biometricGenericErrorDialogClose rather than the general
            // resetState.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = StringLookup.lookup(20675)
                },
                icon = ProtonIcons.XCircle,
                title = BiometricCommonErrorStrings.commonErrorTitle,
                message = BiometricCommonErrorStrings.commonErrorContent,
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onDismiss = viewModel::biometricGenericErrorDialogClose,
                onPrimaryButtonClick = viewModel::biometricGenericErrorDialogClose
            )
        }
        29 -> {
            // Both dismiss paths postpone login instead of clearing the state.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = StringLookup.lookup(20664)
                },
                icon = ProtonIcons.WarningCircle,
                title = CommonStrings.CommonErrors.errorMessageTitle(),
                message = CommonStrings.CommonErrors.errorMessageBody(),
                dialogMode = DialogMode.Error,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onDismiss = viewModel::handlePostponeLogin,
                onPrimaryButtonClick = viewModel::handlePostponeLogin
            )
        }
        17 -> {
            // The policy button clears the state, checks the saved nickname again and then turns
            // on the loading flag, in that order; close and OK only clear the state.
            ProtonBottomSheetDialogContent(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = StringLookup.lookup(20376)
                },
                title = LocalTranslations.current.resolve(StringLookup.lookup(3068), null),
                message = BiometricLabels.disabledContent(),
                dialogMode = DialogMode.Info,
                primaryButtonText = BiometricPolicyLabels.popupButtonTitle(),
                secondaryButtonText = CommonStrings.CommonButtons.okButton(),
                onDismiss = {
                    viewModel.resetState(false, false)
                },
                onPrimaryButtonClick = {
                    viewModel.resetState(false, false)
                    viewModel.validateSavedNickName()
                    viewModel.isLoading.value = true
                },
                onSecondaryButtonClick = {
                    viewModel.resetState(false, false)
                }
            )
        }
        // Ordinal 1 draws nothing, the same as any ordinal not listed here.
        1 -> {
        }
        18 -> {
            // The change-user notice moves on to post-login through triggerGoToPostLogin.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.WarningCircle,
                message = BiometricDialogStrings.changeUserContent,
                dialogMode = DialogMode.Info,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onDismiss = viewModel::triggerGoToPostLogin,
                onPrimaryButtonClick = viewModel::triggerGoToPostLogin
            )
        }
        20 -> {
            // A full error screen is used here instead of a bottom sheet; its callback calls reset
            // and then resetState(false, false).
            showMobileKeyErrorScreen(
                OtpSuspendedLabels.suspendedHeading(),
                OtpSuspendedLabels.suspendedTitle(),
                CommonStrings.CommonButtons.okButton(),
                false,
                {
                    viewModel.reset()
                    viewModel.resetState(false, false)
                }
            )
        }
        21 -> {
            // Both actions move the state to GeneralBiometricError instead of clearing it, so the
            // next recomposition shows whatever branch matches that state's ordinal.
            ProtonBottomSheetDialogContent(
                title = OtpSuspendedLabels.suspendedHeading(),
                message = CommonStrings.OtpStrings.otpExceededMessage(),
                dialogMode = DialogMode.Default,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                onDismiss = {
                    viewModel.updateState(LoginState.GeneralBiometricError)
                },
                onPrimaryButtonClick = {
                    viewModel.updateState(LoginState.GeneralBiometricError)
                }
            )
        }
        3 -> {
            // Keying the effect on loginState makes triggerGoToPostLogin run once each time this
            // state is entered, not on every recomposition; it runs again only if the state
            // changes and then returns.
            LaunchedEffect(loginState) {
                viewModel.triggerGoToPostLogin()
            }
        }
        41 -> {
            // Connectivity errors only clear the state, so the user can try again from the form.
            ProtonBottomSheetDialogContent(
                icon = ProtonIcons.WifiX,
                title = NetworkConnectionStrings.getTitle(),
                message = NetworkConnectionStrings.getMessage(),
                dialogMode = DialogMode.Info,
                primaryButtonText = CommonStrings.CommonButtons.okButton(),
                iconSize = 50.dp,
                onPrimaryButtonClick = {
                    viewModel.resetState(false, false)
                }
            )
        }
        4 -> {
            // This is called straight from composition, so it runs again on every recomposition
            // while the state stays at this ordinal.
            viewModel.startMelvaVoActivation(fragment)
        }
        else -> {
        }
    }
}
