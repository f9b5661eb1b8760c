/*
 * Koin definition whose output differs from GraphQlClientDefinition only in the HttpClient2
 * qualifier, so both clients share one ServerConfig but are built on whichever HTTP client each
 * qualifier selects.
 */
package com.sc.core_network.di

import eqwhbtf.an_2
import graphql.GraphQlClient
import http.HttpClient2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import connectivity.ServerConfig

/** Builds a GraphQlClient with the configured ServerConfig and a named HttpClient2.
 */
internal object GraphQlClientDefinitionAlt : Function2<Scope, ParametersHolder, GraphQlClient> {
    override fun invoke(scope: Scope, _parameters: ParametersHolder): GraphQlClient {
        val config = scope.get<ServerConfig>()
        // Resolution throws if no HttpClient2 is registered under this qualifier; the parameters
        // holder is never read.
        val authHeaderHttpClient = scope.get<HttpClient2>(named(an_2.a(42966)))

        return buildGraphQlClient(config, authHeaderHttpClient)
    }
}
