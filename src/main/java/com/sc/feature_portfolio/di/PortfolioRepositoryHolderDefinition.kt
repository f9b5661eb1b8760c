/*
 * Builds a PortfolioRepositoryHolder around the PortfolioRepository that the scope's b call
 * yields, creating a new holder on every invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.PortfolioRepository
import app.briririx.PortfolioRepositoryHolder
import org.koin.core.scope.Scope

object PortfolioRepositoryHolderDefinition : (Scope, ParametersHolder) -> PortfolioRepositoryHolder {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioRepositoryHolder {
    return PortfolioRepositoryHolder(scope.get(PortfolioRepository::class, null, null))
  }
}
