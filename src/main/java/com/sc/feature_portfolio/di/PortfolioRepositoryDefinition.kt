/*
 * Builds the PortfolioRepositoryImpl that the use case and holder definitions here depend on, from
 * an AccountRemoteDataSource and a StabilityHolder.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.cards.repository.AccountRemoteDataSource
import app.investment2.PortfolioRepository
import app.managetab.data.StabilityHolder
import org.koin.core.scope.Scope

object PortfolioRepositoryDefinition : (Scope, ParametersHolder) -> PortfolioRepository {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioRepository {
    // setup is called on the concrete type before returning, so no consumer ever receives an
    // instance whose setup has not run.
    val holder = com.sc.feature_portfolio.data.repositories.PortfolioRepositoryImpl(scope.get(AccountRemoteDataSource::class, null, null), scope.get(StabilityHolder::class, null, null)); holder.setup(); return holder
  }
}
