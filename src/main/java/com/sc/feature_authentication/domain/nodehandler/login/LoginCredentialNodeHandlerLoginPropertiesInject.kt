/*
 * Provider for LoginProperties that looks it up again on each invoke. The lookup runs in the
 * ScopeAware caller's scope if there is one, or in Koin's root scope otherwise, with the given
 * qualifier and parameters.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import org.koin.core.annotation.KoinInternalApi
import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue
import com.sc.core_config.domain.entities.LoginProperties

@OptIn(KoinInternalApi::class)
class LoginCredentialNodeHandlerLoginPropertiesInject(

	private val thisInject: KoinAware,

	private val qualifier: HasValue?,

	private val parameters: Function0<*>?
) : () -> LoginProperties {

	override fun invoke(): LoginProperties = (

	  if(thisInject is ScopeAware) thisInject.scope
	  else thisInject.getKoin().scopeRegistry.rootScope).get(

		parameters,
		LoginProperties::class,
		qualifier)
}
