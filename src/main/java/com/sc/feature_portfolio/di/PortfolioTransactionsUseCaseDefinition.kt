/*
 * Provides a PortfolioTransactionsUseCase that receives the scope's PortfolioRepository; scope.get
 * throws at resolution time if no definition for that repository type is loaded.
 */
package com.sc.feature_portfolio.di

import app.investment2.PortfolioRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.PortfolioTransactionsUseCase

internal object PortfolioTransactionsUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioTransactionsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PortfolioTransactionsUseCase {
        return PortfolioTransactionsUseCase(
            scope.get<PortfolioRepository>(),
        )
    }
}
