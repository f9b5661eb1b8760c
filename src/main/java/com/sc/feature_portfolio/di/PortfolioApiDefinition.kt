/*
 * Returns a PortfolioApi built on BaseGraphQLApi, typed as AccountRemoteDataSource, which is the
 * type PortfolioRepositoryDefinition passes to b when it builds the repository.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.cards.repository.AccountRemoteDataSource
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_portfolio.data.csl.PortfolioApi
import org.koin.core.scope.Scope

object PortfolioApiDefinition : (Scope, ParametersHolder) -> AccountRemoteDataSource {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccountRemoteDataSource {
    return PortfolioApi(scope.get(BaseGraphQLApi::class, null, null))
  }
}
