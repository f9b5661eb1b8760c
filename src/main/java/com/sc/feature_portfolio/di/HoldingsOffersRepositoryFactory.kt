/*
 * Supplies the HoldingsOffersPort contract by building a HoldingsOffersRepository over the holding
 * API taken from the scope, so callers typed on the port receive this implementation.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import investment.HoldingsOffersPort
import org.koin.core.scope.Scope
import app.cards.repository.HoldingsOffersRepository

private object HoldingsOffersRepositoryFactory : Function2<Scope, a_2, HoldingsOffersPort> {
    override fun invoke(scope: Scope, parameters: a_2): HoldingsOffersPort {
        return HoldingsOffersRepository(
            holdingApi = scope.get()
        )
    }
}
