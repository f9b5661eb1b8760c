/*
 * Koin definition in which each call creates a SslFailureInterceptor whose single dependency the
 * scope resolves by its inferred type.
 */
package com.sc.core_network.di

import app.network.interceptors.SslFailureInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SslFailureInterceptorDefinition : (Scope, ParametersHolder) -> SslFailureInterceptor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SslFailureInterceptor = SslFailureInterceptor(scope.get())
}
