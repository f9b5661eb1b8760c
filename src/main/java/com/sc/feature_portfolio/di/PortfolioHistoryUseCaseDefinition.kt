/*
 * Builds a PortfolioHistoryUseCase from the scope's PortfolioRepository; resolution fails if no
 * definition for that repository is loaded into the container.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioHistoryUseCase

internal object PortfolioHistoryUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioHistoryUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioHistoryUseCase {
        return PortfolioHistoryUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
