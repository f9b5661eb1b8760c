/*
 * Koin definition that returns a RequestHeaders holding a new empty mutable list, so any client
 * built from it adds no header interceptors.
 */
package com.sc.core_network.di

import app.network.correlation.RequestHeaders
import di.params.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmptyRequestHeadersDefinition : (Scope, DefinitionParameters) -> RequestHeaders {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestHeaders = RequestHeaders(headers = mutableListOf())
}
