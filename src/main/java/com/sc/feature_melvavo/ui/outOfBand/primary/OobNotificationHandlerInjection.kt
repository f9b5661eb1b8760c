/*
 * Supplier that looks up an OobNotificationHandler each time it is invoked. It uses the caller's
 * own scope when the caller is ScopeAware, and otherwise the root scope of its koin registry; the
 * qualifier and the parameter supplier are passed through as given.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue
import app.melvavo.OobNotificationHandler

class OobNotificationHandlerInjection(
    private val thisInject: KoinAware,
	private val qualifier: HasValue?,
	private val parameters: (() -> Any?)?
) : () -> OobNotificationHandler {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): OobNotificationHandler {
        return (if (thisInject is ScopeAware) thisInject.scope else thisInject.koin.scopeRegistry.rootScope)
        .resolve(parameters, OobNotificationHandler::class, qualifier)
    }
}
