/*
 * Provider for LoginProperties that looks it up again on each invoke. The lookup runs in the
 * ScopeAware caller's scope if there is one, or in Koin's root scope otherwise, with the given
 * qualifier and parameters.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.sc.core_config.domain.entities.LoginProperties

@OptIn(KoinInternalApi::class)
class LoginCredentialNodeHandlerLoginPropertiesInject(

	private val thisInject: KoinComponent,

	private val qualifier: Qualifier?,

	private val parameters: ParametersDefinition?
) : () -> LoginProperties {

	override fun invoke(): LoginProperties = (

	  if(thisInject is KoinScopeComponent) thisInject.scope
	  else thisInject.getKoin().scopeRegistry.rootScope).get(LoginProperties::class, qualifier, parameters)
}
