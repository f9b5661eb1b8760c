/*
 * Assembles GetHoldingsOffersUseCase from the customer offers use case, the combine-impression use
 * case and fields, all resolved from the scope, so each needs its own definition there or
 * scope.get throws.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.domain.use_cases.GetHoldingsOffersUseCase
import org.koin.core.scope.Scope

internal object GetHoldingsOffersUseCaseFactory : Function2<Scope, ParametersHolder, GetHoldingsOffersUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHoldingsOffersUseCase {
        return GetHoldingsOffersUseCase(
            customerOffers = scope.get(),
            combineImpression = scope.get(),
            offersSource = scope.get()
        )
    }
}
