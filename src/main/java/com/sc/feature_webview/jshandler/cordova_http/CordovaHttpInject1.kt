/*
 * Acts as a function object that looks up AppConfig2 in a dependency scope on every invoke(), with
 * the given qualifier and parameters and no caching of the result.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.di4.KoinAware
import app.di4.ScopeAware
import app.identifier.HasValue
import app.localization.AppConfig2

class CordovaHttpInject1(
    private val thisInject: KoinAware,
    private val qualifier: HasValue?,
    private val parameters: (() -> Any?)?
): () -> AppConfig2 {
    override fun invoke(): AppConfig2 {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // The holder's own scope is used when it is ScopeAware; otherwise the lookup goes to the
        // root scope of its registry.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.registry.rootScope
        }
        val factory: AppConfig2 = scope.get(parameters, AppConfig2::class, instanceQualifier)
        return factory
    }
}
