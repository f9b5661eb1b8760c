/*
 * Koin definition in which each call creates a CorrelationIdInterceptor, with its one constructor
 * argument looked up in the scope by type.
 */
package com.sc.core_network.di

import app.network.interceptors.CorrelationIdInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CorrelationIdInterceptorDefinition : (Scope, ParametersHolder) -> CorrelationIdInterceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CorrelationIdInterceptor = CorrelationIdInterceptor(scope.get())
}
