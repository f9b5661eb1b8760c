/*
 * Builds UobPinRegistrationManager from seventeen dependencies, all resolved from the Koin scope
 * each time invoke runs.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.uob.UobPinRegistrationManager
import org.koin.core.scope.Scope

object UobPinRegistrationManagerDefinition : Function2<Scope, ParametersHolder, UobPinRegistrationManager> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): UobPinRegistrationManager {
		// Each get() takes its type from the constructor parameter at the same position, so the
		// trailing comments are only labels; adding or removing a constructor parameter needs a
		// matching get() here, and an unresolvable type makes Koin throw.
		return UobPinRegistrationManager(
			scopeParam.get(), //AutoStepUpPolicy,
			scopeParam.get(), //SecureStorage,
			scopeParam.get(), //MelvaVoDependencies,
			scopeParam.get(), //CommonConfigProvider,
			scopeParam.get(), //AppInfoProvider,
			scopeParam.get(), // AndroidContext,
			scopeParam.get(), //TokenCallback,
			scopeParam.get(), //MobileKeyClient,
			scopeParam.get(), //ServerTimeManager,
			scopeParam.get(), // AfterMelvaVoRegisteredUseCase,
			scopeParam.get(), // TokenDataStore,
			scopeParam.get(), //SessionStore,
			scopeParam.get(),//MelvaVoAuthorizationUseCase
			scopeParam.get(),//AuthManager
			scopeParam.get(), // DataRepository,
			scopeParam.get(),
			scopeParam.get()
		)
	}
}
