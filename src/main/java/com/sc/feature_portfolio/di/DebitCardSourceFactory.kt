/*
 * Creates a DebitCardSource on each call, handing it the debit card repository that Koin resolves
 * from the given scope.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.holdings.domain.DebitCardSource
import org.koin.core.scope.Scope

private object DebitCardSourceFactory : Function2<Scope, a_2, DebitCardSource> {
    override fun invoke(scope: Scope, parameters: a_2): DebitCardSource {
        return DebitCardSource(
            debitCardRepository = scope.get()
        )
    }
}
