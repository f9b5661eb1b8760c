/*
 * Wraps the scope's PortfolioRepository in a new PortfolioFeedUseCase on every request, because
 * holdingsModule registers this definition as factory.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioFeedUseCase

internal object PortfolioFeedUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioFeedUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioFeedUseCase {
        return PortfolioFeedUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
