/*
 * Creates a DebitCardSource on each call, handing it the debit card repository that Koin resolves
 * from the given scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.holdings.domain.DebitCardSource
import org.koin.core.scope.Scope

private object DebitCardSourceFactory : Function2<Scope, ParametersHolder, DebitCardSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DebitCardSource {
        return DebitCardSource(
            debitCardRepository = scope.get()
        )
    }
}
