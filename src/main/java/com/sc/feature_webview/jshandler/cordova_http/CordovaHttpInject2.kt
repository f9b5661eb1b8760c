/*
 * Supplies a PinningVerifier on demand: each invoke() asks a dependency scope for one, using the
 * stored qualifier and parameters, and keeps no reference to the answer.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.security.PinningVerifier

class CordovaHttpInject2(
    private val thisInject: KoinAware,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> PinningVerifier {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PinningVerifier {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // Scope choice: a ScopeAware holder contributes its own scope, while any other holder
        // falls back to the registry's root scope.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.scopeRegistry.rootScope
        }
        val factory: PinningVerifier = scope.get(PinningVerifier::class, instanceQualifier, parameters)
        return factory
    }
}
