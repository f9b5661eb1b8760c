/*
 * Each call fetches RandomTokens from Koin, using the caller's scope when it is ScopeAware and the
 * root scope otherwise, with the stored qualifier and parameters.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import org.koin.core.annotation.KoinInternalApi
import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue
import app.ui.RandomTokens

@OptIn(KoinInternalApi::class)
class LoginCredentialNormalNodeHandlerRandomTokensInject(

	private val thisInject: KoinAware,

	private val qualifier: HasValue?,

	private val parameters: Function0<*>?
) : () -> RandomTokens {

	override fun invoke(): RandomTokens = (

	  if(thisInject is ScopeAware) thisInject.scope
	  else thisInject.getKoin().scopeRegistry.rootScope).get(

		parameters,
		RandomTokens::class,
		qualifier)
}
