/*
 * Acts as a function object that looks up AppConfig2 in a dependency scope on every invoke(), with
 * the given qualifier and parameters and no caching of the result.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.localization.AppConfig2

class CordovaHttpInject1(
    private val thisInject: KoinAware,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> AppConfig2 {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppConfig2 {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // The holder's own scope is used when it is ScopeAware; otherwise the lookup goes to the
        // root scope of its registry.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.scopeRegistry.rootScope
        }
        val factory: AppConfig2 = scope.get(AppConfig2::class, instanceQualifier, parameters)
        return factory
    }
}
