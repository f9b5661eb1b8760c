/*
 * Runs the first login step: it logs events, refreshes config and resolves credentials, taking
 * stored ones on biometric login. Only when the config flow reads true and the events flow false
 * does it call initLogin and pass the shared LoginContext on via dispatch. Every failure throws
 * InitLoginFailedException.
 */
package com.sc.feature_authentication.ui.login.handler

import app.analytics.AnalyticsLogger
import com.sc.core_logger.Logger
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.state.LoginState
import eqwhbtf.an_2
import app.investment2.UserRepository
import kotlinx.coroutines.flow.first
import app.localization.AppConfig2
import login.LoginContext

class BSOIInitLoginHandler(
	private val logger: AnalyticsLogger,
	private val loginUseCase: BSOILoginUseCase,
	private val configService: AppConfig2,
	private val userRepository: UserRepository,
	private val biometricBehavior: BiometricBehavior,
) : AbstractLoginHandler() {
	override suspend fun handle(context: LoginContext) {
		logger.logCustomEvent(an_2.a(21994), emptyMap())
		Logger.debug(an_2.a(21995))
		configService.refreshTab(3)
		var username = context.username
		var password = context.password

		if (context.biometricLogin) {
			// The stored values are also written into the context, so the context passed on by
			// dispatch carries them.
			username = userRepository.savedEncryptedUserName(true).first().also { context.username = it }
			password = userRepository.savedEncryptedPassword(true).first().also { context.password = it }
		}
		// A null or empty credential stops the chain, and biometric behaviour is paused first if
		// it supplied them.
		if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
			if (context.biometricLogin) {
				biometricBehavior.pause()
			}
			throw InitLoginFailedException(an_2.a(22001))
		}

		// Only start the login when the config is loaded and the events flow is not set
		if (configService.configFlow.first() as Boolean && !(configService.eventsFlow.first() as Boolean)) {
			// A pending maintenance retry resets view model state and aborts before any login
			// request.
			if (context.loginViewModel.shouldRetryMaintenance()) {
				context.loginViewModel.resetState(false, false)
				throw InitLoginFailedException(an_2.a(21998))
			}
			AnalyticsLogger.AnalyticsDefaults.logScreen(logger, an_2.a(21996))
			AnalyticsLogger.AnalyticsDefaults.logScreen(logger, an_2.a(21997))
			if (!loginUseCase.initLogin(username)) {
				// login failed
				context.loginViewModel.shouldShowLogin.value = false
				context.loginViewModel.shouldShowBiometric.value = false
				throw InitLoginFailedException()
			}
			dispatch(context)
		} else {
			// The else branch runs when config is false or events is true; with events true it
			// returns silently without dispatching.
			if (!(configService.eventsFlow.first() as Boolean)) {
				logger.logException(Exception(an_2.a(21999)))
				context.loginViewModel.loginState.value = LoginState.LoadUDPFailed
				throw InitLoginFailedException(an_2.a(22000))
			}
		}
	}
}
