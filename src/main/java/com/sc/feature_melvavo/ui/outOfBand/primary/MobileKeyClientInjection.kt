/*
 * Supplier that looks up a MobileKeyClient each time it is invoked. It uses the caller's own scope
 * when the caller is ScopeAware, and otherwise the root scope of its koin registry; the qualifier
 * and the parameter supplier are passed through as given.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue

class MobileKeyClientInjection(
    private val thisInject: KoinAware,
	private val qualifier: HasValue?,
	private val parameters: (() -> Any?)?
) : () -> MobileKeyClient {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MobileKeyClient {
        return (if (thisInject is ScopeAware) thisInject.scope else thisInject.koin.scopeRegistry.rootScope)
        .resolve(parameters, MobileKeyClient::class, qualifier)
    }
}
