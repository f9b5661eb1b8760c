/*
 * Builds an ApolloClient by passing buildApolloClient a ServerConfig and a named OkHttpClient.
 */
package com.sc.core_network.di

import org.koin.core.parameter.ParametersHolder
import connectivity.ServerConfig
import crypto.StringLookup
import okhttp3.OkHttpClient
import com.apollographql.apollo.ApolloClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ApolloClientDefinition : Function2<Scope, ParametersHolder, ApolloClient> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ApolloClient {
        // The ServerConfig and the OkHttpClient are both resolved without the caller's parameters.
        return buildApolloClient(
            scope.get<ServerConfig>(),
            scope.get<OkHttpClient>(named(StringLookup.a(46614))))
    }
}
