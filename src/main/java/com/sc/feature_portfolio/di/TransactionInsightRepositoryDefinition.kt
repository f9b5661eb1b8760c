/*
 * Assembles the middle link of the insight chain. It builds a TransactionInsightRepositoryImpl
 * from a HighPriorityInsightRepository, which TransactionInsightApiDefinition returns as a
 * TransactionInsightApi, and a UserDataStoreManager. It exposes the result as
 * HighPriorityInsightDataSource, the type the cards summary and holder definitions take.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import app.cards.repository.HighPriorityInsightDataSource
import app.repository.HighPriorityInsightRepository
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_portfolio.data.repositories.TransactionInsightRepositoryImpl
import org.koin.core.scope.Scope

object TransactionInsightRepositoryDefinition : (Scope, ParametersHolder) -> HighPriorityInsightDataSource {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HighPriorityInsightDataSource {
    return TransactionInsightRepositoryImpl(scope.get(HighPriorityInsightRepository::class, null, null), scope.get(UserDataStoreManager::class, null, null))
  }
}
