/*
 * Constructs a PortfolioBalanceUseCase over the scope's PortfolioRepository, and creates a fresh
 * instance per request because holdingsModule declares it with factory.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioBalanceUseCase

internal object PortfolioBalanceUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioBalanceUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioBalanceUseCase {
        return PortfolioBalanceUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
