/*
 * Returns a TransactionInsightApi built on BaseGraphQLApi, typed as HighPriorityInsightRepository.
 * TransactionInsightRepositoryDefinition passes that type to b for its first constructor argument.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.repository.HighPriorityInsightRepository
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_portfolio.data.csl.TransactionInsightApi
import org.koin.core.scope.Scope

object TransactionInsightApiDefinition : (Scope, ParametersHolder) -> HighPriorityInsightRepository {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HighPriorityInsightRepository {
    return TransactionInsightApi(scope.get(BaseGraphQLApi::class, null, null))
  }
}
