/*
 * Produces a PortfolioValuesUseCase over the scope's PortfolioRepository; since the registration
 * is factory, callers never share one use case instance.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.briririx.PortfolioValuesUseCase

internal object PortfolioValuesUseCaseDefinition : (Scope, DefinitionParameters) -> PortfolioValuesUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortfolioValuesUseCase {
        return PortfolioValuesUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
