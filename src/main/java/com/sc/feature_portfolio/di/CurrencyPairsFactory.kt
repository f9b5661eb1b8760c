/*
 * Returns a new CurrencyPairs from its no-argument constructor, so this factory needs nothing
 * registered in the Koin scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.analytics2.CurrencyPairs
import org.koin.core.scope.Scope

internal object CurrencyPairsFactory : Function2<Scope, ParametersHolder, CurrencyPairs> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrencyPairs {
        return CurrencyPairs()
    }
}
