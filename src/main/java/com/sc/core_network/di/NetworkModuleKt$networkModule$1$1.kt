/*
 * Koin definition that returns a RequestHeaders holding a new empty mutable list, so any client
 * built from it adds no header interceptors.
 */
package com.sc.core_network.di

import app.network.correlation.RequestHeaders
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyRequestHeadersDefinition : (Scope, ParametersHolder) -> RequestHeaders {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestHeaders = RequestHeaders(headers = arrayListOf())
}
