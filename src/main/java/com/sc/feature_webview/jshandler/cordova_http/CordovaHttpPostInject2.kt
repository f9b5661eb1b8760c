/*
 * Returns a SessionStore from a dependency scope whenever it is invoked, passing the stored
 * qualifier and parameters along and caching nothing between calls.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.session3.SessionStore

class CordovaHttpPostInject2(
    private val thisInject: KoinAware,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> SessionStore {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SessionStore {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // A ScopeAware holder is asked through its own scope; any other holder is resolved against
        // the registry's root scope.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.scopeRegistry.rootScope
        }
        val factory: SessionStore = scope.get(SessionStore::class, instanceQualifier, parameters)
        return factory
    }
}
