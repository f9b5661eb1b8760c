/*
 * Decides how the login chain continues based on the transmit manager's state. It hands the
 * context on when the manager is not ready. If the after-check has not finished, it shows an info
 * dialog, restarts profiling, and resets the login screen without dispatching, which ends the
 * chain. Otherwise it either logs out or warns and performs the login action, depending on the
 * analytics repository state.
 */
package com.sc.feature_authentication.ui.login.handler

import app.i18n.Translations
import app.tmx2.TmxSessionHolder
import auth.otp.OtpCloseAction
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.LoginContext

class CheckTMXHandler(
    private val dialogController: DialogManager
) : AbstractLoginHandler() {

    /**
     * Assigned first thing in handle; transmitManager and every private helper read it, so none of
     * them may run before handle.
     */
    private lateinit var loginContext: LoginContext

    /**
     * Fetched from the current context's view model on every access, so it always follows the
     * context of the latest handle call.
     */
    private val transmitManager
        get() = loginContext.loginViewModel.getTransmitManager()

    override suspend fun handle(loginContext: LoginContext) {
        this.loginContext = loginContext

        // Only this branch calls dispatch; the other two outcomes stop the chain at this handler.
        if (!transmitManager.isReady()) {
            dispatchLoginContext()
            return
        }

        if (!transmitManager.isAfterCheckDone) {
            resetAfterTmxFailure()
            return
        }

        routeAfterCheck(loginContext)
    }

    private suspend fun dispatchLoginContext() {
        dispatch(loginContext)
    }

    // Tells the user, logs out and returns the login screen to its initial state.
    private fun resetAfterTmxFailure() {
        showDialog(
            null,
            Translations.translate(StringLookup.a(32653)),
            DialogMode.Info,
            DialogLevel.HIGH
        )
        TmxSessionHolder.startProfilingIfNeeded()
        transmitManager.logout()
        transmitManager.disableBiometry()
        loginContext.loginViewModel.validateSavedNickName()
        loginContext.loginViewModel.resetState(resetTabData = false, resetNumpadType = false)
    }

    private fun routeAfterCheck(loginContext: LoginContext) {
        val viewModel = loginContext.loginViewModel
        val loginAction = viewModel.analyticsRepository.state

        // Ignore and CloseAction both lead to logout and reset; any other state, including an
        // unrelated one, shows a warning and retries the login action.
        if (loginAction is OtpCloseAction.Ignore || loginAction is OtpCloseAction.CloseAction) {
            // The loading flag is raised only for biometric registration, before the logout and
            // reset run.
            if (loginContext.biometricRegister) {
                viewModel.isLoading.value = true
            }
            viewModel.logoutAndReset()
        } else {
            showDialog(
                Translations.translate(StringLookup.a(32682)),
                Translations.translate(StringLookup.a(32683))
            )
            viewModel.performLoginAction()
        }
    }

    private fun showDialog(
        title: String? = null,
        message: String?,
        mode: DialogMode = DialogMode.Warning,
        level: DialogLevel = DialogLevel.HIGH
    ) {
        // A new MainScope per call puts the dialog on the main thread and returns at once, so the
        // caller continues before the dialog appears or is dismissed.
        MainScope().launch {
            dialogController.showWithDefaultCallback(
                DialogConfig(
                    title = title,
                    message = message,
                    icon = ProtonIcons.WarningCircle,
                    mode = mode,
                    buttons = listOf(
                        Translations.translate(StringLookup.a(5359))
                    ),
                    level = level
                )
            )
        }
    }
}
