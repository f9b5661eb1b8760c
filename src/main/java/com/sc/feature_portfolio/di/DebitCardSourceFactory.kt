/*
 * Creates a GetDebitCardUseCase (the debit card source) on each call, handing it the debit card repository that Koin resolves
 * from the given scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.holdings.domain.GetDebitCardUseCase
import org.koin.core.scope.Scope

internal object DebitCardSourceFactory : Function2<Scope, ParametersHolder, GetDebitCardUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetDebitCardUseCase {
        return GetDebitCardUseCase(
            repository = scope.get()
        )
    }
}
