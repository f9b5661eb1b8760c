/*
 * Each call fetches RandomTokens from Koin, using the caller's scope when it is ScopeAware and the
 * root scope otherwise, with the stored qualifier and parameters.
 */
package com.sc.feature_authentication.domain.nodehandler.login

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.ui.RandomTokens

@OptIn(KoinInternalApi::class)
class LoginCredentialNormalNodeHandlerRandomTokensInject(

	private val thisInject: KoinComponent,

	private val qualifier: Qualifier?,

	private val parameters: ParametersDefinition?
) : () -> RandomTokens {

	override fun invoke(): RandomTokens = (

	  if(thisInject is KoinScopeComponent) thisInject.scope
	  else thisInject.getKoin().scopeRegistry.rootScope).get(RandomTokens::class, qualifier, parameters)
}
