/*
 * Produces a PortfolioDetailsUseCase from the scope's PortfolioRepository, constructing a fresh
 * instance each time the definition is invoked with a scope.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.investment2.PortfolioRepository
import app.briririx.PortfolioDetailsUseCase
import org.koin.core.scope.Scope

object PortfolioDetailsUseCaseDefinition : (Scope, a_2) -> PortfolioDetailsUseCase {
  override fun invoke(scope: Scope, parameters: a_2): PortfolioDetailsUseCase {
    return PortfolioDetailsUseCase(scope.b(null, PortfolioRepository::class, null))
  }
}
