/*
 * Supplies the HoldingsOffersPort contract by building a HoldingsOffersRepository over the holding
 * API taken from the scope, so callers typed on the port receive this implementation.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.HoldingsRepository as HoldingsOffersPort
import org.koin.core.scope.Scope
import app.cards.repository.HoldingsOffersRepository

internal object HoldingsOffersRepositoryFactory : Function2<Scope, ParametersHolder, HoldingsOffersPort> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldingsOffersPort {
        return HoldingsOffersRepository(
            holdingsOffersRemoteDataSource = scope.get()
        )
    }
}
