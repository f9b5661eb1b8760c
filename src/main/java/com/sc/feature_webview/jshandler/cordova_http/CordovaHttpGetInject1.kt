/*
 * Looks up an AppInfoProvider lazily: every call to invoke() asks a dependency scope again with
 * the same qualifier and parameters, and the result is never stored here.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.common.AppInfoProvider
import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CordovaHttpGetInject1(
    private val thisInject: KoinAware,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> AppInfoProvider {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppInfoProvider {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // When the holder is ScopeAware its own scope answers; every other holder is served by the
        // registry's root scope.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.scopeRegistry.rootScope
        }
        val factory: AppInfoProvider = scope.get(AppInfoProvider::class, instanceQualifier, parameters)
        return factory
    }
}
