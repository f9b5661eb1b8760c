/*
 * Builds a PortfolioRepositoryHolder around the PortfolioRepository that the scope's b call
 * yields, creating a new holder on every invoke.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import app.investment2.PortfolioRepository
import app.briririx.PortfolioRepositoryHolder
import org.koin.core.scope.Scope

object PortfolioRepositoryHolderDefinition : (Scope, a_2) -> PortfolioRepositoryHolder {
  override fun invoke(scope: Scope, parameters: a_2): PortfolioRepositoryHolder {
    return PortfolioRepositoryHolder(scope.b(null, PortfolioRepository::class, null))
  }
}
