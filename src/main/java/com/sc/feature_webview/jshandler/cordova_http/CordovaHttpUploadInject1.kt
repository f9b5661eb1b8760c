/*
 * Provides an AppInfoProvider through a function call: every invoke() resolves it again from a
 * dependency scope with the stored qualifier and parameters, and nothing is retained.
 */
package com.sc.feature_webview.jshandler.cordova_http

import app.common.AppInfoProvider
import app.di4.KoinAware
import app.di4.ScopeAware
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CordovaHttpUploadInject1(
    private val thisInject: KoinAware,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> AppInfoProvider {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AppInfoProvider {
        val instanceContext = thisInject
        val instanceQualifier = qualifier
        // A ScopeAware holder resolves within its own scope, while any other KoinAware holder
        // falls back to the registry's root scope.
        val scope = when (instanceContext) {
            is ScopeAware -> instanceContext.scope
            else -> instanceContext.koin.scopeRegistry.rootScope
        }
        val factory: AppInfoProvider = scope.get(AppInfoProvider::class, instanceQualifier, parameters)
        return factory
    }
}
