/*
 * Turns the login view model's dialog-mode flow into UI: it either shows a notification dialog,
 * or handles a CSL error by changing the mobile-key 2FA state or opening
 * an error dialog. The flow is collected with lifecycle awareness, so each emission recomposes
 * this function and exactly one branch runs. Modes that match no branch render nothing. The two
 * lambdas built at the top are the shared exits: one moves on to Authenticated, and the other
 * resets the view model.
 */
package com.sc.feature_authentication.ui.login.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sc.core_network.exception.CSLException
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.buildErrorDialog
import com.sc.feature_melvavo.ui.notification.NotificationDialog
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import com.sc.ui_components.dialog.DialogManager
import app.localization.CommonStrings.CommonButtons
import app.session3.isOtpRequired
import app.i18n.Translator
import notification.NotificationState
import org.koin.androidx.compose.get

@Composable
internal fun Check2FAStatus(loginViewModel: LoginViewModel) {
    val translator: Translator = get()
    val dialogManager: DialogManager = get()

    // Resets the state flags before setting Authenticated, so the
    // navigation call is the last step.
    val afterOpenedNotification: () -> Unit = {
        loginViewModel.resetState(false, false)
        loginViewModel.updateState(LoginState.Authenticated)
    }

    // Used as the exit for both error dialogs. It calls reset and then resetState, so no login
    // state change happens here.
    val closeDialog: () -> Unit = {
        loginViewModel.reset()
        loginViewModel.resetState(false, false)
    }

    when (val mode = loginViewModel.biometricDialogMode.collectAsStateWithLifecycle().value) {
        is NotificationState.NotificationScreen -> {
            // This state carries no redirect and no mode (never set), so the dialog opens in its
            // default mode and nothing runs after it.
            NotificationDialog(afterOpenedNotification = {})
        }
        is NotificationState.NotificationWarnScreen -> {
            NotificationDialog(
                afterOpenedNotification = remember(afterOpenedNotification) { { afterOpenedNotification() } },
                defaultDialogMode = mode.mode
            )
        }
        is NotificationState.CSLError -> {
            when (val error = mode.exception) {
                is CSLException -> {
                    // Nothing happens unless the exception has a non-null detail type. A
                    // CSLException without one falls through and shows nothing.
                    error.detail?.type?.let {
                        // The OTP-required check runs first and takes precedence over the type
                        // comparison below.
                        if (error.isOtpRequired()) {
                            loginViewModel.setMobileKey2FAState(MobileKey2FAState.ActivateMobileDialog)
                        } else if (it == crypto.StringLookup.a(16232)) {
                            val config = buildErrorDialog(
                                translator.get(crypto.StringLookup.a(16233)),
                                listOf(CommonButtons.okButton())
                            )
                            // The button callback ignores the index it receives, so every button
                            // ends in closeDialog.
                            dialogManager.show(
                                config,
                                remember(closeDialog) { { _: Int -> closeDialog() } }
                            )
                        } else {
                            // clearRequested is set to false before switching to the
                            // failed-activation screen.
                            loginViewModel.clearRequested.value = false
                            loginViewModel.setMobileKey2FAState(MobileKey2FAState.ActivateFailedScreen)
                        }
                    }
                }
                else -> {
                    // For errors that are not CSLException, the exception's own message is shown,
                    // with a translated default used only when the message is null.
                    val config = buildErrorDialog(
                        error.message ?: translator.get(crypto.StringLookup.a(16234)),
                        listOf(CommonButtons.okButton())
                    )
                    dialogManager.show(
                        config,
                        remember(closeDialog) { { _: Int -> closeDialog() } }
                    )
                }
            }
        }
        else -> Unit
    }
}
