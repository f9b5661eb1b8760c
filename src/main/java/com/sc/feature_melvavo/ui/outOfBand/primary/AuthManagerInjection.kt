/*
 * Supplier that looks up an AuthManager each time it is invoked. It uses the caller's scope when
 * the caller is ScopeAware, and otherwise its koin root scope; the qualifier and the parameter
 * supplier are passed through unchanged.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.session3.AuthManager

class AuthManagerInjection(
    private val thisInject: KoinComponent,
	private val qualifier: Qualifier?,
	private val parameters: ParametersDefinition?
) : () -> AuthManager {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthManager {
        return (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        .get(AuthManager::class, qualifier, parameters)
    }
}
