/*
 * Wraps an AppInfoProvider lookup as a function: each invoke() asks a dependency scope with the
 * stored qualifier and parameters, so repeated calls repeat the lookup.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.common.AppInfoProvider
import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CordovaHttpPostInject1(
    private val thisInject: KoinAware,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> AppInfoProvider {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppInfoProvider {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // Lookups go to the holder's own scope when it is ScopeAware, and to the registry's root
        // scope in every other case.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.scopeRegistry.rootScope
        }
        val factory: AppInfoProvider = scope.get(AppInfoProvider::class, instanceQualifier, parameters)
        return factory
    }
}
