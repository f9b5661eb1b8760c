/*
 * Builds a BaseGraphQLApi from a qualified ApolloClient and the scope's unqualified
 * ValueCallback2, ignoring any parameters.
 */
package com.sc.core_network.di

import com.sc.core_network.util.BaseGraphQLApi
import eqwhbtf.an_2
import com.apollographql.apollo.ApolloClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.session3.ValueCallback2

internal object BaseGraphQLApiDefinition : Function2<Scope, ParametersHolder, BaseGraphQLApi> {
    override fun invoke(scope: Scope, _p: ParametersHolder): BaseGraphQLApi {
        // The declared type lets Koin infer ApolloClient, and the qualifier picks one of the
        // clients that may be registered.
        val graphQlClient: ApolloClient = scope.get(named(an_2.a(43012)))
        val loggingCallbackWrapper: ValueCallback2 = scope.get()
        return BaseGraphQLApi(graphQlClient, loggingCallbackWrapper)
    }
}
