/*
 * Returns a SessionStore from a dependency scope whenever it is invoked, passing the stored
 * qualifier and parameters along and caching nothing between calls.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue
import app.session3.SessionStore

class CordovaHttpPostInject2(
    private val thisInject: KoinAware,
    private val qualifier: HasValue?,
    private val parameters: (() -> Any?)?
): () -> SessionStore {
    override fun invoke(): SessionStore {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // A ScopeAware holder is asked through its own scope; any other holder is resolved against
        // the registry's root scope.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.registry.rootScope
        }
        val factory: SessionStore = scope.get(parameters, SessionStore::class, instanceQualifier)
        return factory
    }
}
