/*
 * Builds ConfigUdpOffersRepository and exposes it as OffersSource; its HTTP client is looked up
 * under a named qualifier whose name StringLookup.decode computes at call time, while app config
 * resolves by type alone.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import crypto.StringLookup
import investment.OffersSource
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.csl.remote.ConfigUdpOffersRepository

internal object ConfigUdpOffersRepositoryFactory : Function2<Scope, ParametersHolder, OffersSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OffersSource {
        return ConfigUdpOffersRepository(
            okHttpClient = scope.get(named(StringLookup.decode(43972))),
            configService = scope.get()
        )
    }
}
