/*
 * Builds an ApolloClient by passing the scope's ServerConfig and a named OkHttpClient to
 * buildGraphQlClient, ignoring any parameters.
 */
package com.sc.core_network.di

import eqwhbtf.an_2
import com.apollographql.apollo.ApolloClient
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import connectivity.ServerConfig

internal object GraphQlClientDefinition : Function2<Scope, ParametersHolder, ApolloClient> {
    override fun invoke(scope: Scope, _p: ParametersHolder): ApolloClient {
        val config = scope.get<ServerConfig>()
        // This qualifier selects the OkHttpClient, and it is the only difference from
        // GraphQlClientDefinitionAlt.
        val httpClient = scope.get<OkHttpClient>(named(an_2.a(43085)))
        return buildApolloClient(config, httpClient)
    }
}
