/*
 * Wraps the GraphQL client resolved from the scope in a GraphQlApiProvider and exposes it as
 * GraphQlApi, so callers depend only on the interface.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.network.di.GraphQlApiProvider
import org.koin.core.scope.Scope
import app.repository.GraphQlApi

/**
 * Factory para GraphQlApi
 */
internal object GraphQlApiFactory : (Scope, ParametersHolder) -> GraphQlApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GraphQlApi {
        return GraphQlApiProvider(
            baseGraphQLApi = scope.get()
        )
    }
}
