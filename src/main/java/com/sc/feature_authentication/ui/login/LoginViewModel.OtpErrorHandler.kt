/*
 * Builds a callback that turns a failed ApiResult into changes to login, biometric or dialog
 * state, and does nothing when no exception is present. A validation type equal to one looked-up
 * string takes a biometric branch that ends in a return. Every other type takes the login branch,
 * where CSL error codes may suspend or reset login and errors that need no OTP raise a CslError
 * dialog.
 */
package com.sc.feature_authentication.ui.login

import com.sc.core_network.exception.CSLException
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.feature_melvavo.ui.primary2FA.MobileKey2FAState
import app.session3.isOtpRequired
import notification.NotificationState
import auth.otp.OtpCloseAction
import com.sc.connectivity.authentication.otp.OtpFlow
import org.koin.core.component.get
import app.network.response.ApiResult
import app.network.response.exceptionOrNull
import strings.StringLookup

fun LoginViewModel.OtpErrorHandler(
        response: ApiResult<*>,
        validationType: String
    ) = object : () -> Unit {
        override fun invoke() {
            val throwable = response.exceptionOrNull() ?: return

            when {
                validationType == StringLookup.get(23519) -> {
                    when {
                        throwable is CSLException -> {
                            when {
                                // Order matters here: an OTP-required error while the OTP state is
                                // Ignore postpones login before the error code is even checked.
                                throwable.isOtpRequired()
                                        && get<OtpFlow>().getState() is OtpCloseAction.Ignore ->
                                    handlePostponeLogin()

                                // For this code only a Reset OTP state sets BiometricOTPSuspended,
                                // and any other state changes nothing.
                                throwable.code == StringLookup.get(23520) ->
                                    when (get<OtpFlow>().getState()) {
                                        is OtpCloseAction.Reset ->
                                            updateState(LoginState.BiometricOTPSuspended)

                                        else ->
                                            Unit
                                    }

                                else ->
                                    updateState(LoginState.GeneralBiometricError)
                            }
                        }

                        else ->
                            updateState(LoginState.GeneralBiometricError)
                    }

                    return
                }

                throwable is CSLException -> {
                    // The code check and the OTP-required test below are independent, so one error
                    // can both update login state and raise the dialog.
                    if (throwable.code == StringLookup.get(23520)) {
                        when (get<OtpFlow>().getState()) {
                            is OtpCloseAction.CloseAction ->
                                resetState(false, false)

                            else ->
                                updateState(LoginState.LoginOTPSuspended)
                        }
                    }

                    // The dialog mode is cleared and 2FA reset to None first, so the CslError
                    // assignment is the last state written.
                    if (throwable.isOtpRequired().not()) {
                        clearBiometricDialogMode()
                        setMobileKey2FAState(MobileKey2FAState.None)
                        biometricDialogMode.value = NotificationState.CSLError(throwable, false)
                    }
                }

                else -> {
                    clearBiometricDialogMode()
                    setMobileKey2FAState(MobileKey2FAState.None)
                    biometricDialogMode.value = NotificationState.CSLError(throwable, false)
                }
            }
        }
    }
