/*
 * Supplier that looks up an AuthManager each time it is invoked. It uses the caller's scope when
 * the caller is ScopeAware, and otherwise its koin root scope; the qualifier and the parameter
 * supplier are passed through unchanged.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue
import app.session3.AuthManager

class AuthManagerInjection(
    private val thisInject: KoinAware,
	private val qualifier: HasValue?,
	private val parameters: (() -> Any?)?
) : () -> AuthManager {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AuthManager {
        return (if (thisInject is ScopeAware) thisInject.scope else thisInject.koin.scopeRegistry.rootScope)
        .resolve(parameters, AuthManager::class, qualifier)
    }
}
