/*
 * Koin definition in which each call creates a SslFailureInterceptor whose single dependency the
 * scope resolves by its inferred type.
 */
package com.sc.core_network.di

import app.network.interceptors.SslFailureInterceptor
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object SslFailureInterceptorDefinition : (Scope, DefinitionParameters) -> SslFailureInterceptor {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SslFailureInterceptor = SslFailureInterceptor(scope.get())
}
