/*
 * Produces a PortfolioAllocationUseCase over the scope's PortfolioRepository, the same dependency
 * the performance, details and holder definitions here take, and builds a new one per invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.PortfolioRepository
import app.briririx.PortfolioAllocationUseCase
import org.koin.core.scope.Scope

object PortfolioAllocationUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioAllocationUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioAllocationUseCase {
    return PortfolioAllocationUseCase(scope.get(PortfolioRepository::class, null, null))
  }
}
