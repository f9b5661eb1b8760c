/*
 * Wraps a qualified ApolloClient and the scope's ValueCallback2 in a BaseGraphQLApi, and returns
 * that inside a CipNetworkRepository exposed as CipDataSource.
 */
package com.sc.core_network.di

import app.cip.CipDataSource
import app.cip.CipNetworkRepository
import com.sc.core_network.util.BaseGraphQLApi
import eqwhbtf.an_2
import com.apollographql.apollo.ApolloClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.session3.ValueCallback2

internal object CipNetworkRepositoryDefinition : Function2<Scope, ParametersHolder, CipDataSource> {
    override fun invoke(scope: Scope, _p: ParametersHolder): CipDataSource {
        // The qualifier must match the name under which an ApolloClient was registered, or
        // resolution fails.
        val client = scope.get<ApolloClient>(named(an_2.a(49306)))
        val callback = scope.get<ValueCallback2>()
        return CipNetworkRepository(BaseGraphQLApi(client, callback))
    }
}
