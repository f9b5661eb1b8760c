/*
 * Koin definition whose output differs from GraphQlClientDefinition only in the OkHttpClient
 * qualifier, so both clients share one ServerConfig but are built on whichever HTTP client each
 * qualifier selects.
 */
package com.sc.core_network.di

import eqwhbtf.an_2
import com.apollographql.apollo.ApolloClient
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import connectivity.ServerConfig

/** Builds an ApolloClient with the configured ServerConfig and a named OkHttpClient.
 */
internal object GraphQlClientDefinitionAlt : Function2<Scope, ParametersHolder, ApolloClient> {
    override fun invoke(scope: Scope, _parameters: ParametersHolder): ApolloClient {
        val config = scope.get<ServerConfig>()
        // Resolution throws if no OkHttpClient is registered under this qualifier; the parameters
        // holder is never read.
        val authHeaderHttpClient = scope.get<OkHttpClient>(named(an_2.a(42966)))

        return buildApolloClient(config, authHeaderHttpClient)
    }
}
