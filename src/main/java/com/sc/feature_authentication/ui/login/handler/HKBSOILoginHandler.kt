/*
 * Adapts the shared BSOI login handling by overriding three callbacks of the base handler. On a
 * locked account it reports an invalid-credentials state and, for biometric logins, reloads the
 * login id into the view model. On an error response it starts a background BSOI status refresh,
 * then hands off to the base handling. On success it calls release on the playback controller,
 * runs the base success handling, and for biometric logins stores an encrypted pre-login key.
 */
package com.sc.feature_authentication.ui.login.handler

import androidx.lifecycle.viewModelScope

import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.state.LoginState
import com.sc.ui_components.dialog.DialogManager

import crypto2.AesKeystoreCipher

import app.analytics.AnalyticsLogger
import app.feature.onboarding.BsoiStatusUseCase
import app.i18n.Translator
import app.investment2.SpendAnalysisRepository
import app.investment2.UserRepository
import app.network.response.ApiResult
import app.session2.SessionManager
import app.theme3.FontScaleController
import app.ui.PlaybackController

import login.LoginContext

import tracking.EventTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HKBSOILoginHandler(
    bsoiLoginUseCase: BSOILoginUseCase,
    private val authRepository: UserRepository,
    private val analyticsTracker: SessionManager,
    private val loginNavigator: EventTracker,
    controller: FontScaleController,
    private val networkHelper: BSOIManager,
    private val resourceProvider: Translator,
    private val preferences: SpendAnalysisRepository,
    private val sessionRefresher: BsoiStatusUseCase,
    private val preLoginKeyCodec: AesKeystoreCipher,
    biometricBehavior: BiometricBehavior,
    private val loginLogger: PlaybackController,
    private val dialogManager: DialogManager,
    private val loginConfig: AnalyticsLogger,
) : BSOILoginHandler(
    bsoiLoginUseCase,
    authRepository,
    analyticsTracker,
    loginNavigator,
    controller,
    networkHelper,
    resourceProvider,
    biometricBehavior,
    preferences,
    dialogManager,
    loginConfig,
) {
    /**
     * The state is returned without waiting for the launched coroutine, so the login id may be set
     * after the caller already holds this state.
     */
    override fun loginStateFor(loginContext: LoginContext): LoginState {
        if (loginContext.biometricLogin) {
            with(loginContext.loginViewModel) {
                viewModelScope.launch {
                    usernameState.value = authRepository.savedEncryptedUserName(true).first().orEmpty()
                }
            }
        }
        return LoginState.InvalidCredentialsError
    }

    override suspend fun handleResponseError(loginContext: LoginContext, error: ApiResult.ErrorResult) {
        // Nothing awaits this coroutine, so the base error handling below starts at once and its
        // outcome never depends on the refresh.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                sessionRefresher()
            } catch (e: Exception) {
                // Failures of the status refresh are ignored.
            }
        }
        super.handleResponseError(loginContext, error)
    }

    override fun handleResponseSuccess(loginContext: LoginContext, result: ApiResult.SuccessResult<LoginResultEntity>) {
        loginLogger.release()
        super.handleResponseSuccess(loginContext, result)
        // This runs after the base success handling and inside the view model's scope, so the key
        // is saved only while that scope is active.
        loginContext.loginViewModel.viewModelScope.launch {
            if (loginContext.biometricLogin) {
                // Store the encrypted pre-login key when it is not blank.
                result.data.preLoginKey?.takeIf {
                    // A key that is null, empty or only whitespace, such as "  ", is skipped, so
                    // nothing gets saved.
                    it.trim().isNotEmpty()
                }?.let { key ->
                    val encryptedKey = preLoginKeyCodec.encrypt(key)
                    authRepository.savePreLoginKey(encryptedKey)
                }
            }
        }
    }
}
