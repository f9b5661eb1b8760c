/*
 * Assembles a ConfigRepositoryImpl from three dependencies pulled out of the Koin scope: the
 * GraphQL API and app config by type, and the HTTP client by qualifier.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.network.di.ConfigRepositoryImpl
import org.koin.core.scope.Scope
import app.repository.ConfigRepository
import strings.StringLookup

/**
 * Factory para ConfigRepository
 */
internal object ConfigRepositoryFactory : (Scope, ParametersHolder) -> ConfigRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigRepository {
        // Koin's get takes a qualifier as its first argument, so the client is the definition
        // registered under the key built from the looked-up string rather than the default one for
        // its type.
        return ConfigRepositoryImpl(
            baseGraphQLApi = scope.get(),
            okHttpClient = scope.get(named(StringLookup.lookup(44191))),
            configService = scope.get()
        )
    }
}
