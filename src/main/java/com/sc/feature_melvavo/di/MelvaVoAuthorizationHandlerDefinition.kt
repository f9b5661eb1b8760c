/*
 * Builds MelvaVoAuthorizationHandler by resolving each of its fifteen constructor arguments from
 * the Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.handler.impl.MelvaVoAuthorizationHandler
import org.koin.core.scope.Scope

object MelvaVoAuthorizationHandlerDefinition : Function2<Scope, ParametersHolder, MelvaVoAuthorizationHandler> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): MelvaVoAuthorizationHandler {
		// Each get() takes its type from the constructor parameter at the same position, so the
		// number of calls must match the constructor; a type with no definition makes Koin throw
		// here.
		return MelvaVoAuthorizationHandler(
			scopeParam.get(), //AuthManager
			scopeParam.get(), //OtpCountdown
			scopeParam.get(), //MelvaVoAuthorizationUseCase
			scopeParam.get(), //AnalyticsLogger
			scopeParam.get(), //MelvaVoDependencies
			scopeParam.get(), //SecureStorage
			scopeParam.get(), //CommonConfigProvider
			scopeParam.get(), //AppInfoProvider
			scopeParam.get(), //AndroidContext
			scopeParam.get(),//TokenDataStore
			scopeParam.get(),//SessionStore
			scopeParam.get(),//AutoStepUpPolicy
			scopeParam.get(),//DataRepository
			scopeParam.get(),
			scopeParam.get(),
		)
	}
}
