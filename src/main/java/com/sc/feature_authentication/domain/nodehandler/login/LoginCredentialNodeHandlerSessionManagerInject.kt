/*
 * Resolves a SessionManager from Koin on every call. It uses the caller's own scope when that is
 * ScopeAware and the root scope otherwise, and passes the qualifier and parameters through.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import org.koin.core.annotation.KoinInternalApi
import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue
import app.session2.SessionManager

@OptIn(KoinInternalApi::class)
class LoginCredentialNodeHandlerSessionManagerInject(

	private val thisInject: KoinAware,

	private val qualifier: HasValue?,

	private val parameters: Function0<*>?
) : () -> SessionManager {

	override fun invoke(): SessionManager = (

	  if(thisInject is ScopeAware) thisInject.scope
	  else thisInject.getKoin().scopeRegistry.rootScope).get(

		parameters,
		SessionManager::class,
		qualifier)
}
