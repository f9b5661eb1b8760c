/*
 * Wraps the GraphQL client resolved from the scope in a GraphQlApiProvider and exposes it as
 * GraphQlApi, so callers depend only on the interface.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.network.di.GraphQlApiProvider
import org.koin.core.scope.Scope
import app.repository.GraphQlApi

/**
 * Factory para GraphQlApi
 */
internal object GraphQlApiFactory : (Scope, a_2) -> GraphQlApi {
    override fun invoke(scope: Scope, parameters: a_2): GraphQlApi {
        return GraphQlApiProvider(
            graphQLApi = scope.get()
        )
    }
}
