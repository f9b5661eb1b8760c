/*
 * Runs one login step in a chain of handlers, choosing its path from two flags on the shared
 * LoginContext. For a biometric login it records analytics and starts the biometric prompt through
 * the view model's biometric behavior, then routes the outcome. On success it marks the view model
 * as loading and passes the context on with dispatch. On an error it either resets state or shows
 * a registration dialog, and a fallback result opens a dialog that lets the user enable biometrics
 * now or later. For registration it sets loading and dispatches at once, and when neither flag is
 * set it does nothing.
 */
package com.sc.feature_authentication.ui.login.handler.biometric

import android.content.Intent
import android.os.OperationCanceledException
import androidx.lifecycle.viewModelScope
import com.sc.core_logger.Logger
import com.sc.feature_authentication.domain.manager.BiometricAuthenticateFailedException
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.BiometricRegistrationState
import com.sc.feature_authentication.ui.login.handler.AbstractLoginHandler
import com.sc.feature_authentication.ui.login.state.LoginState
import crypto.StringLookup
import login.LoginContext
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields
import java.security.InvalidKeyException

/**
 * Every branch reads its biometric behavior from the view model in the context, not from the
 * constructor argument.
 */
class BiometricAuthenticationHandler(
    biometricBehavior: BiometricBehavior
) : AbstractLoginHandler() {

    /**
     * The when tests biometricLogin first, so if both flags are true only the login branch runs
     * and the registration branch is skipped.
     */
    override suspend fun handle(loginContext: LoginContext) {
        val viewModel = loginContext.loginViewModel

        when {
            loginContext.biometricLogin -> {
                Logger.debug(StringLookup.decode(43105))
                OperationAnalyticsID.BiometricButton.trackOperationFields()

                // The callbacks run after the prompt finishes, in the view model's scope, so they
                // stop when that scope is cancelled. The success callback sets biometricLogin to
                // true again before dispatch so the next handler sees a biometric login.
                viewModel.biometricBehavior.biometricLogin(
                    fragment = loginContext.fragment,
                    lifecycleScope = viewModel.viewModelScope,
                    onSuccessCallback = {
                        Logger.debug(StringLookup.decode(47668))
                        viewModel.updateState(LoginState.Loading, true, true)
                        loginContext.biometricLogin = true
                        dispatch(loginContext)
                    },
                    onErrorCallback = { exception ->
                        Logger.error(
                            "${StringLookup.decode(47679)}${exception.message}",
                            exception
                        )
                        when (exception) {
                            is OperationCanceledException -> {
                                // A cancelled prompt only resets the login state and shows no
                                // dialog, so the user returns to the plain login screen.
                                viewModel.resetState(false, false)
                            }

                            is InvalidKeyException -> {
                                // The wait is called before the dialog is requested, so the
                                // biometrics-changed dialog is shown only after this call returns.
                                viewModel.biometricBehavior.biometricPromptManager.clearBiometricRegistration()
                                // Choosing login resets state first, then validates the saved
                                // nickname, and only then sets isLoading to true, so that value is
                                // the last one written on this path.
                                viewModel.biometricBehavior.showRegistrationState(
                                    state = BiometricRegistrationState.DeviceBiometricsChangedPrompt,
                                    onSuccessCallback = {
                                        viewModel.resetState(false, false)
                                    },
                                    onCancelCallback = {
                                        viewModel.resetState(false, false)
                                        viewModel.validateSavedNickName()
                                        viewModel.isLoading.value = true
                                    }
                                )
                            }

                            is BiometricAuthenticateFailedException -> {
                                // For a failed biometric check only the not-now choice changes
                                // anything: it resets state, while the login choice is an empty
                                // lambda.
                                viewModel.biometricBehavior.showRegistrationState(
                                    state = BiometricRegistrationState.BioLoginClientError,
                                    onSuccessCallback = {
                                        viewModel.resetState(false, false)
                                    },
                                    onCancelCallback = {}
                                )
                            }

                            else -> {
                                // Every other exception, including ones not listed above, ends
                                // here. The login choice resets state and then starts an activity
                                // for the intent action from the string lookup.
                                viewModel.biometricBehavior
                                    .showRegistrationState(
                                        state = BiometricRegistrationState.NoBioDeviceRegisteredError,
                                        onSuccessCallback = {
                                            viewModel.resetState(false, false)
                                        },
                                        onCancelCallback = {
                                            viewModel.resetState(false, false)
                                            loginContext.fragment.startActivity(
                                                Intent(StringLookup.decode(47976))
                                            )
                                        }
                                    )
                            }
                        }
                    },
                    onFallbackCallback = {
                        Logger.info(StringLookup.decode(47688))
                        viewModel.biometricBehavior.showRegistrationState(
                            state = BiometricRegistrationState.LoginBeforeEnablingBiometrics,
                            onSuccessCallback = {
                                OperationAnalyticsID.BiometricEnableNowButton.trackOperationFields()
                                viewModel.isLoading.value = true
                                viewModel.resetState(false, false)
                                viewModel.validateSavedNickName()
                            },
                            onCancelCallback = {
                                OperationAnalyticsID.BiometricEnableLaterButton.trackOperationFields()
                                viewModel.resetState(false, false)
                            }
                        )
                    },
                )
            }

            // Registration shows no prompt here: the context goes straight to the next handler.
            loginContext.biometricRegister -> {
                Logger.debug(StringLookup.decode(43106))
                // Loading is set to true before dispatch, so the loading flag is already on while
                // the next handler runs.
                viewModel.isLoading.value = true
                dispatch(loginContext)
            }
        }
    }
}
