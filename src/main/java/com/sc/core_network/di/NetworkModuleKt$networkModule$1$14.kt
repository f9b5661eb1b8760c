/*
 * Koin definition in which each call creates a CorrelationIdInterceptor, with its one constructor
 * argument looked up in the scope by type.
 */
package com.sc.core_network.di

import app.network.interceptors.CorrelationIdInterceptor
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object CorrelationIdInterceptorDefinition : (Scope, DefinitionParameters) -> CorrelationIdInterceptor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CorrelationIdInterceptor = CorrelationIdInterceptor(scope.get())
}
