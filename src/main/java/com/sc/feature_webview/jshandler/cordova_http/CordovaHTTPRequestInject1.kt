/*
 * Resolves an AppInfoProvider from a dependency scope each time it is invoked, passing the stored
 * qualifier and parameters through unchanged and keeping no result.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.common.AppInfoProvider
import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CordovaHTTPRequestInject1(
    private val thisInject: KoinAware,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> AppInfoProvider {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppInfoProvider {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // A ScopeAware holder resolves from its own scope; any other KoinAware uses the registry's
        // root scope.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.scopeRegistry.rootScope
        }
        val factory: AppInfoProvider = scope.get(AppInfoProvider::class, instanceQualifier, parameters)
        return factory
    }
}
