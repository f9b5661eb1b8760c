/*
 * Turns the outcome of an authentication journey into login UI state on the shared view model.
 * When the dispatcher reports success, a token is fetched and then the after-login use case runs;
 * its result is mapped to Authenticated, a warning dialog or an error. Every failure path goes
 * through handleError, which picks a LoginState and a reset based on the exception type.
 * Construction registers the password, biometric and reset-password listeners on this dispatcher
 * and clears several stored data sets. All UI state lives in the view model, and this class holds
 * only injected collaborators.
 */
package com.sc.feature_authentication.nodelistener

import android.os.OperationCanceledException
import androidx.lifecycle.viewModelScope
import app.auth6.AuthCallbackDispatcher
import app.sso.repository.CipRepository
import com.sc.core_authentication.exception.AuthenticationException
import com.sc.core_authentication.exception.UnauthorizedException
import com.sc.core_config.modularmaintainance.ModularMaintenanceHelper
import com.sc.core_model.manager.CommunicationDataStoreManager
import com.sc.core_model.manager.WealthDataStoreManager
import com.sc.core_network.exception.BadRequestException
import com.sc.core_network.exception.InternalException
import com.sc.core_network.exception.TerminateFlowException
import com.sc.core_network.exception.UnknownNetworkException
import com.sc.feature_authentication.domain.usecases.AfterLoginUseCase
import com.sc.feature_authentication.nodelistener.part.BiometricPart
import com.sc.feature_authentication.nodelistener.part.PasswordLoginPart
import com.sc.feature_authentication.nodelistener.part.ResetPasswordPart
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.state.LoginState
import app.localization.AppConfig2
import app.localization.EnvironmentUrls
import app.session3.ExceptionMessages
import app.common.SingleUseValue
import app.shell.NotificationInboxManager
import kotlinx.coroutines.launch
import com.sc.retail.logger.Logger
import app.network.response.ApiResult
import org.braledex.android.auth.Node
import org.braledex.android.auth.n_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import strings.StringLookup
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Koin resolves the injected fields lazily, on their first use rather than at construction.
 */
class LoginListener(private val viewModel: LoginViewModel) : AuthCallbackDispatcher(), KoinComponent {

    private val wealthDataStoreManager by inject<WealthDataStoreManager>()
    private val cipDataManager by inject<CipRepository>()
    private val communicationDataStoreManager by inject<CommunicationDataStoreManager>()
    private val afterLoginUseCase by inject<AfterLoginUseCase>()
    private val journey by inject<AppConfig2>()
    private val modularMaintenanceHelper by inject<ModularMaintenanceHelper>()
    private val deviceTrustChecker by inject<NotificationInboxManager>()

    init {
        viewModel.biometricBehavior

        PasswordLoginPart(viewModel).bindListener(this)
        BiometricPart(viewModel).bindListener(this)
        ResetPasswordPart.bindListener(this)

        // The three clearing coroutines run independently in viewModelScope, so their order
        // relative to each other and to a later login is not fixed.
        viewModel.viewModelScope.launch { communicationDataStoreManager.clearRmReconnectCountData() }
        viewModel.viewModelScope.launch { cipDataManager.reset() }
        viewModel.viewModelScope.launch { wealthDataStoreManager.clearWealthDataStore() }
    }

    /**
     * Runs only after a token fetch that did not return an ErrorResult. A null or empty username
     * goes to handleError before the use case runs, so the `!!` below cannot see null.
     */
    private suspend fun afterLoginSuccessful() {
        viewModel.loginRequestedFlow.value = true
        if (viewModel.usernameState.value.isNullOrEmpty()) {
            handleError(AuthenticationException(StringLookup.lookup(38401)))
            return
        }

        val channel = journey.channel.lowercase()

        // resetAnalytics is true whenever the view model has stored credentials.
        when (val afterLoginResult = afterLoginUseCase(
            userId = viewModel.usernameState.value!!,
            resetAnalytics = viewModel.hasStoredCredentials()
        )) {
            is ApiResult.ErrorResult -> {
                viewModel.clearRequested.value = false

                val errorMessage = afterLoginResult.exception.message
                val errorMessageWithException =
                    ExceptionMessages.concatWithException(StringLookup.lookup(38403), afterLoginResult.exception)
                Logger.log(errorMessageWithException)

                // A message equal to this looked-up string is reported as unauthorized, ahead of
                // the channel check below.
                if (afterLoginResult.exception.message == StringLookup.lookup(38404)) {
                    handleError(UnauthorizedException(errorMessage))
                    return
                }

                // Error details are shown only on the SIT and OAT channels
                if (channel == EnvironmentUrls.sitUrl.first || channel == EnvironmentUrls.oatUrl.first) {
                    val name = StringLookup.lookup(38405)
                    // For the three known exception types, the text is a prefix, then the code, a
                    // separator and the message; for example, code 500 with message "x" gives
                    // prefix + "500" + separator + "x". Any other type keeps its plain message.
                    val errorMessageWithDetails = when (val exception = afterLoginResult.exception) {
                        is InternalException ->
                            StringLookup.lookup(38406) + exception.code + name + exception.message
                        is BadRequestException ->
                            StringLookup.lookup(38407) + exception.code + name + exception.message
                        is UnknownNetworkException ->
                            StringLookup.lookup(38408) + exception.code + name + exception.message
                        else -> exception.message
                    }
                    handleError(AfterLoginRequestException(errorMessageWithDetails))
                    return
                }

                // On other channels the original exception goes to handleError, which maps it by
                // type.
                handleError(afterLoginResult.exception)
            }
            // A loading or partial result leaves the state unchanged.
            ApiResult.LoadingResult, is ApiResult.PartialResult -> Unit
            is ApiResult.SuccessResult<*> -> {
                Logger.log(StringLookup.lookup(38409))
                val isDeviceVerified = deviceTrustChecker.hasPermission(viewModel.appContext)
                OperationAnalyticsID.LoginSuccess.trackOperationFields()

                // With no stored credentials, login is authenticated without the hasPermission
                // check. With stored credentials, a false check shows the warning dialog instead.
                if (!viewModel.hasStoredCredentials() || isDeviceVerified) {
                    Logger.log(StringLookup.lookup(38411))
                    modularMaintenanceHelper.modularMaintenanceMapper()
                    viewModel.clearRequested.value = false
                    viewModel.updateState(LoginState.Authenticated, true)
                } else {
                    Logger.log(StringLookup.lookup(38410))
                    viewModel.clearRequested.value = false
                    viewModel.showWarnNotificationDialog()
                }
            }
        }
    }

    /**
     * The dispatcher calls onPassLogin or handleError directly through these references, and
     * onPassLogin moves its work into viewModelScope.
     */
    override fun successHandler(): ((n_2) -> Unit)? = ::onPassLogin

    override fun exceptionHandler(): ((Exception?) -> Unit)? = ::handleError

    /**
     * The result argument is not read; the token fetch alone decides which path is taken.
     */
    private fun onPassLogin(result: n_2?) {
        viewModel.viewModelScope.launch {
            when (val tokenResult = viewModel.tracker.fetchBraleDexToken()) {
                is ApiResult.ErrorResult -> handleError(tokenResult.exception)
                else -> afterLoginSuccessful()
            }
        }
    }

    /**
     * A null exception falls to the else branch and changes nothing.
     */
    private fun handleError(exception: Exception?) {
        when (exception) {
            is OperationCanceledException, is TerminateFlowException -> {
                viewModel.validateSavedNickName()
                // The node carries the cancel stage and no callbacks. It is sent only after the
                // Unauthenticated state and reset, so collectors of nodeChannel see the cancel
                // after that state.
                val fakeNode = Node(
                    StringLookup.lookup(38412),
                    BraleDexStage.CANCEL_OPERATION.value,
                    StringLookup.lookup(38413),
                    StringLookup.lookup(38414),
                    StringLookup.lookup(38415),
                    emptyList(),
                )
                viewModel.updateState(LoginState.Unauthenticated)
                viewModel.resetState(false, false)
                // postValue hands the node to the main thread; observers get it after the state
                // changes above.
                viewModel.nodeChannel.postValue(SingleUseValue(fakeNode))
            }

            is AfterLoginRequestException -> {
                viewModel.resetState(false, false)
                // The message is set on the state object before it is passed, and a null message
                // falls back to a looked-up default.
                viewModel.updateState(LoginState.AfterLoginRequestError.apply {
                    this.message = exception.message ?: StringLookup.lookup(38416)
                })
            }

            is UnauthorizedException -> {
                // This is the only error branch that clears the error without calling resetState.
                viewModel.clearError()
                viewModel.updateState(LoginState.UnauthorizedError)
            }

            else -> {
                if (exception != null) {
                    // Both the known exception types that are not matched above and any other
                    // exception end here as GeneralError.
                    viewModel.resetState(false, false)
                    viewModel.updateState(LoginState.GeneralError)
                }
            }
        }
    }
}
