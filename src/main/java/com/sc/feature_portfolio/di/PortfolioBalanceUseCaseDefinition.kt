/*
 * Constructs a PortfolioBalanceUseCase over the scope's PortfolioRepository, and creates a fresh
 * instance per request because holdingsModule declares it with factory.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import di.params.DefinitionParameters
import org.koin.core.scope.Scope
import app.briririx.PortfolioBalanceUseCase

internal object PortfolioBalanceUseCaseDefinition : (Scope, DefinitionParameters) -> PortfolioBalanceUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortfolioBalanceUseCase {
        return PortfolioBalanceUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
