/*
 * Resolves a SessionManager from Koin on every call. It uses the caller's own scope when that is
 * ScopeAware and the root scope otherwise, and passes the qualifier and parameters through.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.session2.SessionManager

@OptIn(KoinInternalApi::class)
class LoginCredentialNodeHandlerSessionManagerInject(

	private val thisInject: KoinComponent,

	private val qualifier: Qualifier?,

	private val parameters: ParametersDefinition?
) : () -> SessionManager {

	override fun invoke(): SessionManager = (

	  if(thisInject is KoinScopeComponent) thisInject.scope
	  else thisInject.getKoin().scopeRegistry.rootScope).get(SessionManager::class, qualifier, parameters)
}
