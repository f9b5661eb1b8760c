/*
 * Builds ConfigUdpOffersRepository and exposes it as DateFields; its HTTP client is looked up
 * under a named qualifier whose name StringLookup.decode computes at call time, while app config
 * resolves by type alone.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import crypto.StringLookup
import investment.DateFields
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.csl.remote.ConfigUdpOffersRepository

private object ConfigUdpOffersRepositoryFactory : Function2<Scope, ParametersHolder, DateFields> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DateFields {
        return ConfigUdpOffersRepository(
            snowDropFixedHttpClient = scope.get(named(StringLookup.decode(43972))),
            appConfig = scope.get()
        )
    }
}
