/*
 * Builds a GraphQlClient by passing the scope's ServerConfig and a named HttpClient2 to
 * buildGraphQlClient, ignoring any parameters.
 */
package com.sc.core_network.di

import eqwhbtf.an_2
import graphql.GraphQlClient
import http.HttpClient2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import connectivity.ServerConfig

internal object GraphQlClientDefinition : Function2<Scope, ParametersHolder, GraphQlClient> {
    override fun invoke(scope: Scope, _p: ParametersHolder): GraphQlClient {
        val config = scope.get<ServerConfig>()
        // This qualifier selects the HttpClient2, and it is the only difference from
        // GraphQlClientDefinitionAlt.
        val httpClient = scope.get<HttpClient2>(named(an_2.a(43085)))
        return buildGraphQlClient(config, httpClient)
    }
}
