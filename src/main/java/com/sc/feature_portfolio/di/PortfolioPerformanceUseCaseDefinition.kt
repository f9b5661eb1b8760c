/*
 * Produces a PortfolioPerformanceUseCase that wraps the scope's PortfolioRepository. Each invoke
 * constructs a new use case, and the object keeps no state of its own.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.PortfolioRepository
import app.briririx.PortfolioPerformanceUseCase
import org.koin.core.scope.Scope

object PortfolioPerformanceUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioPerformanceUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioPerformanceUseCase {
    return PortfolioPerformanceUseCase(scope.get(PortfolioRepository::class, null, null))
  }
}
