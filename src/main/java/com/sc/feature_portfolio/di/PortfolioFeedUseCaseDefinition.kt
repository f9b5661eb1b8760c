/*
 * Wraps the scope's PortfolioRepository in a new PortfolioFeedUseCase on every request, because
 * holdingsModule registers this definition as factory.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.briririx.PortfolioFeedUseCase

internal object PortfolioFeedUseCaseDefinition : (Scope, DefinitionParameters) -> PortfolioFeedUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortfolioFeedUseCase {
        return PortfolioFeedUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
