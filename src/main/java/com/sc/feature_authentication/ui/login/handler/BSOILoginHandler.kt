/*
 * Runs the credential or biometric login call and turns its outcome into session setup or
 * login-screen error handling. handle picks a login type from the context's biometric flag and
 * calls the use case. A success result flows through handleResponseSuccess before the context is
 * passed on by dispatch. An error result goes to handleResponseError, which updates the
 * LoginViewModel held in the context, may show a dialog, and always ends by throwing
 * BSOILoginFailedException. Subclasses can override the open methods to change error handling, the
 * locked-state choice or the success steps.
 */
package com.sc.feature_authentication.ui.login.handler

import app.analytics.AnalyticsLogger
import androidx.compose.runtime.internal.StabilityInferred
import com.sc.core_logger.Logger
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_model.entities.convertProtonSegment
import com.sc.core_network.util.BSOIException
import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import crypto.StringDecryptor
import dialog.DialogConfig
import app.i18n.Translator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.LoginContext
import app.network.response.ApiResult
import kotlinx.coroutines.Dispatchers
import app.investment2.ProfileRepository
import app.investment2.SpendAnalysisRepository
import app.investment2.UserRepository
import app.session2.SessionManager
import app.theme3.FontScaleController
import app.tmx2.TmxSessionHolder
import org.koin.core.component.get
import tracking.EventTracker
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

/**
 * Each collaborator is used only in the handling paths below, so no state is kept between calls
 * except what they hold.
 */
@StabilityInferred(parameters = 0)
open class BSOILoginHandler(
    private val loginUseCase: BSOILoginUseCase,
    private val userRepository: UserRepository,
    private val sessionStore: SessionManager,
    private val eventTracker: EventTracker,
    private val customerSegmentManager: FontScaleController,
    private val networkErrorLogger: BSOIManager,
    private val remoteConfig: Translator,
    private val biometricBehavior: BiometricBehavior,
    private val spendAnalysisRepository: SpendAnalysisRepository,
    private val dialogManager: DialogManager,
    private val analyticsTracker: AnalyticsLogger
) : AbstractLoginHandler() {
    override suspend fun handle(context: LoginContext) {
        // The biometric flag chooses between two login type strings, and the same flag later
        // decides the locked state and whether biometrics are paused.
        val loginType = if (context.biometricLogin) {
            StringDecryptor.decrypt(9151)
        } else {
            StringDecryptor.decrypt(9152)
        }
        // A missing username or password is replaced by the same constant string rather than
        // stopping the call, so the use case always receives non-null values.
        val email = context.username ?: StringDecryptor.decrypt(9153)
        val password = context.password ?: StringDecryptor.decrypt(9153)

        val result = loginUseCase.login(email, password, loginType)
        // The analytics user id is set right after the call returns, whatever the result.
        analyticsTracker.setUserId(StringDecryptor.decrypt(9154))

        // Only SuccessResult continues the chain through dispatch; any other result type that is
        // not an error result is treated as a failed login.
        return when (result) {
            is ApiResult.SuccessResult -> {
                handleResponseSuccess(context, result)
                dispatch(context)
            }
            is ApiResult.ErrorResult -> {
                handleResponseError(context, result)
            }
            else -> throw BSOILoginFailedException()
        }
    }

    /**
     * Never returns normally: every path, including the one for an exception that is not a
     * BSOIException, ends in BSOILoginFailedException.
     */
    open suspend fun handleResponseError(
        context: LoginContext,
        result: ApiResult.ErrorResult
    ) {

        val viewModel = context.loginViewModel
        TmxSessionHolder.startProfiling()

        // A non-BSOIException gives null here, so the log message gets "null" appended instead of
        // a code.
        val error = (result.exception as? BSOIException)
        Logger.error(StringDecryptor.decrypt(9158) + error?.code, error)

        if (error == null) {
            viewModel.reset()
            viewModel.clearError()
            viewModel.savedNickNameState.value = StringDecryptor.decrypt(9156)
            networkErrorLogger.showErrorDialog()
            throw BSOILoginFailedException(null)
        }

        // Each group of codes gets its own screen reaction, but all of them fall through to the
        // final throw carrying error.code.
        when (error.code) {
            StringDecryptor.decrypt(9168),
            StringDecryptor.decrypt(9163),
            StringDecryptor.decrypt(9159) -> {
                // Biometric prompting is paused only when this attempt was biometric.
                if (context.biometricLogin) {
                    biometricBehavior.pause()
                }
                TrackGenericPopupErrorUtils.trackEventWithoutParams(
                    OperationAnalyticsID.AccountSuspendedErrorPopup.value,
                    StringDecryptor.decrypt(9169),
                    StringDecryptor.decrypt(9170),
                    StringDecryptor.decrypt(9171)
                )
                // The reset of login flags, sign-out flag and input is deferred to the dismiss
                // callback, so the screen keeps its state while the message is shown.
                networkErrorLogger.showErrorDialog(
                    message = error.formatMessage,
                    onPrimaryButtonClick = {
                        viewModel.shouldShowLogin.value = false
                        viewModel.shouldShowBiometric.value = false
                        viewModel.isSignedOut.value = true
                        viewModel.clearError()
                        viewModel.resetInput()
                        OperationAnalyticsID.GenericErrorPopupOkCTA.trackOperationFields()
                    }
                )
            }
            // Only the view model's revoked dialog is shown here; its input and saved nickname are
            // left untouched.
            StringDecryptor.decrypt(9162) -> {
                viewModel.showRevokedDialog()
            }
            StringDecryptor.decrypt(9164),
            StringDecryptor.decrypt(9161) -> {
                viewModel.reset()
                viewModel.clearError()
                viewModel.savedNickNameState.value = StringDecryptor.decrypt(9156)
                // The dialog gets a single button with the translated text, and its click callback
                // does nothing.
                val continueCta = listOf(remoteConfig[StringDecryptor.decrypt(9165)])
                dialogManager.show(
                    config = DialogConfig(
                        title = null,
                        content = error.formatMessage,
                        icon = ProtonIcons.WarningCircle,
                        dialogMode = DialogMode.Info,
                        btnList = continueCta,
                        tag = StringDecryptor.decrypt(9166)
                    )
                ) { }
            }
            StringDecryptor.decrypt(9167),
            StringDecryptor.decrypt(9160) -> {
                // Input is cleared but the view model is not reset, leaving it in the locked or
                // invalid-credentials state chosen by loginStateFor.
                viewModel.loginState.value = loginStateFor(context)
                viewModel.clearError()
                viewModel.resetInput()
                viewModel.savedNickNameState.value = StringDecryptor.decrypt(9156)
            }
            else -> {
                viewModel.reset()
                viewModel.clearError()
                viewModel.savedNickNameState.value = StringDecryptor.decrypt(9156)
                // For any other code the general error is logged unless httpCode is 303, in which
                // case the screen is reset silently.
                if (error.httpCode != 303) {
                    networkErrorLogger.showErrorDialog(error.message)
                }
            }
        }
        throw BSOILoginFailedException(error.code)
    }


    /**
     * A biometric login maps to BioLoginLockedError, any other to InvalidCredentialsError.
     */
    open fun loginStateFor(context: LoginContext): LoginState {
        return if (context.biometricLogin) {
            LoginState.BioLoginLockedError
        } else {
            LoginState.InvalidCredentialsError
        }
    }


    open fun handleResponseSuccess(
        context: LoginContext,
        result: ApiResult.SuccessResult<LoginResultEntity>
    ) {
        // Session start, tracking and segment update run before the user refresh and the clearing
        // of spend analysis data.
        sessionStore.onLogin()
        eventTracker.track()
        customerSegmentManager.setSegment(convertProtonSegment(result.data.segmentType))

        userRepository.markUserLoggedInBefore()
        spendAnalysisRepository.clear()
        val viewModel = context.loginViewModel
        // The nickname check runs in a new scope that is not tied to this call, so handle goes on
        // to dispatch without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.fixNickNameIssueIfNeed()
        }
    }

    private suspend fun LoginViewModel.fixNickNameIssueIfNeed() {
        val savedNickNameState = savedNickNameState.first()
        // The profile nickname is pushed to the repository only when the first saved value matches
        // this constant and the customer profile (ProfileRepository, cached once fetched) is had.
        if (savedNickNameState == StringDecryptor.decrypt(9149)) {
            val userProfile = get<ProfileRepository>().getCustomerProfile(isWebCall = false)
            if (userProfile is ApiResult.SuccessResult) {
                loginRepository.setNickname(userProfile.data.nickName)
            }
        }
    }

}
