/*
 * Produces a PortfolioDetailsUseCase from the scope's PortfolioRepository, constructing a fresh
 * instance each time the definition is invoked with a scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.PortfolioRepository
import app.briririx.PortfolioDetailsUseCase
import org.koin.core.scope.Scope

object PortfolioDetailsUseCaseDefinition : (Scope, ParametersHolder) -> PortfolioDetailsUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioDetailsUseCase {
    return PortfolioDetailsUseCase(scope.get(PortfolioRepository::class, null, null))
  }
}
