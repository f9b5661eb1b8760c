/*
 * Acts as one step in the login handler chain and decides whether the user must go through OTP
 * validation. In the background, the step passes the request on. In the foreground, it asks the
 * service for the OTC type and turns the outcome into the view model's login state. Only a
 * BSOIException with a matching code leads to Unauthenticated and navigation to OTP validation.
 * Success and every other error set Authenticated.
 */
package com.sc.feature_authentication.ui.login.handler

import com.sc.core_network.util.BSOIException
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.navigation.GoToOtpValidationTask
import com.sc.feature_authentication.ui.login.state.LoginState
import crypto.StringLookup
import javax.inject.Inject
import login.LoginContext
import app.network.response.ApiResult
import app.data.repository.AuthRepository
import app.session3.AuthManager

class BCPModeHandler @Inject constructor(
    val configStore: AuthManager,
    val authRepository: AuthRepository,
    actions: AuthenticationInnerNavigationActions,
): AbstractLoginHandler() {

    override suspend fun handle(request: LoginContext) {

        // In the background, the request goes to the next handler, or to the chain's onResult
        // callback when this is the last handler.
        if (!configStore.isInForeground()) {
            this.dispatch(request)
            return
        }

        val model = request.loginViewModel

        // On the foreground path, dispatch is never called, so no later handler runs after this
        // step.
        when(val result = authRepository.service.getOtcType()) {
            is ApiResult.ErrorResult -> {
                val exception = result.exception
                if (exception is BSOIException) {
                    val code = exception.code
                    if (code == StringLookup.get(11606)) {
                        model.updateState(LoginState.Unauthenticated)
                        // The state is set to Unauthenticated before navigating. If there is no
                        // current activity, the navigation is skipped but that state remains.
                        val navigationActions = model.navigationActions
                        // navigation has to run on the UI thread of the current activity
                        navigationActions.activityProvider.currentActivity?.runOnUiThread(
                            GoToOtpValidationTask(navigationActions)
                        )
                    } else {
                        model.updateState(LoginState.Authenticated)
                    }
                } else {
                    model.updateState(LoginState.Authenticated)
                }
            }
            else -> {
                model.updateState(LoginState.Authenticated)
            }
        }
    }
}
