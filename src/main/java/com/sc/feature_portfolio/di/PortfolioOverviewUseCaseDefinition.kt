/*
 * Constructs a PortfolioOverviewUseCase from the PortfolioRepository in the resolving scope, and
 * returns a separate instance for each factory request from holdingsModule.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioOverviewUseCase

internal object PortfolioOverviewUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioOverviewUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioOverviewUseCase {
        return PortfolioOverviewUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
