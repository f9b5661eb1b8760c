/*
 * Returns a new CurrencyPairs from its no-argument constructor, so this factory needs nothing
 * registered in the Koin scope.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.analytics2.CurrencyPairs
import org.koin.core.scope.Scope

private object CurrencyPairsFactory : Function2<Scope, a_2, CurrencyPairs> {
    override fun invoke(scope: Scope, parameters: a_2): CurrencyPairs {
        return CurrencyPairs()
    }
}
