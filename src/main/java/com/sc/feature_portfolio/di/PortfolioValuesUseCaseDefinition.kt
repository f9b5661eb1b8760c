/*
 * Produces a PortfolioValuesUseCase over the scope's PortfolioRepository; since the registration
 * is factory, callers never share one use case instance.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioValuesUseCase

internal object PortfolioValuesUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioValuesUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioValuesUseCase {
        return PortfolioValuesUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
